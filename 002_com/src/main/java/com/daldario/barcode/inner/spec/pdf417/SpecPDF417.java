package com.daldario.barcode.inner.spec.pdf417;

import java.util.ArrayList;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.BasicSpec;

/**
 * PDF417 (type 101, ISO/IEC 15438): the data codewords of the data mode (0 auto, 1 text, 2 byte,
 * 3 numeric) after the symbol length descriptor, padding and the Macro PDF417 control block,
 * Reed-Solomon error correction of level 0..8, and rows of start pattern, left row indicator,
 * data columns, right row indicator and stop pattern; a truncated symbol ends each row after the
 * data with a one module bar. The rows and columns set are kept when the data fits them; else
 * the columns set are kept and the rows grow, or, past 90 rows, the fewest columns that fit.
 */
public class SpecPDF417 extends BasicSpec
{
	private static final int MAX_CODEWORDS = 928;
	private static final int GF = 929;
	private static final String START = "81111113";
	private static final String STOP = "711311121";

	private int dataMode;
	private int ecl;
	private int rows;
	private int columns;
	private boolean truncated;
	private boolean macro;
	private int segmentIndex;
	private int segmentCount;
	private int fileId;

	public SpecPDF417(int dataMode, int ecl, int rowCount, int columnCount, boolean truncated, boolean macro,
			int segmentIndex, int segmentCount, int fileId)
	{
		this.type = 101;
		this.dataMode = dataMode;
		this.ecl = ecl;
		this.rows = rowCount;
		this.columns = columnCount;
		this.truncated = truncated;
		this.macro = macro;
		this.segmentIndex = segmentIndex;
		this.segmentCount = segmentCount;
		this.fileId = fileId;

		featureChecksum = FEATURE_MANDATORY;
		featureQuietZone = FEATURE_MANDATORY;
		featureBearerBar = FEATURE_UNSUPPORTED;
		featureHRI = FEATURE_UNSUPPORTED;

		quietZoneType = 2;
	}

	@Override
	protected boolean validate(int aCharVal)
	{
		return aCharVal >= 0 && aCharVal <= 255;
	}

	/**
	 * The symbol length descriptor, data codewords, pad codewords (900) and the macro block, once
	 * the rows and columns are chosen; null when the data or the level does not fit a symbol.
	 */
	@Override
	public int[] convertCodeword(UserInput userInput)
	{
		ArrayList data = PDF417Encoder.encode(userInput.getValidMsgValSeq(true), dataMode);
		if (data == null || ecl < 0 || ecl > 8)
			return null;
		ArrayList block = macro ? PDF417Encoder.macroBlock(segmentIndex, segmentCount, fileId) : new ArrayList();
		int ecCount = 2 << ecl;
		if (!chooseSize(1 + data.size() + block.size() + ecCount))
			return null;
		int[] codewords = new int[rows * columns - ecCount];
		codewords[0] = codewords.length;
		for (int i = 1; i < codewords.length; i++)
			codewords[i] = PDF417Encoder.LATCH_TEXT;
		for (int i = 0; i < data.size(); i++)
			codewords[1 + i] = ((Integer) data.get(i)).intValue();
		for (int i = 0; i < block.size(); i++)
			codewords[codewords.length - block.size() + i] = ((Integer) block.get(i)).intValue();
		return codewords;
	}

	private boolean chooseSize(int count)
	{
		if (count > MAX_CODEWORDS)
			return false;
		if (columns < 1 || columns > 30)
			columns = (rows >= 3 && rows <= 90) ? Math.min(30, (count + rows - 1) / rows) : 5;
		if (fits(rows, columns, count))
			return true;
		rows = Math.max(3, (count + columns - 1) / columns);
		for (int c = 1; !fits(rows, columns, count); c++)
		{
			columns = c;
			rows = Math.max(3, (count + c - 1) / c);
		}
		return true;
	}

	private static boolean fits(int rows, int columns, int count)
	{
		return rows >= 3 && rows <= 90 && rows * columns >= count && rows * columns <= MAX_CODEWORDS;
	}

	/** The 2^(level+1) Reed-Solomon codewords over GF(929), the generator's roots 3^1..3^k. */
	@Override
	public int[] appendCheckSum(int[] codewordSeq)
	{
		int k = 2 << ecl;
		int[] g = new int[k + 1];
		g[0] = 1;
		for (int i = 1, root = 3; i <= k; i++, root = root * 3 % GF)
			for (int j = i; j >= 0; j--)
				g[j] = ((j > 0 ? g[j - 1] : 0) + GF - g[j] * root % GF) % GF;
		int[] ec = new int[k];
		for (int i = 0; i < codewordSeq.length; i++)
		{
			int f = (codewordSeq[i] + ec[0]) % GF;
			for (int j = 0; j < k - 1; j++)
				ec[j] = (ec[j + 1] + GF - f * g[k - 1 - j] % GF) % GF;
			ec[k - 1] = (GF - f * g[0] % GF) % GF;
		}
		int[] result = new int[codewordSeq.length + k];
		System.arraycopy(codewordSeq, 0, result, 0, codewordSeq.length);
		for (int j = 0; j < k; j++)
			result[codewordSeq.length + j] = (GF - ec[j]) % GF;
		return result;
	}

	@Override
	public AbstractBar[] translate(int[] codewordSeq)
	{
		return null;
	}

	/** One row of bars and spaces a symbol row; row r uses cluster r mod 3 (0, 3, 6). */
	@Override
	public AbstractBar[][] translate2D(int[] codewordSeq)
	{
		AbstractBar[][] result = new AbstractBar[rows][];
		for (int r = 0; r < rows; r++)
		{
			int cluster = r % 3;
			int base = 30 * (r / 3);
			// row indicators: rows, level and columns, each on the side its cluster gives
			int[] indicators = { base + (rows - 1) / 3, base + 3 * ecl + (rows - 1) % 3, base + columns - 1 };
			ArrayList bars = new ArrayList();
			addWidths(bars, START);
			addPattern(bars, cluster, indicators[cluster]);
			for (int c = 0; c < columns; c++)
				addPattern(bars, cluster, codewordSeq[r * columns + c]);
			if (truncated)
				addWidths(bars, "1");
			else
			{
				addPattern(bars, cluster, indicators[(cluster + 2) % 3]);
				addWidths(bars, STOP);
			}
			result[r] = (AbstractBar[]) bars.toArray(new AbstractBar[bars.size()]);
		}
		return result;
	}

	/** Element widths, bar first. */
	private static void addWidths(ArrayList bars, String widths)
	{
		for (int i = 0; i < widths.length(); i++)
			bars.add(new AbstractBar(i % 2, widths.charAt(i) - '0'));
	}

	/** The 4 bars and 4 spaces of a codeword, from its 17 module bits. */
	private static void addPattern(ArrayList bars, int cluster, int value)
	{
		int bits = PDF417Clusters.pattern(cluster, value);
		int width = 0;
		for (int m = 16; m >= 0; m--)
		{
			width++;
			if (m == 0 || ((bits >> m) & 1) != ((bits >> (m - 1)) & 1))
			{
				bars.add(new AbstractBar(((bits >> m) & 1) == 1 ? 0 : 1, width));
				width = 0;
			}
		}
	}

	@Override
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum)
	{
		return null;
	}
}
