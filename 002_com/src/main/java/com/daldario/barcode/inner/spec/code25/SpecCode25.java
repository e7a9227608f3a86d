package com.daldario.barcode.inner.spec.code25;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.LinearSpec;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * The 2 of 5 family, digits only: Code 2 of 5 (type 2) and Interleaved 2 of 5 (19) with an optional
 * mod 10 check digit (weights 3, 1 from the right), ITF-14 (18, 13 digits and that check digit),
 * and Deutsche Post's Identcode (20, 11 digits) and Leitcode (21, 13 digits), interleaved with a
 * check digit of weights 4, 9. A fixed length number may be given with its right check digit.
 */
public class SpecCode25 extends LinearSpec {

	private static final int CODE25 = 2;
	private static final int ITF14 = 18;
	private static final int INTERLEAVED25 = 19;
	private static final int IDENTCODE = 20;
	private static final int LEITCODE = 21;

	/** The five bars (Code 2 of 5) or five elements (interleaved) of digits 0..9. */
	private static final String[] DIGITS = { "nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn",
			"nwwnn", "nnnww", "wnnwn", "nwnwn" };

	public SpecCode25(int type, float n) {
		super(type, true, (type == CODE25 || type == INTERLEAVED25) ? FEATURE_OPTIONAL : FEATURE_MANDATORY);
		wide = n;
		featureBearerBar = (type == ITF14) ? FEATURE_OPTIONAL : FEATURE_UNSUPPORTED;
	}

	protected boolean validate(int aCharVal) {
		return aCharVal >= '0' && aCharVal <= '9';
	}

	/** The digits; for the fixed lengths, without the check digit they may end with. */
	public int[] convertCodeword(UserInput userInput) {
		int[] digits = userInput.getValidMsgValSeq(false);
		int length = (type == ITF14) ? 13 : (type == IDENTCODE) ? 11 : (type == LEITCODE) ? 13 : 0;
		if (length == 0 || digits.length == length)
			return digits;
		if (digits.length != length + 1)
			return null;
		int[] number = new int[length];
		System.arraycopy(digits, 0, number, 0, length);
		return appendCheckSum(number)[length] == digits[length] ? number : null;
	}

	public int[] appendCheckSum(int[] codewordSeq) {
		String digits = UtilFun.convertToString(codewordSeq);
		char check = (type == IDENTCODE || type == LEITCODE) ? UtilFun.mod10CheckDigit(digits, 4, 9)
				: UtilFun.mod10CheckDigit(digits, 3, 1);
		return append(codewordSeq, new int[] { check });
	}

	/** Code 2 of 5 gives each bar a narrow space; the others interleave pairs, led by a 0 if odd. */
	public AbstractBar[] translate(int[] codewordSeq) {
		StringBuffer elements = new StringBuffer();
		if (type == CODE25) {
			drawn = codewordSeq;
			elements.append("wnwnnn");
			for (int i = 0; i < codewordSeq.length; i++)
				for (int e = 0; e < 5; e++)
					elements.append(DIGITS[codewordSeq[i] - '0'].charAt(e)).append('n');
			elements.append("wnnnw");
			return toBars(elements);
		}
		drawn = (codewordSeq.length % 2 == 0) ? codewordSeq : append(new int[] { '0' }, codewordSeq);
		elements.append("nnnn");
		for (int i = 0; i < drawn.length; i += 2)
			for (int e = 0; e < 5; e++)
				elements.append(DIGITS[drawn[i] - '0'].charAt(e)).append(DIGITS[drawn[i + 1] - '0'].charAt(e));
		elements.append("wnn");
		return toBars(elements);
	}

	/** The digits drawn; Identcode as 12.345 678.901 2 and Leitcode as 12345.678.901.23 4. */
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum) {
		String text = UtilFun.convertToString(drawn);
		if (type == IDENTCODE)
			text = text.substring(0, 2) + "." + text.substring(2, 5) + " " + text.substring(5, 8) + "."
					+ text.substring(8, 11) + " " + text.substring(11);
		else if (type == LEITCODE)
			text = text.substring(0, 5) + "." + text.substring(5, 8) + "." + text.substring(8, 11) + "."
					+ text.substring(11, 13) + " " + text.substring(13);
		else if (hasChecksum && !showCheckSumChar && type != ITF14)
			text = text.substring(0, text.length() - 1);
		return toHRI(text);
	}
}
