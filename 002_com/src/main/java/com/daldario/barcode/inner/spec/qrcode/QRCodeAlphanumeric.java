/*
 * Packs a run of input values into QR alphanumeric bits. Each value below 255 becomes its index in
 * a 45-entry table, and indices are taken in pairs. Each pair goes to the BitStream as
 * 45*first+second with width 11, and a lone last index with width 6. With GS1 on, values from
 * 1704194 to 1704199 are written as '%', and each literal '%' is doubled.
 */
package com.daldario.barcode.inner.spec.qrcode;

/**
 * The QRCodeAlphanumeric class is used to convert to alphanumeric mode.
 */
class QRCodeAlphanumeric {
	
	/**
	 * Table order gives the index: digits are 0-9, A-Z are 10-35, then space is 36 through ':' at
	 * 44.
	 */
	private static char[] ENCODEABLE_CHAR_SET = { '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
		'J', 'K','L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
		'W', 'X', 'Y', 'Z', ' ', '$', '%', '*', '+', '-',
		'.', '/', ':' };
	
	protected static boolean validate(int[] inputMsg) {
		for(int i=0;i<inputMsg.length;i++) {
			if (!validate(inputMsg[i]))
				return false;
		}
		return true;
	}
	
	/**
	 * Besides the table characters, accepts the ranges 1704194-1704199 and 1704210-1704215;
	 * convert writes nothing for the second range.
	 */
	protected static boolean validate(int ch) {
		if (ch>=1704194 && ch <= 1704199)
			return true;
		
		if (ch>=1704210 && ch <= 1704215)
			return true;
		
		if ((ch >= '0' && ch <= '9')|| (ch >= 'A' && ch <= 'Z') || (ch == ' '
				|| ch == '$' || ch == '%' || ch == '*' || ch == '+'
				|| ch == '-' || ch == '.' || ch == '/' || ch == ':'))
			return true;
		
		return false;
	}
	
	/**
	 * Convert a segment data to Alphanumeric format.
	 * @param srcStream
	 * @param offset
	 * @param dataLen
	 * @param bufStream
	 * @param gs1Enable
	 */
	public static  void convert(int [] srcStream, int offset,
			int dataLen, BitStream bufStream, boolean gs1Enable) {
		int gs1EscCnt = 0;
		
		if (gs1Enable) {
			for(int i=0;i<dataLen;i++) {
				if (srcStream[offset+i]>=1704194 && srcStream[offset+i]<=1704199) {
					gs1EscCnt++;
				}
			}
		}
		
		int numOfPercent = 0;
		if (gs1Enable) {
			for(int i=0;i<dataLen;i++) {
				if ((char)srcStream[offset+i]=='%') {
					numOfPercent++;
				}
			}
		}
		
		// Sized for one index per value, plus one more per escape value and per '%' when GS1 is
		// on.
		int [] encodedStream = new int[dataLen+gs1EscCnt+numOfPercent];
		int desIdx = 0;
		for(int i=0;i<dataLen;i++) {
			if (srcStream[offset+i]>=1704194 && srcStream[offset+i]<=1704199) {
				encodedStream[desIdx++] = QRCodeAlphanumeric.getEncodeCharIndex('%');
			} else if (srcStream[offset+i]<255) {
				char ch = (char) srcStream[offset+i];
				encodedStream[desIdx++] = QRCodeAlphanumeric.getEncodeCharIndex(ch);
				if (gs1Enable && ch=='%') {
					encodedStream[desIdx++] = QRCodeAlphanumeric.getEncodeCharIndex('%');
				}
			}
		}
		
		// Example: "AC" gives indices 10 and 12, so 45*10+12 = 462; the largest pair, 44 and 44,
		// is 2024, which fits 11 bits, and a lone index of at most 44 fits 6.
		for (int i = 0; i < desIdx / 2; i++) {
			bufStream.assign(45 * encodedStream[2 * i] + encodedStream[2 * i + 1], 11);
		}
		if (desIdx % 2 == 1) {
			bufStream.assign(encodedStream[desIdx-1], 6);
		}
	}
	
	/**
	 * Return the index of the character in the alphanumeric character set,
	 * or -1 if it is not found.
	 * @param aChar
	 */
	private static int getEncodeCharIndex(char aChar) {
		for(int i=0;i<ENCODEABLE_CHAR_SET.length;i++) {
			if (aChar == ENCODEABLE_CHAR_SET[i])
				return i;
		}
		return -1;
	}
	
}
