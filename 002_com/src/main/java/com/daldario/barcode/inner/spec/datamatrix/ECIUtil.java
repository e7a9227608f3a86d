package com.daldario.barcode.inner.spec.datamatrix;

/**
 * The ECC200 ECI codewords: 241, then the ECI number in one, two or three codewords.
 */
class ECIUtil {

	public static int[] getECICodewordSeq(int eci) {
		if (eci < 127)
			return new int[] { 241, eci + 1 };
		if (eci < 16383)
			return new int[] { 241, (eci - 127) / 254 + 128, (eci - 127) % 254 + 1 };
		return new int[] { 241, (eci - 16383) / 64516 + 192, (eci - 16383) / 254 % 254 + 1, (eci - 16383) % 254 + 1 };
	}
}
