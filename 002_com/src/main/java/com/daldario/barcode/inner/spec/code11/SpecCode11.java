package com.daldario.barcode.inner.spec.code11;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.LinearSpec;

/**
 * Code 11 (type 1): digits and '-' (value 10) between start and stop characters; optional check
 * characters, C (mod 11, weights 1..10 from the right) and for data of more than ten characters
 * also K (mod 11 over the data and C, weights 1..9).
 */
public class SpecCode11 extends LinearSpec {

	private static final String ALPHABET = "0123456789-";

	/** The five elements of each ALPHABET character, then of the start and stop character. */
	private static final String[] PATTERNS = { "nnnnw", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn",
			"nwwnn", "nnnww", "wnnwn", "wnnnn", "nnwnn", "nnwwn" };
	private static final int START_STOP = 11;

	public SpecCode11(float n) {
		super(1, true, FEATURE_OPTIONAL);
		wide = n;
	}

	protected boolean validate(int aCharVal) {
		return ALPHABET.indexOf(aCharVal) >= 0;
	}

	public int[] convertCodeword(UserInput userInput) {
		int[] values = userInput.getValidMsgValSeq(false);
		int[] codewords = new int[values.length];
		for (int i = 0; i < values.length; i++)
			codewords[i] = ALPHABET.indexOf(values[i]);
		return codewords;
	}

	public int[] appendCheckSum(int[] codewordSeq) {
		int[] withC = append(codewordSeq, new int[] { weightedSum(codewordSeq, 10) % 11 });
		return (codewordSeq.length <= 10) ? withC : append(withC, new int[] { weightedSum(withC, 9) % 11 });
	}

	/** The characters apart by a narrow space. */
	public AbstractBar[] translate(int[] codewordSeq) {
		return join(PATTERNS, codewordSeq, START_STOP);
	}

	/** The data and, when shown, the check characters. */
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum) {
		StringBuffer text = new StringBuffer();
		int count = (hasChecksum && !showCheckSumChar) ? msgSeqVal.length : drawn.length;
		for (int i = 0; i < count; i++)
			text.append(ALPHABET.charAt(drawn[i]));
		return toHRI(text.toString());
	}
}
