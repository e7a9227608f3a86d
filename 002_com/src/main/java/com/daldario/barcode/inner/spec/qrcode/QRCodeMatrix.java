package com.daldario.barcode.inner.spec.qrcode;

/**
 * Places the codewords of a QR Code symbol: finder, separator, timing and alignment patterns,
 * the dark module, the data bits in two-module columns, the mask with the lowest penalty, and
 * the format and version information. Modules are indexed [row][column], true for dark.
 */
class QRCodeMatrix {

	/** Level bits of the format information, by level 0 L, 1 M, 2 Q, 3 H. */
	private static final int[] ECL_BITS = { 1, 0, 3, 2 };

	private final int size;
	private final boolean[][] dark;
	private final boolean[][] reserved;

	private QRCodeMatrix(int version) {
		size = QRCodeVersion.size(version);
		dark = new boolean[size][size];
		reserved = new boolean[size][size];
	}

	/** The symbol of the final codewords, without quiet zone. */
	public static boolean[][] build(int[] codewords, int version, int ecl) {
		QRCodeMatrix matrix = new QRCodeMatrix(version);
		matrix.placeFunctionPatterns(version);
		matrix.placeData(codewords);
		boolean[][] best = null;
		int bestPenalty = Integer.MAX_VALUE;
		for (int mask = 0; mask < 8; mask++) {
			boolean[][] masked = matrix.masked(mask);
			matrix.placeInformation(masked, ecl, mask, version);
			int penalty = penalty(masked);
			if (penalty < bestPenalty) {
				best = masked;
				bestPenalty = penalty;
			}
		}
		return best;
	}

	private void set(int row, int column, boolean isDark) {
		dark[row][column] = isDark;
		reserved[row][column] = true;
	}

	private void placeFunctionPatterns(int version) {
		int[][] finders = { { 0, 0 }, { 0, size - 7 }, { size - 7, 0 } };
		for (int f = 0; f < 3; f++) {
			for (int r = -1; r <= 7; r++) {
				for (int c = -1; c <= 7; c++) {
					int row = finders[f][0] + r;
					int column = finders[f][1] + c;
					int ring = Math.max(Math.abs(r - 3), Math.abs(c - 3));
					if (row >= 0 && row < size && column >= 0 && column < size)
						set(row, column, ring != 2 && ring != 4);
				}
			}
		}
		int[] centres = QRCodeVersion.alignmentCentres(version);
		for (int i = 0; i < centres.length; i++) {
			for (int j = 0; j < centres.length; j++) {
				if (reserved[centres[i]][centres[j]])
					continue;
				for (int r = -2; r <= 2; r++)
					for (int c = -2; c <= 2; c++)
						set(centres[i] + r, centres[j] + c, Math.max(Math.abs(r), Math.abs(c)) != 1);
			}
		}
		for (int i = 8; i < size - 8; i++) {
			set(6, i, i % 2 == 0);
			set(i, 6, i % 2 == 0);
		}
		set(size - 8, 8, true);
		// the format information beside the finders, and the version information from version 7
		for (int i = 0; i < 9; i++) {
			reserved[8][i] = true;
			reserved[i][8] = true;
		}
		for (int i = 0; i < 8; i++) {
			reserved[8][size - 1 - i] = true;
			reserved[size - 1 - i][8] = true;
		}
		if (version >= 7) {
			for (int i = 0; i < 18; i++) {
				reserved[i / 3][size - 11 + i % 3] = true;
				reserved[size - 11 + i % 3][i / 3] = true;
			}
		}
	}

	/** The bits of the codewords, most significant first, upwards and downwards in column pairs from the right. */
	private void placeData(int[] codewords) {
		int bit = 0;
		boolean upward = true;
		for (int right = size - 1; right > 0; right -= 2) {
			if (right == 6)
				right = 5;
			for (int n = 0; n < size; n++) {
				int row = upward ? size - 1 - n : n;
				for (int column = right; column >= right - 1; column--) {
					if (reserved[row][column])
						continue;
					if (bit < codewords.length * 8)
						dark[row][column] = ((codewords[bit / 8] >>> (7 - bit % 8)) & 1) != 0;
					bit++;
				}
			}
			upward = !upward;
		}
	}

	private boolean[][] masked(int mask) {
		boolean[][] result = new boolean[size][size];
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				boolean flip;
				switch (mask) {
				case 0: flip = (i + j) % 2 == 0; break;
				case 1: flip = i % 2 == 0; break;
				case 2: flip = j % 3 == 0; break;
				case 3: flip = (i + j) % 3 == 0; break;
				case 4: flip = (i / 2 + j / 3) % 2 == 0; break;
				case 5: flip = (i * j) % 2 + (i * j) % 3 == 0; break;
				case 6: flip = ((i * j) % 2 + (i * j) % 3) % 2 == 0; break;
				default: flip = ((i + j) % 2 + (i * j) % 3) % 2 == 0; break;
				}
				result[i][j] = dark[i][j] ^ (flip && !reserved[i][j]);
			}
		}
		return result;
	}

	/** The 15 bits of the format information and, from version 7, the 18 bits of the version information. */
	private void placeInformation(boolean[][] modules, int ecl, int mask, int version) {
		int data = ECL_BITS[ecl] << 3 | mask;
		int format = (data << 10 | bchRemainder(data << 10, 0x537)) ^ 0x5412;
		for (int i = 0; i < 15; i++) {
			boolean bit = ((format >>> i) & 1) != 0;
			// bits 0..7 down column 8 (skipping the timing row), bits 8..14 leftwards along row 8
			if (i < 8)
				modules[i < 6 ? i : i + 1][8] = bit;
			else
				modules[8][i < 9 ? 7 : 14 - i] = bit;
			// the copy: bits 0..7 leftwards along row 8 from the right edge, bits 8..14 down column 8
			if (i < 8)
				modules[8][size - 1 - i] = bit;
			else
				modules[size - 15 + i][8] = bit;
		}
		if (version >= 7) {
			int bits = version << 12 | bchRemainder(version << 12, 0x1F25);
			for (int i = 0; i < 18; i++) {
				boolean bit = ((bits >>> i) & 1) != 0;
				modules[i / 3][size - 11 + i % 3] = bit;
				modules[size - 11 + i % 3][i / 3] = bit;
			}
		}
	}

	/** The remainder of value divided by the generator polynomial, over GF(2). */
	private static int bchRemainder(int value, int generator) {
		int degree = 31 - Integer.numberOfLeadingZeros(generator);
		for (int bit = 31 - Integer.numberOfLeadingZeros(value); bit >= degree; bit--) {
			if (((value >>> bit) & 1) != 0)
				value ^= generator << (bit - degree);
		}
		return value;
	}

	/** The penalty of the four rules: runs, 2x2 blocks, finder-like patterns and the share of dark modules. */
	private static int penalty(boolean[][] m) {
		int size = m.length;
		int penalty = 0;
		int darkCount = 0;
		for (int i = 0; i < size; i++) {
			for (int pass = 0; pass < 2; pass++) {
				int run = 0;
				for (int j = 0; j < size; j++) {
					boolean here = (pass == 0) ? m[i][j] : m[j][i];
					boolean before = j > 0 && ((pass == 0) ? m[i][j - 1] : m[j - 1][i]);
					run = (j > 0 && here == before) ? run + 1 : 1;
					if (run == 5)
						penalty += 3;
					else if (run > 5)
						penalty++;
					if (finderLike(m, i, j, pass == 0))
						penalty += 40;
				}
			}
			for (int j = 0; j < size; j++) {
				if (m[i][j])
					darkCount++;
				if (i + 1 < size && j + 1 < size && m[i][j] == m[i + 1][j] && m[i][j] == m[i][j + 1]
						&& m[i][j] == m[i + 1][j + 1])
					penalty += 3;
			}
		}
		return penalty + Math.abs(darkCount * 100 / (size * size) - 50) / 5 * 10;
	}

	/** Dark-light-dark-dark-dark-light-dark starting at j, with four light modules before or after it. */
	private static boolean finderLike(boolean[][] m, int i, int j, boolean inRow) {
		int size = m.length;
		if (j + 7 > size)
			return false;
		for (int k = 0; k < 7; k++) {
			if (((inRow) ? m[i][j + k] : m[j + k][i]) != (k != 1 && k != 5))
				return false;
		}
		boolean lightBefore = true;
		boolean lightAfter = true;
		for (int k = 1; k <= 4; k++) {
			if (j - k >= 0 && ((inRow) ? m[i][j - k] : m[j - k][i]))
				lightBefore = false;
			if (j + 6 + k < size && ((inRow) ? m[i][j + 6 + k] : m[j + 6 + k][i]))
				lightAfter = false;
		}
		return lightBefore || lightAfter;
	}
}
