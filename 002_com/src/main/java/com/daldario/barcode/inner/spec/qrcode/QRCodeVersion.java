package com.daldario.barcode.inner.spec.qrcode;

import com.daldario.barcode.inner.spec.util.ReedSolomon;

/**
 * The versions 1 to 40 (ISO/IEC 18004): the codeword capacity, the error correction blocks of
 * each level (0 L, 1 M, 2 Q, 3 H), the alignment pattern centres, and the Reed-Solomon error
 * correction codewords with the interleaving of the blocks.
 */
class QRCodeVersion {

	/** Error correction codewords per block, by level, for versions 1 to 40. */
	private static final int[][] EC_PER_BLOCK = {
		{ 7, 10, 15, 20, 26, 18, 20, 24, 30, 18, 20, 24, 26, 30, 22, 24, 28, 30, 28, 28,
			28, 28, 30, 30, 26, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30 },
		{ 10, 16, 26, 18, 24, 16, 18, 22, 22, 26, 30, 22, 22, 24, 24, 28, 28, 26, 26, 26,
			26, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28 },
		{ 13, 22, 18, 26, 18, 24, 18, 22, 20, 24, 28, 26, 24, 20, 30, 24, 28, 28, 26, 30,
			28, 30, 30, 30, 30, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30 },
		{ 17, 28, 22, 16, 22, 28, 26, 26, 24, 28, 24, 28, 22, 24, 24, 30, 28, 28, 26, 28,
			30, 24, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30 } };

	/** Error correction blocks, by level, for versions 1 to 40. */
	private static final int[][] BLOCKS = {
		{ 1, 1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4, 4, 6, 6, 6, 6, 7, 8,
			8, 9, 9, 10, 12, 12, 12, 13, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22, 24, 25 },
		{ 1, 1, 1, 2, 2, 4, 4, 4, 5, 5, 5, 8, 9, 9, 10, 10, 11, 13, 14, 16,
			17, 17, 18, 20, 21, 23, 25, 26, 28, 29, 31, 33, 35, 37, 38, 40, 43, 45, 47, 49 },
		{ 1, 1, 2, 2, 4, 4, 6, 6, 8, 8, 8, 10, 12, 16, 12, 17, 16, 18, 21, 20,
			23, 23, 25, 27, 29, 34, 34, 35, 38, 40, 43, 45, 48, 51, 53, 56, 59, 62, 65, 68 },
		{ 1, 1, 2, 4, 4, 4, 5, 6, 8, 8, 11, 11, 16, 16, 18, 16, 19, 21, 25, 25,
			25, 34, 30, 32, 35, 37, 40, 42, 45, 48, 51, 54, 57, 60, 63, 66, 70, 74, 77, 81 } };

	/** GF(256) with the field polynomial 0x11D, the generator's roots from 2^0. */
	private static final ReedSolomon RS = new ReedSolomon(0x11D, 0);

	/** Modules on a side. */
	public static int size(int version) {
		return 17 + 4 * version;
	}

	/** All codewords of the version: its modules less the function patterns and format and version information. */
	public static int totalCodewords(int version) {
		int modules = (16 * version + 128) * version + 64;
		if (version >= 2) {
			int align = version / 7 + 2;
			modules -= (25 * align - 10) * align - 55;
			if (version >= 7)
				modules -= 36;
		}
		return modules / 8;
	}

	public static int dataCodewords(int version, int ecl) {
		return totalCodewords(version) - EC_PER_BLOCK[ecl][version - 1] * BLOCKS[ecl][version - 1];
	}

	/** Row and column centres of the alignment patterns; none in version 1. */
	public static int[] alignmentCentres(int version) {
		if (version == 1)
			return new int[0];
		int count = version / 7 + 2;
		int step = (version == 32) ? 26 : (version * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
		int[] centres = new int[count];
		centres[0] = 6;
		for (int i = count - 1, pos = size(version) - 7; i >= 1; i--, pos -= step)
			centres[i] = pos;
		return centres;
	}

	/**
	 * The data codewords split into blocks (the shorter blocks first), each block's error
	 * correction codewords computed, then interleaved: the data codewords column by column over
	 * the blocks, then the error correction codewords likewise.
	 */
	public static int[] addErrorCorrection(int[] data, int version, int ecl) {
		int blocks = BLOCKS[ecl][version - 1];
		int ecCount = EC_PER_BLOCK[ecl][version - 1];
		int shortLength = data.length / blocks;
		int shortBlocks = blocks - data.length % blocks;
		int[] generator = RS.generator(ecCount);
		int[] result = new int[totalCodewords(version)];
		for (int b = 0, start = 0; b < blocks; b++) {
			int length = shortLength + (b < shortBlocks ? 0 : 1);
			for (int i = 0; i < length; i++)
				result[(i < shortLength) ? i * blocks + b : shortLength * blocks + b - shortBlocks] = data[start + i];
			int[] ec = RS.remainder(data, start, start + length, 1, generator);
			for (int i = 0; i < ecCount; i++)
				result[data.length + i * blocks + b] = ec[i];
			start += length;
		}
		return result;
	}
}
