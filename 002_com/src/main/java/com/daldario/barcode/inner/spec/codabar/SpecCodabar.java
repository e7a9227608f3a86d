package com.daldario.barcode.inner.spec.codabar;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.LinearSpec;

/**
 * Codabar (type 0): digits and - $ : / . + between a start and a stop character A..D, which the
 * data may give at its ends, else the settings give; an optional mod 16 check character before
 * the stop character.
 */
public class SpecCodabar extends LinearSpec {

	private static final String ALPHABET = "0123456789-$:/.+ABCD";
	private static final int START_A = 16;

	/** The seven elements of each ALPHABET character. */
	private static final String[] PATTERNS = { "nnnnnww", "nnnnwwn", "nnnwnnw", "wwnnnnn", "nnwnnwn",
			"wnnnnwn", "nwnnnnw", "nwnnwnn", "nwwnnnn", "wnnwnnn", "nnnwwnn", "nnwwnnn", "wnnnwnw",
			"wnwnnnw", "wnwnwnn", "nnwnwnw", "nnwwnwn", "nwnwnnw", "nnnwnww", "nnnwwwn" };

	private char startChar;
	private char stopChar;
	private boolean showStartStopInText;

	public SpecCodabar(char startChar, char stopChar, float n, boolean showStartStopInText) {
		super(0, true, FEATURE_OPTIONAL);
		wide = n;
		this.startChar = startChar;
		this.stopChar = stopChar;
		this.showStartStopInText = showStartStopInText;
	}

	protected boolean validate(int aCharVal) {
		return ALPHABET.indexOf(aCharVal) >= 0;
	}

	private static boolean isStartStop(int value) {
		return value >= START_A;
	}

	/** Start, data and stop as ALPHABET indexes; null for A..D inside the data. */
	public int[] convertCodeword(UserInput userInput) {
		int[] values = userInput.getValidMsgValSeq(false);
		boolean own = values.length >= 2 && isStartStop(ALPHABET.indexOf(values[0]))
				&& isStartStop(ALPHABET.indexOf(values[values.length - 1]));
		int[] codewords = new int[own ? values.length : values.length + 2];
		int offset = own ? 0 : 1;
		for (int i = 0; i < values.length; i++)
			codewords[i + offset] = ALPHABET.indexOf(values[i]);
		if (!own) {
			codewords[0] = ALPHABET.indexOf(startChar);
			codewords[codewords.length - 1] = ALPHABET.indexOf(stopChar);
		}
		for (int i = 1; i < codewords.length - 1; i++)
			if (isStartStop(codewords[i]))
				return null;
		return codewords;
	}

	/** The character that makes the sum of all values, start and stop included, a multiple of 16. */
	public int[] appendCheckSum(int[] codewordSeq) {
		int sum = 0;
		for (int i = 0; i < codewordSeq.length; i++)
			sum += codewordSeq[i];
		int[] result = append(codewordSeq, new int[] { codewordSeq[codewordSeq.length - 1] });
		result[codewordSeq.length - 1] = (16 - sum % 16) % 16;
		return result;
	}

	/** The characters apart by a narrow space. */
	public AbstractBar[] translate(int[] codewordSeq) {
		return join(PATTERNS, codewordSeq, -1);
	}

	/** The characters drawn, the check character when shown, start and stop when asked. */
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < drawn.length; i++)
			text.append(ALPHABET.charAt(drawn[i]));
		if (hasChecksum && !showCheckSumChar)
			text.deleteCharAt(text.length() - 2);
		return toHRI(showStartStopInText ? text.toString() : text.substring(1, text.length() - 1));
	}
}
