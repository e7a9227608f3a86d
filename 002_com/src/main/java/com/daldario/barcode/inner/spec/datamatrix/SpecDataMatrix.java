package com.daldario.barcode.inner.spec.datamatrix;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.CtrlFuncMgr;
import com.daldario.barcode.inner.message.CtrlItem;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.BasicSpec;
import com.daldario.barcode.inner.spec.util.ReedSolomon;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * Data Matrix ECC200 (type 102): the data codewords of DataMatrixEncoder in the format mode's
 * symbol, or the next larger one of the same shape the data fits, padded, with the Reed-Solomon
 * codewords, placed in the data regions within their finder and timing patterns.
 */
public class SpecDataMatrix extends BasicSpec {

	/** GF(256) with the field polynomial 301, the generator's roots from alpha^1. */
	private static final ReedSolomon RS = new ReedSolomon(301, 1);

	private int dataMode;
	private int formatMode;
	private boolean structuredAppend;
	private int symbolCount;
	private int symbolIndex;
	private int fileID;
	private int eci;
	/** The index in DataMatrixUtil.SYMBOLS of the symbol convertCodeword chose. */
	private int symbol;

	public SpecDataMatrix(int dataMode, int formatMode, boolean structuredAppend, int symbolCount, int symbolIndex,
			int fileID, int eci) {
		this.type = 102;
		this.dataMode = dataMode;
		this.formatMode = formatMode;
		this.structuredAppend = structuredAppend;
		this.symbolCount = symbolCount;
		this.symbolIndex = symbolIndex;
		this.fileID = fileID;
		this.eci = eci;

		// no bearer bars and no text (the features' default)
		featureChecksum = FEATURE_MANDATORY;
		featureQuietZone = FEATURE_MANDATORY;
		quietZoneType = 2;
	}

	/** Characters of the ECI's character set, and FNC1 but in Base 256 mode, which has no FNC1. */
	@Override
	protected boolean validate(int aCharVal) {
		return (aCharVal >= 0 && aCharVal <= 0xFFFF && UtilFun.eciCharset(eci).newEncoder().canEncode((char) aCharVal))
				|| (aCharVal == UserInput.FNC1 && dataMode != 6);
	}

	/** The padded data codewords of the chosen symbol; null when no symbol holds them. */
	@Override
	public int[] convertCodeword(UserInput userInput) {
		CtrlFuncMgr ctrlFuncMgr = userInput.getCtrlFuncMgr();
		if (structuredAppend) {
			ctrlFuncMgr.addCtrlItem(new CtrlItem(CtrlFuncMgr.TYPE_MACRO, 0, (symbolIndex << 16) | symbolCount));
			ctrlFuncMgr.addCtrlItem(new CtrlItem(CtrlFuncMgr.TYPE_FILE_ID, 0, fileID));
		}
		// ECI 3 (ISO 8859-1) is what a reader assumes; another one goes ahead of the data
		// (position -1).
		if (eci != 3)
			ctrlFuncMgr.addCtrlItem(new CtrlItem(CtrlFuncMgr.TYPE_ECI, -1, eci));
		DataMatrixEncoder encoder = new DataMatrixEncoder();
		encoder.sysMode = dataMode;
		encoder.charset = UtilFun.eciCharset(eci);
		try {
			encoder.processMessage(userInput);
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
		int length = encoder.getLength();
		symbol = chooseSymbol(encoder.usesEDIFACT ? length + 2 : length);
		if (symbol < 0)
			return null;
		int[] codewords = new int[DataMatrixUtil.SYMBOLS[symbol][4]];
		System.arraycopy(encoder.getValues(), 0, codewords, 0, length);
		for (int i = length; i < codewords.length; i++) {
			// The first pad is 129, the others are randomized by their position i + 1.
			int pad = DataMatrixUtil.CODEWORD_PAD + (149 * (i + 1)) % 253 + 1;
			codewords[i] = (i == length) ? DataMatrixUtil.CODEWORD_PAD : (pad <= 254 ? pad : pad - 254);
		}
		return codewords;
	}

	/**
	 * The format mode's symbol or the next larger of its shape (then square) holding length
	 * codewords, else -1.
	 */
	private int chooseSymbol(int length) {
		int start = (formatMode >= 0 && formatMode < DataMatrixUtil.SYMBOLS.length) ? formatMode : 0;
		for (int i = start; i < DataMatrixUtil.SYMBOLS.length; i++) {
			if (DataMatrixUtil.SYMBOLS[i][4] >= length)
				return i;
			if (i == DataMatrixUtil.FIRST_RECTANGLE - 1)
				break;
		}
		for (int i = 0; i < DataMatrixUtil.FIRST_RECTANGLE; i++) {
			if (DataMatrixUtil.SYMBOLS[i][4] >= length)
				return i;
		}
		return -1;
	}

	/** The Reed-Solomon codewords of each block, interleaved after the data codewords. */
	@Override
	public int[] appendCheckSum(int[] codewordSeq) {
		int[] size = DataMatrixUtil.SYMBOLS[symbol];
		int blocks = size[6];
		int eccPerBlock = size[5] / blocks;
		int[] generator = RS.generator(eccPerBlock);
		int[] result = new int[size[4] + size[5]];
		System.arraycopy(codewordSeq, 0, result, 0, size[4]);
		for (int b = 0; b < blocks; b++) {
			int[] ecc = RS.remainder(codewordSeq, b, size[4], blocks, generator);
			for (int j = 0; j < eccPerBlock; j++)
				result[size[4] + j * blocks + (b + blocks - size[4] % blocks) % blocks] = ecc[j];
		}
		return result;
	}

	@Override
	public AbstractBar[] translate(int[] codewordSeq) {
		return null;
	}

	/**
	 * The symbol as rows of modules one module tall, runs of one colour joined, with quiet rows
	 * above and below (the engine adds the quiet zone on the sides).
	 */
	@Override
	public AbstractBar[][] translate2D(int[] codewordSeq) {
		int[] size = DataMatrixUtil.SYMBOLS[symbol];
		int regionRows = size[2];
		int regionCols = size[3];
		boolean[][] mapping = place(codewordSeq, (size[0] / (regionRows + 2)) * regionRows,
				(size[1] / (regionCols + 2)) * regionCols);
		boolean[][] dark = new boolean[size[0]][size[1]];
		for (int r = 0; r < size[0]; r++) {
			int y = r % (regionRows + 2);
			for (int c = 0; c < size[1]; c++) {
				int x = c % (regionCols + 2);
				if (x == 0 || y == regionRows + 1)
					dark[r][c] = true;
				else if (y == 0)
					dark[r][c] = x % 2 == 0;
				else if (x == regionCols + 1)
					dark[r][c] = y % 2 == 1;
				else
					dark[r][c] = mapping[r / (regionRows + 2) * regionRows + y - 1][c / (regionCols + 2) * regionCols + x - 1];
			}
		}
		return UtilFun.moduleRows(dark, quietZoneType);
	}

	/** The ECC200 placement of the codewords in a mapping matrix of nrow by ncol modules. */
	private static boolean[][] place(int[] codewords, int nrow, int ncol) {
		Placement p = new Placement(codewords, nrow, ncol);
		int chr = 0;
		int row = 4;
		int col = 0;
		do {
			if (row == nrow && col == 0)
				p.corner(chr++, new int[] { nrow - 1, 0, nrow - 1, 1, nrow - 1, 2, 0, ncol - 2, 0, ncol - 1, 1, ncol - 1, 2, ncol - 1, 3, ncol - 1 });
			if (row == nrow - 2 && col == 0 && ncol % 4 != 0)
				p.corner(chr++, new int[] { nrow - 3, 0, nrow - 2, 0, nrow - 1, 0, 0, ncol - 4, 0, ncol - 3, 0, ncol - 2, 0, ncol - 1, 1, ncol - 1 });
			if (row == nrow - 2 && col == 0 && ncol % 8 == 4)
				p.corner(chr++, new int[] { nrow - 3, 0, nrow - 2, 0, nrow - 1, 0, 0, ncol - 2, 0, ncol - 1, 1, ncol - 1, 2, ncol - 1, 3, ncol - 1 });
			if (row == nrow + 4 && col == 2 && ncol % 8 == 0)
				p.corner(chr++, new int[] { nrow - 1, 0, nrow - 1, ncol - 1, 0, ncol - 3, 0, ncol - 2, 0, ncol - 1, 1, ncol - 3, 1, ncol - 2, 1, ncol - 1 });
			do {
				if (row < nrow && col >= 0 && !p.set[row][col])
					p.utah(row, col, chr++);
				row -= 2;
				col += 2;
			} while (row >= 0 && col < ncol);
			row += 1;
			col += 3;
			do {
				if (row >= 0 && col < ncol && !p.set[row][col])
					p.utah(row, col, chr++);
				row += 2;
				col -= 2;
			} while (row < nrow && col >= 0);
			row += 3;
			col += 1;
		} while (row < nrow || col < ncol);
		if (!p.set[nrow - 1][ncol - 1]) {
			p.dark[nrow - 1][ncol - 1] = true;
			p.dark[nrow - 2][ncol - 2] = true;
		}
		return p.dark;
	}

	/** The mapping matrix being filled: which modules are dark and which are taken. */
	private static class Placement {
		final int[] codewords;
		final int nrow;
		final int ncol;
		final boolean[][] dark;
		final boolean[][] set;

		Placement(int[] codewords, int nrow, int ncol) {
			this.codewords = codewords;
			this.nrow = nrow;
			this.ncol = ncol;
			dark = new boolean[nrow][ncol];
			set = new boolean[nrow][ncol];
		}

		/** Bit 1 (the most significant) to 8 of codeword chr at row, col, wrapped at the edges. */
		void module(int row, int col, int chr, int bit) {
			if (row < 0) {
				row += nrow;
				col += 4 - ((nrow + 4) % 8);
			}
			if (col < 0) {
				col += ncol;
				row += 4 - ((ncol + 4) % 8);
			}
			set[row][col] = true;
			dark[row][col] = (codewords[chr] & (0x80 >> (bit - 1))) != 0;
		}

		/** The usual L-shaped codeword whose bit 8 is at row, col. */
		void utah(int row, int col, int chr) {
			corner(chr, new int[] { row - 2, col - 2, row - 2, col - 1, row - 1, col - 2, row - 1, col - 1, row - 1, col,
					row, col - 2, row, col - 1, row, col });
		}

		/** Bits 1 to 8 of codeword chr at the row, column pairs given. */
		void corner(int chr, int[] at) {
			for (int bit = 1; bit <= 8; bit++)
				module(at[2 * bit - 2], at[2 * bit - 1], chr, bit);
		}
	}

	@Override
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum) {
		return null;
	}
}
