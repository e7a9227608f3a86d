package com.daldario.barcode.inner.spec.qrcode;

/**
 * A growing sequence of bits, the most significant bit of each value first.
 */
class BitStream {

	private byte[] bytes = new byte[64];
	private int length;

	/** Appends the low bitCount bits of value. */
	public void assign(int value, int bitCount) {
		for (int i = bitCount - 1; i >= 0; i--) {
			if (length / 8 == bytes.length) {
				byte[] larger = new byte[bytes.length * 2];
				System.arraycopy(bytes, 0, larger, 0, bytes.length);
				bytes = larger;
			}
			if (((value >>> i) & 1) != 0)
				bytes[length / 8] |= 0x80 >> (length % 8);
			length++;
		}
	}

	/** The number of bits. */
	public int length() {
		return length;
	}

	/** The bits as 8-bit codewords, the last one filled up with zeros. */
	public int[] toCodewords() {
		int[] codewords = new int[(length + 7) / 8];
		for (int i = 0; i < codewords.length; i++)
			codewords[i] = bytes[i] & 0xFF;
		return codewords;
	}
}
