package com.daldario.barcode.inner.spec.rss;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.LinearSpec;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * GS1 DataBar omnidirectional and truncated (type 48), stacked (49), stacked omnidirectional (50)
 * and Limited (51), whose data is a GTIN-14, "(01)" and the 14 digits or the digits alone.
 */
public class SpecRSS extends LinearSpec
{
	private static final int OMNI = 48;
	private static final int STACKED = 49;
	private static final int LIMITED = 51;

	/** Finder patterns by value 0..8, element widths from the outside character's side. */
	private static final int[][] FINDERS = { { 3, 8, 2, 1, 1 }, { 3, 5, 5, 1, 1 }, { 3, 3, 7, 1, 1 },
		{ 3, 1, 9, 1, 1 }, { 2, 7, 4, 1, 1 }, { 2, 5, 6, 1, 1 }, { 2, 3, 8, 1, 1 }, { 1, 5, 7, 1, 1 },
		{ 1, 3, 9, 1, 1 } };
	/** Character groups: first value, odd and even modules, widest odd and even, subset divisor. */
	private static final int[][] OUTSIDE = { { 0, 12, 4, 8, 1, 1 }, { 161, 10, 6, 6, 3, 10 },
		{ 961, 8, 8, 4, 5, 34 }, { 2015, 6, 10, 3, 6, 70 }, { 2715, 4, 12, 1, 8, 126 } };
	private static final int[][] INSIDE = { { 0, 5, 10, 2, 7, 4 }, { 336, 7, 8, 4, 5, 20 },
		{ 1036, 9, 6, 6, 3, 48 }, { 1516, 11, 4, 8, 1, 81 } };
	private static final int[][] LIMITED_GROUPS = { { 0, 17, 9, 6, 3, 28 }, { 183064, 13, 13, 5, 4, 728 },
		{ 820064, 9, 17, 3, 6, 6454 }, { 1000776, 15, 11, 5, 4, 203 }, { 1491021, 11, 15, 4, 5, 2408 },
		{ 1979845, 19, 7, 8, 1, 1 }, { 1996939, 7, 19, 1, 8, 16632 } };
	/** Element widths of the Limited check character by value 0..88. */
	private static final String[] LIMITED_CHECK = { "11111111113311", "11111111123211", "11111111133111",
		"11111112113211", "11111112123111", "11111113113111", "11111211113211", "11111211123111",
		"11111212113111", "11111311113111", "11121111113211", "11121111123111", "11121112113111",
		"11121211113111", "11131111113111", "12111111113211", "12111111123111", "12111112113111",
		"12111211113111", "12121111113111", "13111111113111", "11111111212311", "11111111222211",
		"11111111232111", "11111112212211", "11111112222111", "11111113212111", "11111211212211",
		"11111211222111", "11111212212111", "11111311212111", "11121111212211", "11121111222111",
		"11121112212111", "11121211212111", "11131111212111", "12111111212211", "12111111222111",
		"12111112212111", "12111211212111", "12121111212111", "13111111212111", "11111111311311",
		"11111111321211", "11111112311211", "11121111311211", "12111111311211", "11111121112311",
		"11111121122211", "11111121132111", "11111122112211", "11121121112211", "11121121122111",
		"11121122112111", "11121221112111", "11131121112111", "12111121112211", "12111121122111",
		"12121121112111", "11112111112311", "11112111122211", "11112111132111", "11112112112211",
		"11112112122111", "11112211112211", "12112111112211", "12112111122111", "12112112112111",
		"12112211112111", "12122111112111", "13112111112111", "11211111112311", "11211111122211",
		"11211111132111", "11211112112211", "11211112122111", "11211113112111", "11211211112211",
		"11211211122111", "11221111112211", "21111111122211", "21111111132111", "21111112112211",
		"21111112122111", "21111113112111", "21111211122111", "21111212112111", "21121111122111",
		"21111111221211" };

	private boolean compositeSymbol;

	public SpecRSS(int type, boolean compositeSymbol)
	{
		super(type, false, FEATURE_UNSUPPORTED);
		this.compositeSymbol = compositeSymbol;
		featureQuietZone = FEATURE_OPTIONAL;
		quietZoneType = 0;
	}

	@Override
	protected boolean validate(int aCharVal)
	{
		return (aCharVal >= '0' && aCharVal <= '9') || aCharVal == '(' || aCharVal == ')';
	}

	/**
	 * The data characters of the GTIN's first 13 digits (with the linkage flag of a Limited
	 * composite symbol), or null when the data is no GTIN-14 with its check digit that the
	 * symbology holds (Limited takes indicator digits 0 and 1 only).
	 */
	@Override
	public int[] convertCodeword(UserInput userInput)
	{
		String gtin = UtilFun.convertToString(userInput.getValidMsgValSeq(false));
		if (gtin.startsWith("(01)"))
			gtin = gtin.substring(4);
		if (!RSSExpandedEncoder.validGTIN(gtin))
			return null;
		long value = Long.parseLong(gtin.substring(0, 13));
		if (type == LIMITED)
		{
			if (gtin.charAt(0) > '1')
				return null;
			if (compositeSymbol)
				value += 2015133531096L;
			return new int[] { (int) (value / 2013571), (int) (value % 2013571) };
		}
		int left = (int) (value / 4537077);
		int right = (int) (value % 4537077);
		return new int[] { left / 1597, left % 1597, right / 1597, right % 1597 };
	}

	@Override
	public int[] appendCheckSum(int[] codewordSeq)
	{
		return codewordSeq;
	}

	/** Omnidirectional and Limited: the row of elements from the left guard's space. */
	@Override
	public AbstractBar[] translate(int[] codewordSeq)
	{
		if (type == OMNI)
			return RSSUtil.toBars(elements(codewordSeq), 1);
		if (type == LIMITED)
			return RSSUtil.toBars(limitedElements(codewordSeq), 1);
		return null;
	}

	/**
	 * The 46 element widths of the omnidirectional symbol: guard, outside left character, left
	 * finder, inside left character, inside right character, right finder, outside right character,
	 * guard. The right half runs from the right, and the finders' values come from the checksum.
	 */
	private static int[] elements(int[] values)
	{
		int[][] chars = new int[4][];
		int checksum = 0;
		for (int c = 0; c < 4; c++)
		{
			chars[c] = (c % 2 == 0) ? RSSUtil.charWidths(values[c], OUTSIDE, true, true)
					: RSSUtil.charWidths(values[c], INSIDE, false, false);
			for (int j = 0; j < 8; j++)
				checksum += chars[c][j] * RSSUtil.weight(8 * c + j, 79);
		}
		checksum %= 79;
		if (checksum >= 8)
			checksum++;
		if (checksum >= 72)
			checksum++;
		int[] widths = new int[46];
		widths[0] = widths[1] = widths[44] = widths[45] = 1;
		for (int j = 0; j < 8; j++)
		{
			widths[2 + j] = chars[0][j];
			widths[15 + j] = chars[1][7 - j];
			widths[23 + j] = chars[3][j];
			widths[36 + j] = chars[2][7 - j];
		}
		for (int j = 0; j < 5; j++)
		{
			widths[10 + j] = FINDERS[checksum / 9][j];
			widths[31 + j] = FINDERS[checksum % 9][4 - j];
		}
		return widths;
	}

	/** The 46 element widths of Limited: guard, left character, check character, right character, guard. */
	private static int[] limitedElements(int[] values)
	{
		int[] left = RSSUtil.charWidths(values[0], LIMITED_GROUPS, true, true);
		int[] right = RSSUtil.charWidths(values[1], LIMITED_GROUPS, true, true);
		int checksum = 0;
		for (int j = 0; j < 14; j++)
			checksum += left[j] * RSSUtil.weight(j, 89) + right[j] * RSSUtil.weight(14 + j, 89);
		String check = LIMITED_CHECK[checksum % 89];
		int[] widths = new int[46];
		widths[0] = widths[1] = widths[44] = widths[45] = 1;
		for (int j = 0; j < 14; j++)
		{
			widths[2 + j] = left[j];
			widths[16 + j] = check.charAt(j) - '0';
			widths[30 + j] = right[j];
		}
		return widths;
	}

	/**
	 * Stacked and stacked omnidirectional: the left half over the right half, each between guards,
	 * with the separator rows between them (1 = dark module).
	 */
	@Override
	public AbstractBar[][] translate2D(int[] codewordSeq)
	{
		int[] modules = new int[96];
		int[] widths = elements(codewordSeq);
		for (int e = 0, m = 0; e < widths.length; e++)
			for (int k = 0; k < widths[e]; k++)
				modules[m++] = e % 2;
		int[] top = new int[50];
		int[] bottom = new int[50];
		System.arraycopy(modules, 0, top, 0, 48);
		System.arraycopy(modules, 48, bottom, 2, 48);
		top[48] = bottom[0] = 1;
		if (type == STACKED)
		{
			int[] separator = new int[50];
			for (int i = 1; i < 46; i++)
				separator[i] = (top[i] == bottom[i]) ? 1 - top[i] : 1 - separator[i - 1];
			separator[1] = separator[2] = separator[3] = 0;
			return new AbstractBar[][] { row(top, 5), row(separator, 1), row(bottom, 7) };
		}
		int[] middle = new int[50];
		for (int i = 5; i < 46; i += 2)
			middle[i] = 1;
		int[] lower = separator(bottom, 17);
		if (widths[33] == 9 && widths[35] == 3)
		{
			// under the right finder of value 3, the dark module moves one module to the right
			lower[28] = 0;
			lower[29] = 1;
		}
		return new AbstractBar[][] { row(top, 0), row(separator(top, 18), 1), row(middle, 1),
			row(lower, 1), row(bottom, 0) };
	}

	/**
	 * The separator next to a row of stacked omnidirectional: the row's complement, but over the
	 * light elements of the finder from module finder on, dark and light modules alternate.
	 */
	private static int[] separator(int[] row, int finder)
	{
		int[] separator = new int[50];
		for (int i = 4; i < 46; i++)
		{
			separator[i] = 1 - row[i];
			if (i > finder && i < finder + 15 && row[i] == 0 && row[i - 1] == 0)
				separator[i] = 1 - separator[i - 1];
		}
		return separator;
	}

	/** One module a bar; a height of 0 makes the row as tall as the symbol's bars. */
	private static AbstractBar[] row(int[] modules, float height)
	{
		AbstractBar[] bars = new AbstractBar[modules.length];
		for (int i = 0; i < modules.length; i++)
		{
			bars[i] = new AbstractBar(1 - modules[i], 1);
			bars[i].setModuleHeight(height);
		}
		return bars;
	}

	/** The data as written. */
	@Override
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum)
	{
		return toHRI(UtilFun.convertToString(msgSeqVal));
	}
}
