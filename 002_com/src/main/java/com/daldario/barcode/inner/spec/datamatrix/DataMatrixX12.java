package com.daldario.barcode.inner.spec.datamatrix;

import com.daldario.barcode.inner.message.CtrlFuncMgr;

/**
 * Encodes input in Data Matrix X12 mode: CR, '*', '>', space, digits and A to Z, three values per
 * codeword pair. The first triplet holding another value, and one or two values left at the end,
 * follow unlatch 254 in ASCII. Slot 0 holds the count; the latch is not written.
 */
class DataMatrixX12 {

	public static int[] Convert(int[] srcStream, int offset, int dataLen) {
		int[] codewords = new int[2 * dataLen + 2];
		int len = 0;
		int i = 0;
		for (; i + 3 <= dataLen; i += 3) {
			int a = charMapping(srcStream[offset + i]);
			int b = charMapping(srcStream[offset + i + 1]);
			int c = charMapping(srcStream[offset + i + 2]);
			if (a < 0 || b < 0 || c < 0)
				break;
			int val = 1600 * a + 40 * b + c + 1;
			codewords[++len] = val / 256;
			codewords[++len] = val % 256;
		}
		codewords[++len] = 254;
		int[] ascii = DataMatrixASCII.Convert(srcStream, offset + i, dataLen - i, new CtrlFuncMgr());
		System.arraycopy(ascii, 1, codewords, len + 1, ascii[0]);
		codewords[0] = len + ascii[0];
		return codewords;
	}

	/** The X12 value of a character, -1 for one X12 does not hold. */
	private static int charMapping(int val) {
		if (val == 13)
			return 0;
		if (val == '*')
			return 1;
		if (val == '>')
			return 2;
		if (val == ' ')
			return 3;
		if (val >= '0' && val <= '9')
			return val - 44;
		if (val >= 'A' && val <= 'Z')
			return val - 51;
		return -1;
	}
}
