package com.daldario.barcode.inner.spec.code93;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.LinearSpec;
import com.daldario.barcode.inner.spec.code39.SpecCode39;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * Code 93 (type 5) in full ASCII: the 47 characters of its set stand for themselves, any other
 * ASCII character is a shift character ($), (%), (/) or (+) and a letter, as in Code 39 extended.
 * The check characters C and K (mod 47) always follow.
 */
public class SpecCode93 extends LinearSpec {

	private static final String ALPHABET = SpecCode39.ALPHABET;
	/** Shift characters ($), (%), (/), (+) are values 43..46. */
	private static final String SHIFTS = "$%/+";

	/** Bar and space widths of values 0..46, then of the start and stop character. */
	private static final String[] PATTERNS = { "131112", "111213", "111312", "111411", "121113",
			"121212", "121311", "111114", "131211", "141111", "211113", "211212", "211311", "221112",
			"221211", "231111", "112113", "112212", "112311", "122112", "132111", "111123", "111222",
			"111321", "121122", "131121", "212112", "212211", "211122", "211221", "221121", "222111",
			"112122", "112221", "122121", "123111", "121131", "311112", "311211", "321111", "112131",
			"113121", "211131", "121221", "312111", "311121", "122211", "111141" };
	private static final int START_STOP = 47;

	public SpecCode93() {
		super(5, false, FEATURE_MANDATORY);
	}

	protected boolean validate(int aCharVal) {
		return aCharVal >= 0 && aCharVal <= 127;
	}

	public int[] convertCodeword(UserInput userInput) {
		int[] values = userInput.getValidMsgValSeq(false);
		int[] codewords = new int[2 * values.length];
		int count = 0;
		for (int i = 0; i < values.length; i++) {
			int direct = ALPHABET.indexOf(values[i]);
			if (direct >= 0) {
				codewords[count++] = direct;
			} else {
				String pair = SpecCode39.fullAscii(values[i]);
				codewords[count++] = 43 + SHIFTS.indexOf(pair.charAt(0));
				codewords[count++] = ALPHABET.indexOf(pair.charAt(1));
			}
		}
		int[] result = new int[count];
		System.arraycopy(codewords, 0, result, 0, count);
		return result;
	}

	/** C weighs the values 1..20 from the right, K weighs them and C 1..15; both modulo 47. */
	public int[] appendCheckSum(int[] codewordSeq) {
		int[] withC = append(codewordSeq, new int[] { weightedSum(codewordSeq, 20) % 47 });
		return append(withC, new int[] { weightedSum(withC, 15) % 47 });
	}

	/** Start, the characters, stop and the termination bar. */
	public AbstractBar[] translate(int[] codewordSeq) {
		StringBuffer elements = new StringBuffer(PATTERNS[START_STOP]);
		for (int i = 0; i < codewordSeq.length; i++)
			elements.append(PATTERNS[codewordSeq[i]]);
		elements.append(PATTERNS[START_STOP]).append('1');
		return toBars(elements);
	}

	/** The data as written; the check characters are not shown. */
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum) {
		return toHRI(UtilFun.convertToString(msgSeqVal));
	}
}
