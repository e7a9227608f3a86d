/*
 * Turns a value sequence into Code 128 codewords and then into bar and space widths.
 * convertCodeword first adds the FNC1 values the symbol needs, from GS1 parsing or for FNC1 in
 * first or second position. It then walks the values, tracking the current code set and emitting a
 * start codeword, switch codewords and data codewords. A fixed set that cannot encode a value
 * makes it return null. appendCheckSum reads the start codeword at index 0, so it runs on that
 * result before translate turns the sequence into widths.
 */
package com.daldario.barcode.inner.spec.code128;

import java.util.ArrayList;

import com.daldario.barcode.inner.app.gs1.GS1Message;
import com.daldario.barcode.inner.app.gs1.SpecGS1;
import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.LinearSpec;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * Code 128 with code set auto (type 22), A (23), B (24) or C (25), and GS1-128 (26), whose data
 * is a GS1 element string such as "(01)09501101530003(10)AB12".
 */
public class SpecCode128 extends LinearSpec
{
	/**
	 * Type codes that also serve as the current code set in convertCodeword; their order A, B, C
	 * matches the start codewords 103, 104 and 105.
	 */
	private static final int SET_A = 23;
	private static final int SET_B = 24;
	private static final int SET_C = 25;
	private static final int GS1_128 = 26;

	/**
	 * Codewords that switch the code set for every following value.
	 */
	private static final int CODE_C = 99;
	private static final int CODE_B = 100;
	private static final int CODE_A = 101;
	private static final int CW_FNC1 = 102;
	private static final int START_A = 103;

	/** Bar and space widths of codewords 0..105 (105 is Start C) and of the stop pattern. */
	private static final String[] PATTERNS = { "212222", "222122", "222221", "121223", "121322",
		"131222", "122213", "122312", "132212", "221213", "221312", "231212", "112232", "122132",
		"122231", "113222", "123122", "123221", "223211", "221132", "221231", "213212", "223112",
		"312131", "311222", "321122", "321221", "312212", "322112", "322211", "212123", "212321",
		"232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313", "231113",
		"231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
		"231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311",
		"332111", "314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122",
		"141221", "112214", "112412", "122114", "122411", "142112", "142211", "241211", "221114",
		"413111", "241112", "134111", "111242", "121142", "121241", "114212", "124112", "124211",
		"411212", "421112", "421211", "212141", "214121", "412121", "111143", "111341", "131141",
		"114113", "114311", "411113", "411311", "113141", "114131", "311141", "411131", "211412",
		"211214", "211232" };
	/**
	 * The stop pattern has seven elements and ends with a bar, where each codeword pattern has
	 * six.
	 */
	private static final String STOP = "2331112";

	/**
	 * The application indicator of FNC1 in second position, held as QR Code holds it: 0..99 for two
	 * digits, the code plus 100 for a letter.
	 */
	private int applicationIndicator;

	public SpecCode128(int type, int applicationIndicator)
	{
		// Elements take one to four modules, so the symbology is not two-width, and the check
		// character is mandatory.
		super(type, false, FEATURE_MANDATORY);
		this.applicationIndicator = applicationIndicator;
	}

	@Override
	protected boolean validate(int aCharVal)
	{
		// ASCII 0..127 passes, as does FNC1; any other control value above 0xFFFF fails.
		return (aCharVal >= 0 && aCharVal <= 127) || aCharVal == UserInput.FNC1;
	}

	/** Start character and data codewords; null when the data does not fit the code set. */
	@Override
	public int[] convertCodeword(UserInput userInput)
	{
		// Control values are kept here, unlike in Codabar and Code 11, so an FNC1 written as "~1"
		// becomes codeword 102.
		int[] values = userInput.getValidMsgValSeq(true);
		// With FNC1 in second position the application indicator comes first: 37 gives '3', '7',
		// FNC1, and 165 gives 'A' (65), FNC1.
		if (type == GS1_128)
			values = toGS1Values(values);
		else if (userInput.getFeatureSupport().isFNC1In1stPos() && (values.length == 0 || values[0] != UserInput.FNC1))
			values = append(new int[] { UserInput.FNC1 }, values);
		else if (userInput.getFeatureSupport().isFNC1In2ndPos())
			values = append((applicationIndicator < 100) ? new int[] { '0' + applicationIndicator / 10,
				'0' + applicationIndicator % 10, UserInput.FNC1 } : new int[] { applicationIndicator - 100, UserInput.FNC1 }, values);
		// Null here only comes from toGS1Values.
		if (values == null)
			return null;

		ArrayList codewords = new ArrayList();
		// Fixed types keep their set; a two-digit application indicator starts in set C so that
		// its digits take one codeword.
		int set = (type == SET_A || type == SET_B || type == SET_C) ? type
			: (type != GS1_128 && userInput.getFeatureSupport().isFNC1In2ndPos() && applicationIndicator < 100) ? SET_C
			: startSet(values);
		codewords.add(new Integer(START_A + set - SET_A));
		for (int i = 0; i < values.length;)
		{
			int ch = values[i];
			if (ch == UserInput.FNC1)
			{
				codewords.add(new Integer(CW_FNC1));
				i++;
			}
			else if (set == SET_C)
			{
				// Two digits make one codeword: '4' then '7' gives 47.
				if (UtilFun.digitRun(values, i) >= 2)
				{
					codewords.add(new Integer((ch - '0') * 10 + values[i + 1] - '0'));
					i += 2;
				}
				else if (type == SET_C)
					return null;
				else
				{
					// Leaving set C does not advance i, so the next pass encodes the same value in
					// set A or B.
					set = needsSetA(values, i) ? SET_A : SET_B;
					codewords.add(new Integer(set == SET_A ? CODE_A : CODE_B));
				}
			}
			else
			{
				int run = UtilFun.digitRun(values, i);
				// An odd run such as "12345" first takes '1' in the current set, then switches to
				// C at the next pass for "23" and "45".
				if (type != SET_A && type != SET_B && run >= 4 && run % 2 == 0)
				{
					set = SET_C;
					codewords.add(new Integer(CODE_C));
					continue;
				}
				// Set A holds 0..95 and set B 32..127; a value outside the current set switches to
				// the other set for all following values.
				boolean inA = ch < 96;
				boolean inB = ch >= 32;
				if ((set == SET_A && !inA) || (set == SET_B && !inB))
				{
					if (type == SET_A || type == SET_B)
						return null;
					set = (set == SET_A) ? SET_B : SET_A;
					codewords.add(new Integer(set == SET_A ? CODE_A : CODE_B));
				}
				// Set A places control characters after its printable ones: CR (13) gives 77,
				// while 'A' (65) gives 33 in either set.
				codewords.add(new Integer((set == SET_A && ch < 32) ? ch + 64 : ch - 32));
				i++;
			}
		}
		int[] result = new int[codewords.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ((Integer) codewords.get(i)).intValue();
		return result;
	}

	/** FNC1, then the elements with FNC1 after each variable length AI but the last. */
	private static int[] toGS1Values(int[] values)
	{
		GS1Message message = SpecGS1.parseStringToGS1Message(values);
		if (message == null || message.getElementNum() == 0)
			return null;
		ArrayList seq = message.parseElementsToDataSeq(0);
		int[] result = new int[seq.size() + 1];
		result[0] = UserInput.FNC1;
		for (int i = 0; i < seq.size(); i++)
		{
			int value = ((Integer) seq.get(i)).intValue();
			// The parser's FNC1 marker becomes UserInput.FNC1, so the main loop emits codeword 102
			// for it.
			result[i + 1] = (value == GS1Message.CODEWORD_FNC1) ? UserInput.FNC1 : value;
		}
		return result;
	}

	/** Set A when a control character comes before any lower case character. */
	private static boolean needsSetA(int[] values, int from)
	{
		// The first value below 32 or in 96..127 decides; when neither appears, set B is chosen.
		for (int i = from; i < values.length; i++)
		{
			if (values[i] < 32)
				return true;
			if (values[i] >= 96 && values[i] <= 127)
				return false;
		}
		return false;
	}

	private static int startSet(int[] values)
	{
		int first = 0;
		// Leading FNC1 values are skipped, since they are encoded the same way in every set.
		while (first < values.length && values[first] == UserInput.FNC1)
			first++;
		int run = UtilFun.digitRun(values, first);
		// "12" starts in C, while "123" (an odd run) and "12A" (a run that does not end the data)
		// do not.
		if (run >= 4 || (run >= 2 && run % 2 == 0 && first + run == values.length))
			return SET_C;
		return needsSetA(values, first) ? SET_A : SET_B;
	}

	/** The modulo 103 check character: the start value plus each codeword times its position. */
	@Override
	public int[] appendCheckSum(int[] codewordSeq)
	{
		// Start B (104), 'A' (33), 'B' (34) gives 104 + 1*33 + 2*34 = 205, and 205 % 103 = 102.
		int sum = codewordSeq[0];
		for (int i = 1; i < codewordSeq.length; i++)
			sum += i * codewordSeq[i];
		return append(codewordSeq, new int[] { sum % 103 });
	}

	@Override
	public AbstractBar[] translate(int[] codewordSeq)
	{
		// Patterns are joined with no gap; each has six elements, so bars and spaces keep
		// alternating from the first bar through the stop pattern.
		StringBuffer widths = new StringBuffer();
		for (int i = 0; i < codewordSeq.length; i++)
			widths.append(PATTERNS[codewordSeq[i]]);
		return toBars(widths.append(STOP));
	}

	/** The data as written; the check character is never shown. */
	@Override
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum)
	{
		return toHRI(UtilFun.convertToString(msgSeqVal));
	}
}
