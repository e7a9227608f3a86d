package com.daldario.barcode.inner.spec.code39;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.LinearSpec;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * Code 39 (type 3) and Code 39 extended (4), which writes all of ASCII as pairs of Code 39
 * characters; an optional mod 43 check character, '*' start and stop, characters apart by the
 * inter-character gap.
 */
public class SpecCode39 extends LinearSpec {

	public static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

	/** The nine elements of each ALPHABET character, then of '*'. */
	private static final String[] PATTERNS = { "nnnwwnwnn", "wnnwnnnnw", "nnwwnnnnw", "wnwwnnnnn",
			"nnnwwnnnw", "wnnwwnnnn", "nnwwwnnnn", "nnnwnnwnw", "wnnwnnwnn", "nnwwnnwnn", "wnnnnwnnw",
			"nnwnnwnnw", "wnwnnwnnn", "nnnnwwnnw", "wnnnwwnnn", "nnwnwwnnn", "nnnnnwwnw", "wnnnnwwnn",
			"nnwnnwwnn", "nnnnwwwnn", "wnnnnnnww", "nnwnnnnww", "wnwnnnnwn", "nnnnwnnww", "wnnnwnnwn",
			"nnwnwnnwn", "nnnnnnwww", "wnnnnnwwn", "nnwnnnwwn", "nnnnwnwwn", "wwnnnnnnw", "nwwnnnnnw",
			"wwwnnnnnn", "nwnnwnnnw", "wwnnwnnnn", "nwwnwnnnn", "nwnnnnwnw", "wwnnnnwnn", "nwwnnnwnn",
			"nwnwnwnnn", "nwnwnnnwn", "nwnnnwnwn", "nnnwnwnwn", "nwnnwnwnn" };
	private static final int START_STOP = 43;

	private boolean showStartStopInText;

	public SpecCode39(int type, float n, float i, boolean showStartStopInText) {
		super(type, true, FEATURE_OPTIONAL);
		wide = n;
		gap = i;
		this.showStartStopInText = showStartStopInText;
	}

	protected boolean validate(int aCharVal) {
		return (type == 4) ? aCharVal >= 0 && aCharVal <= 127 : ALPHABET.indexOf(aCharVal) >= 0;
	}

	/**
	 * The full ASCII pair of a character as Code 39 extended writes it: control characters and
	 * punctuation after '$', '%' or '/', lower case after '+'; digits, upper case, space, '-' and
	 * '.' stand for themselves.
	 */
	public static String fullAscii(int c) {
		if (c == 0)
			return "%U";
		if (c < 27)
			return "$" + (char) ('A' + c - 1);
		if (c < 32)
			return "%" + (char) ('A' + c - 27);
		if (c == ' ' || c == '-' || c == '.' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z'))
			return "" + (char) c;
		if (c == '@' || c == '`')
			return (c == '@') ? "%V" : "%W";
		if (c == ':')
			return "/Z";
		if (c <= '/')
			return "/" + (char) ('A' + c - '!');
		if (c <= '?')
			return "%" + (char) ('F' + c - ';');
		if (c <= '_')
			return "%" + (char) ('K' + c - '[');
		if (c <= 'z')
			return "+" + (char) ('A' + c - 'a');
		return "%" + (char) ('P' + c - '{');
	}

	/** The ALPHABET indexes of the data, without start and stop. */
	public int[] convertCodeword(UserInput userInput) {
		int[] values = userInput.getValidMsgValSeq(false);
		StringBuffer chars = new StringBuffer();
		for (int i = 0; i < values.length; i++)
			chars.append((type == 4) ? fullAscii(values[i]) : "" + (char) values[i]);
		int[] codewords = new int[chars.length()];
		for (int i = 0; i < codewords.length; i++)
			codewords[i] = ALPHABET.indexOf(chars.charAt(i));
		return codewords;
	}

	public int[] appendCheckSum(int[] codewordSeq) {
		int sum = 0;
		for (int i = 0; i < codewordSeq.length; i++)
			sum += codewordSeq[i];
		return append(codewordSeq, new int[] { sum % 43 });
	}

	/** The characters between '*' start and stop, apart by the inter-character gap. */
	public AbstractBar[] translate(int[] codewordSeq) {
		return join(PATTERNS, codewordSeq, START_STOP);
	}

	/** The data as written, the check character when shown, between '*' when asked. */
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum) {
		StringBuffer text = new StringBuffer(UtilFun.convertToString(msgSeqVal));
		if (hasChecksum && showCheckSumChar)
			text.append(ALPHABET.charAt(drawn[drawn.length - 1]));
		return toHRI(showStartStopInText ? "*" + text + "*" : text.toString());
	}
}
