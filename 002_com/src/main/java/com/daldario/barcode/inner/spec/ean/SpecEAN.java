package com.daldario.barcode.inner.spec.ean;

import java.util.ArrayList;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.LinearSpec;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * EAN-8 (types 7, 8, 9), EAN-13 (10, 11, 12), ISBN (13, 46, 14), ISSN (15, 16, 47), UPC-A (40, 41,
 * 42) and UPC-E (43, 44, 45), each plain, with a 2-digit and with a 5-digit supplement. ISBN and
 * ISSN draw as EAN-13 with prefix 978 and 977 and their number above the bars.
 */
public class SpecEAN extends LinearSpec
{
	private static final int EAN8 = 0;
	private static final int EAN13 = 1;
	private static final int ISBN = 2;
	private static final int ISSN = 3;
	private static final int UPCA = 4;
	private static final int UPCE = 5;

	/** The types of each family: plain, +2, +5. */
	private static final int[][] TYPES = { { 7, 8, 9 }, { 10, 11, 12 }, { 13, 46, 14 }, { 15, 16, 47 },
		{ 40, 41, 42 }, { 43, 44, 45 } };
	/** Digits before the check digit, by family (UPC-E's with its number system). */
	private static final int[] LENGTHS = { 7, 12, 12, 12, 11, 7 };
	private static final int[] QUIET_ZONES = { 7, 11, 11, 11, 9, 9 };

	/** Space and bar widths of set A (odd parity) digits 0..9; set C is the same, bar first. */
	private static final String[] SET_A = { "3211", "2221", "2122", "1411", "1132", "1231", "1114",
		"1312", "1213", "3112" };
	/** Set A or B (even parity) of EAN-13 digits 2..7 by the first digit. */
	private static final String[] PARITY_13 = { "AAAAAA", "AABABB", "AABBAB", "AABBBA", "ABAABB",
		"ABBAAB", "ABBBAA", "ABABAB", "ABABBA", "ABBABA" };
	private static final String[] PARITY_ADD_ON_2 = { "AA", "AB", "BA", "BB" };
	private static final String[] PARITY_ADD_ON_5 = { "BBAAA", "BABAA", "BAABA", "BAAAB", "ABBAA",
		"AABBA", "AAABB", "ABABA", "ABAAB", "AABAB" };
	/** How far guard bars reach below the data bars, in modules. */
	private static final float GUARD_EXTRA = 5;

	private int family;
	private String supplement = "";
	private float supHeight;
	private float supSpace;
	private int numberSystem;
	/** The number with its check digit, set by appendCheckSum. */
	private int[] number;

	/** A supplement is drawn when its trimmed length is that of the type, 2 or 5. */
	public SpecEAN(int type, String sData, float supHeight, float supSpace, int upceNumberSystem)
	{
		super(type, false, FEATURE_MANDATORY);
		int variant = 0;
		for (int f = 0; f < TYPES.length; f++)
			for (int v = 0; v < 3; v++)
				if (TYPES[f][v] == type)
				{
					family = f;
					variant = v;
				}
		quietZoneType = QUIET_ZONES[family];
		if (sData != null && variant > 0 && sData.trim().length() == (variant == 1 ? 2 : 5))
			supplement = sData.trim();
		this.supHeight = supHeight;
		this.supSpace = supSpace;
		numberSystem = (upceNumberSystem == 1) ? 1 : 0;
	}

	/** Digits; ISBN and ISSN also take hyphens, spaces and the check character X. */
	@Override
	protected boolean validate(int aCharVal)
	{
		if (aCharVal >= '0' && aCharVal <= '9')
			return true;
		return (family == ISBN || family == ISSN) && (aCharVal == '-' || aCharVal == ' ' || aCharVal == 'X');
	}

	/** The digits before the check digit (UPC-E: the number system first); null for a wrong length. */
	@Override
	public int[] convertCodeword(UserInput userInput)
	{
		String digits = UtilFun.convertToString(userInput.getValidMsgValSeq(false)).replaceAll("[- ]", "");
		if (!supplement.matches("[0-9]*"))
			return null;
		if (family == ISBN && digits.length() == 10)
			digits = "978" + digits.substring(0, 9);
		else if (family == ISBN && digits.length() == 13)
			digits = digits.substring(0, 12);
		else if (family == ISSN && digits.length() == 8)
			digits = "977" + digits.substring(0, 7) + "00";
		else if (family == UPCE && digits.length() == 6)
			digits = numberSystem + digits;
		if (digits.length() != LENGTHS[family] || digits.indexOf('X') >= 0)
			return null;
		return UtilFun.digitValues(digits);
	}

	/** The modulo 10 check digit, weights 3 and 1 from the right; UPC-E's is that of its UPC-A. */
	@Override
	public int[] appendCheckSum(int[] codewordSeq)
	{
		String weighed = (family == UPCE) ? expandUPCE(codewordSeq) : UtilFun.digitString(codewordSeq);
		number = append(codewordSeq, new int[] { UtilFun.mod10CheckDigit(weighed, 3, 1) - '0' });
		return number;
	}

	/** The UPC-A number (without check digit) of a UPC-E number system and six digits. */
	private static String expandUPCE(int[] values)
	{
		String digits = UtilFun.digitString(values).substring(1);
		char last = digits.charAt(5);
		if (last <= '2')
			digits = digits.substring(0, 2) + last + "0000" + digits.substring(2, 5);
		else if (last == '3')
			digits = digits.substring(0, 3) + "00000" + digits.substring(3, 5);
		else if (last == '4')
			digits = digits.substring(0, 4) + "00000" + digits.charAt(4);
		else
			digits = digits.substring(0, 5) + "0000" + last;
		return values[0] + digits;
	}

	@Override
	public AbstractBar[] translate(int[] codewordSeq)
	{
		ArrayList bars = new ArrayList();
		addGuard(bars, "101");
		if (family == EAN8)
		{
			addDigits(bars, codewordSeq, 0, "AAAA");
			addGuard(bars, "01010");
			addDigits(bars, codewordSeq, 4, "CCCC");
			addGuard(bars, "101");
		}
		else if (family == UPCE)
		{
			String parity = PARITY_13[codewordSeq[7]];
			if (codewordSeq[0] == 0)
				parity = parity.replace('A', 'b').replace('B', 'A').replace('b', 'B');
			addDigits(bars, codewordSeq, 1, parity);
			addGuard(bars, "010101");
		}
		else
		{
			int first = (family == UPCA) ? 0 : 1;
			addDigits(bars, codewordSeq, first, PARITY_13[(family == UPCA) ? 0 : codewordSeq[0]]);
			addGuard(bars, "01010");
			addDigits(bars, codewordSeq, first + 6, "CCCCCC");
			addGuard(bars, "101");
			if (family == UPCA)
			{
				// the number system and check digit bars reach as low as the guard bars
				for (int i = 3; i < 7; i++)
					((AbstractBar) bars.get(i)).setExtraHeight(GUARD_EXTRA);
				for (int i = bars.size() - 7; i < bars.size() - 3; i++)
					((AbstractBar) bars.get(i)).setExtraHeight(GUARD_EXTRA);
			}
		}
		if (supplement.length() > 0)
		{
			int start = bars.size();
			bars.add(new AbstractBar(1, supSpace));
			addWidths(bars, "112", 0);
			int[] s = UtilFun.digitValues(supplement);
			String parity = (s.length == 2) ? PARITY_ADD_ON_2[(s[0] * 10 + s[1]) % 4]
				: PARITY_ADD_ON_5[(3 * (s[0] + s[2] + s[4]) + 9 * (s[1] + s[3])) % 10];
			for (int i = 0; i < s.length; i++)
			{
				if (i > 0)
					addWidths(bars, "11", 1);
				addDigits(bars, s, i, parity.substring(i, i + 1));
			}
			for (int i = start + 1; i < bars.size(); i++)
			{
				((AbstractBar) bars.get(i)).setTopOffset(1 - supHeight);
				((AbstractBar) bars.get(i)).setHeightRatio(supHeight);
			}
		}
		return (AbstractBar[]) bars.toArray(new AbstractBar[bars.size()]);
	}

	/** Bars (1) and spaces (0) of one module each, reaching GUARD_EXTRA modules lower. */
	private static void addGuard(ArrayList bars, String modules)
	{
		for (int i = 0; i < modules.length(); i++)
		{
			AbstractBar bar = new AbstractBar(modules.charAt(i) == '1' ? 0 : 1, 1);
			bar.setExtraHeight(GUARD_EXTRA);
			bars.add(bar);
		}
	}

	/** Elements of the given widths, alternating from the given type (0 bar, 1 space). */
	private static void addWidths(ArrayList bars, String widths, int firstType)
	{
		for (int i = 0; i < widths.length(); i++)
			bars.add(new AbstractBar((firstType + i) % 2, widths.charAt(i) - '0'));
	}

	/** Digits from the offset, one per set letter: A odd parity, B even parity, C right hand. */
	private static void addDigits(ArrayList bars, int[] digits, int offset, String sets)
	{
		for (int i = 0; i < sets.length(); i++)
		{
			String widths = SET_A[digits[offset + i]];
			char set = sets.charAt(i);
			if (set == 'B')
				widths = new StringBuffer(widths).reverse().toString();
			addWidths(bars, widths, set == 'C' ? 0 : 1);
		}
	}

	/**
	 * The digits under their bar groups, the first one left of the symbol and UPC's check digit
	 * right of it, the supplement under its bars, and for ISBN and ISSN the data as written above.
	 */
	@Override
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum)
	{
		String digits = UtilFun.digitString(number);
		if (!showCheckSumChar)
			digits = digits.substring(0, digits.length() - 1);
		int width = 95;
		ArrayList texts = new ArrayList();
		if (family == EAN8)
		{
			width = 67;
			addText(texts, digits.substring(0, 4), quietZoneType + 17);
			addText(texts, digits.substring(4), quietZoneType + 50);
		}
		else if (family == UPCE)
		{
			width = 51;
			addText(texts, digits.substring(0, 1), quietZoneType - 4);
			addText(texts, digits.substring(1, 7), quietZoneType + 24);
			addText(texts, digits.substring(7), quietZoneType + 55);
		}
		else if (family == UPCA)
		{
			addText(texts, digits.substring(0, 1), quietZoneType - 4);
			addText(texts, digits.substring(1, 6), quietZoneType + 27.5f);
			addText(texts, digits.substring(6, 11), quietZoneType + 67.5f);
			addText(texts, digits.substring(11), quietZoneType + 99);
		}
		else
		{
			addText(texts, digits.substring(0, 1), quietZoneType - 4);
			addText(texts, digits.substring(1, 7), quietZoneType + 24);
			addText(texts, digits.substring(7), quietZoneType + 71);
		}
		if (family == ISBN || family == ISSN)
		{
			PaintableText top = addText(texts, (family == ISBN ? "ISBN " : "ISSN ")
				+ UtilFun.convertToString(msgSeqVal), quietZoneType + 47.5f);
			top.onTop = true;
		}
		if (supplement.length() > 0)
			addText(texts, supplement, quietZoneType + width + supSpace + (supplement.length() == 2 ? 10 : 23.5f));
		return (PaintableText[]) texts.toArray(new PaintableText[texts.size()]);
	}

	private PaintableText addText(ArrayList texts, String text, float moduleX)
	{
		PaintableText result = new PaintableText();
		result.textStr = text;
		result.moduleX = moduleX;
		result.distanceY = textMarginInPixel;
		texts.add(result);
		return result;
	}
}
