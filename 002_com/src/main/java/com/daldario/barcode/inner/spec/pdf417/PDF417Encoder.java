package com.daldario.barcode.inner.spec.pdf417;

import java.math.BigInteger;
import java.util.ArrayList;

import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * The data codewords of a PDF417 symbol (ISO/IEC 15438): text, byte and numeric compaction, the
 * automatic choice between them, and the Macro PDF417 control block. A symbol begins in text
 * compaction, alpha submode.
 */
class PDF417Encoder
{
	static final int MODE_TEXT = 1;
	static final int MODE_BYTE = 2;
	static final int MODE_NUMERIC = 3;

	static final int LATCH_TEXT = 900;
	private static final int LATCH_BYTE = 901;
	private static final int LATCH_NUMERIC = 902;
	private static final int SHIFT_BYTE = 913;
	private static final int LATCH_BYTE_6 = 924;
	private static final int MACRO_TERMINATOR = 922;
	private static final int MACRO_OPTIONAL_FIELD = 923;
	private static final int MACRO = 928;
	private static final int FIELD_SEGMENT_COUNT = 1;

	/** Text submodes; upper case letters and space are the alpha submode's values 0..26. */
	private static final int ALPHA = 0;
	private static final int LOWER = 1;
	private static final int MIXED = 2;
	/** Values 27, 28 and 29: latch to lower or shift to alpha, latch to mixed or alpha, shift to punctuation. */
	private static final int LL_AS = 27;
	private static final int ML_AL = 28;
	private static final int PS = 29;
	private static final String MIXED_CHARS = "0123456789&\r\t,:#-.$/+%*=^";
	private static final String PUNCT_CHARS = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'";

	private static final BigInteger BASE = BigInteger.valueOf(900);

	/**
	 * The codewords of the values (0..255) in the data mode: text, byte, numeric, or any other
	 * for the automatic choice. Null when numeric mode meets a character that is not a digit.
	 */
	static ArrayList encode(int[] values, int dataMode)
	{
		ArrayList codewords = new ArrayList();
		int n = values.length;
		if (dataMode == MODE_TEXT)
			encodeText(values, 0, n, ALPHA, codewords);
		else if (dataMode == MODE_BYTE)
			encodeBytes(values, 0, n, codewords);
		else if (dataMode == MODE_NUMERIC)
		{
			if (UtilFun.digitRun(values, 0) < n)
				return null;
			codewords.add(new Integer(LATCH_NUMERIC));
			encodeNumeric(values, 0, n, codewords);
		}
		else
			encodeAuto(values, codewords);
		return codewords;
	}

	/**
	 * The standard's choice: numeric for 13 digits or more, text for 5 text characters or more
	 * (or text to the end), else bytes up to the next such run; a single byte in text is shifted.
	 */
	private static void encodeAuto(int[] values, ArrayList codewords)
	{
		int mode = MODE_TEXT;
		int submode = ALPHA;
		for (int i = 0; i < values.length;)
		{
			int digits = UtilFun.digitRun(values, i);
			int text = textRun(values, i);
			if (digits >= 13)
			{
				codewords.add(new Integer(LATCH_NUMERIC));
				encodeNumeric(values, i, i + digits, codewords);
				mode = MODE_NUMERIC;
				i += digits;
			}
			else if (text >= 5 || (text > 0 && i + text == values.length))
			{
				if (mode != MODE_TEXT)
				{
					codewords.add(new Integer(LATCH_TEXT));
					submode = ALPHA;
				}
				submode = encodeText(values, i, i + text, submode, codewords);
				mode = MODE_TEXT;
				i += text;
			}
			else
			{
				int bytes = 1;
				while (i + bytes < values.length && UtilFun.digitRun(values, i + bytes) < 13 && textRun(values, i + bytes) < 5)
					bytes++;
				if (bytes == 1 && mode == MODE_TEXT)
					submode = encodeText(values, i, i + 1, submode, codewords);
				else
				{
					encodeBytes(values, i, i + bytes, codewords);
					mode = MODE_BYTE;
				}
				i += bytes;
			}
		}
	}

	/** Text characters from the position on, up to a run of 13 digits. */
	private static int textRun(int[] values, int from)
	{
		int run = 0;
		while (from + run < values.length)
		{
			int digits = UtilFun.digitRun(values, from + run);
			if (digits >= 13)
				break;
			if (digits == 0 && !isText(values[from + run]))
				break;
			run += Math.max(digits, 1);
		}
		return run;
	}

	private static boolean isText(int ch)
	{
		return ch == ' ' || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || MIXED_CHARS.indexOf(ch) >= 0
				|| PUNCT_CHARS.indexOf(ch) >= 0;
	}

	/**
	 * Text compaction from the submode given: two values of 0..29 a codeword, an odd value padded
	 * with 29; a character outside text compaction goes as shift 913 and its byte. Returns the
	 * submode it ends in.
	 */
	private static int encodeText(int[] values, int from, int to, int submode, ArrayList codewords)
	{
		ArrayList text = new ArrayList();
		for (int i = from; i < to; i++)
		{
			int ch = values[i];
			int mixed = MIXED_CHARS.indexOf(ch);
			int punct = PUNCT_CHARS.indexOf(ch);
			if (ch == ' ')
				addValues(text, -1, 26);
			else if (ch >= 'A' && ch <= 'Z')
			{
				// mixed latches to alpha; lower shifts to alpha for this one character
				addValues(text, submode == MIXED ? ML_AL : submode == LOWER ? LL_AS : -1, ch - 'A');
				if (submode == MIXED)
					submode = ALPHA;
			}
			else if (ch >= 'a' && ch <= 'z')
			{
				addValues(text, submode == LOWER ? -1 : LL_AS, ch - 'a');
				submode = LOWER;
			}
			else if (mixed >= 0)
			{
				addValues(text, submode == MIXED ? -1 : ML_AL, mixed);
				submode = MIXED;
			}
			else if (punct >= 0)
				addValues(text, PS, punct);
			else
			{
				flushText(text, codewords);
				codewords.add(new Integer(SHIFT_BYTE));
				codewords.add(new Integer(ch));
			}
		}
		flushText(text, codewords);
		return submode;
	}

	/** Adds the latch or shift value (none when negative) and the character's value. */
	private static void addValues(ArrayList text, int prefix, int value)
	{
		if (prefix >= 0)
			text.add(new Integer(prefix));
		text.add(new Integer(value));
	}

	private static void flushText(ArrayList text, ArrayList codewords)
	{
		if (text.size() % 2 == 1)
			text.add(new Integer(PS));
		for (int i = 0; i < text.size(); i += 2)
			codewords.add(new Integer(30 * ((Integer) text.get(i)).intValue() + ((Integer) text.get(i + 1)).intValue()));
		text.clear();
	}

	/** Byte compaction: 924 when the count is a multiple of 6, else 901; 6 bytes in 5 codewords, the rest one each. */
	private static void encodeBytes(int[] values, int from, int to, ArrayList codewords)
	{
		codewords.add(new Integer((to - from) % 6 == 0 ? LATCH_BYTE_6 : LATCH_BYTE));
		int i = from;
		for (; to - i >= 6; i += 6)
		{
			long group = 0;
			for (int j = 0; j < 6; j++)
				group = group * 256 + values[i + j];
			addBase900(BigInteger.valueOf(group), 5, codewords);
		}
		for (; i < to; i++)
			codewords.add(new Integer(values[i]));
	}

	/** Numeric compaction: each group of up to 44 digits, with a leading 1, in base 900. */
	private static void encodeNumeric(int[] values, int from, int to, ArrayList codewords)
	{
		for (int i = from; i < to; i += 44)
			addBase900(digits(values, i, Math.min(to, i + 44)), 0, codewords);
	}

	private static BigInteger digits(int[] values, int from, int to)
	{
		StringBuffer digits = new StringBuffer("1");
		for (int i = from; i < to; i++)
			digits.append((char) values[i]);
		return new BigInteger(digits.toString());
	}

	/** Appends the value in base 900, most significant first, in at least count codewords. */
	private static void addBase900(BigInteger value, int count, ArrayList codewords)
	{
		int at = codewords.size();
		for (int i = 0; i < count || value.signum() > 0 || i == 0; i++)
		{
			codewords.add(at, new Integer(value.mod(BASE).intValue()));
			value = value.divide(BASE);
		}
	}

	/**
	 * The Macro PDF417 control block: 928, the segment index as 5 digits, the file id in base
	 * 900, the segment count as an optional field when above 0, and 922 on the last segment.
	 */
	static ArrayList macroBlock(int segmentIndex, int segmentCount, int fileId)
	{
		ArrayList codewords = new ArrayList();
		codewords.add(new Integer(MACRO));
		String index = "00000" + segmentIndex;
		addBase900(new BigInteger("1" + index.substring(index.length() - 5)), 0, codewords);
		addBase900(BigInteger.valueOf(fileId), 0, codewords);
		if (segmentCount > 0)
		{
			codewords.add(new Integer(MACRO_OPTIONAL_FIELD));
			codewords.add(new Integer(FIELD_SEGMENT_COUNT));
			addBase900(new BigInteger("1" + segmentCount), 0, codewords);
			if (segmentIndex == segmentCount - 1)
				codewords.add(new Integer(MACRO_TERMINATOR));
		}
		return codewords;
	}
}
