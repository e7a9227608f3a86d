package com.daldario.barcode.inner.spec.qrcode;

import java.nio.charset.Charset;

import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * The data codewords of a QR Code symbol: the structured append, ECI and FNC1 headers, the data
 * in numeric, alphanumeric, byte and Kanji segments (one fixed mode, or the shortest mix of them
 * for AUTO), the terminator and the pad codewords, in the smallest version not below the one
 * asked for.
 */
class QRCodeEncoder {

	public static final int AUTO = 0;
	public static final int ALPHANUMERIC = 1;
	public static final int BYTE = 2;
	public static final int NUMERIC = 3;
	public static final int KANJI = 4;

	/** The value that stands for FNC1 in GS1 data: '%' in alphanumeric, GS in byte segments. */
	public static final int GS1_SEPARATOR = 1704194;

	/** Segment modes in the order of the tables below. */
	private static final int[] MODES = { NUMERIC, ALPHANUMERIC, BYTE, KANJI };
	private static final int[] MODE_INDICATORS = { 1, 2, 4, 8 };
	/** Character count bits by mode, for versions 1-9, 10-26 and 27-40. */
	private static final int[][] COUNT_BITS = { { 10, 12, 14 }, { 9, 11, 13 }, { 8, 16, 16 }, { 8, 10, 12 } };
	/** Bits per character, in sixths, by mode (per byte for the byte mode). */
	private static final int[] SIXTHS = { 20, 33, 48, 78 };
	private static final int[] FIRST_VERSIONS = { 1, 10, 27, 41 };

	static final Charset SHIFT_JIS = Charset.forName("Shift_JIS");

	public int dataMode;
	public int ecl;
	public int version = 1;
	public int eci = 3;
	public int fnc1Mode;
	public int applicationIndicator;
	/** 0 without structured append. */
	public int symbolCount;
	public int symbolIndex;
	public int parity;

	/** The version chosen by the last encode. */
	public int chosenVersion;

	/** The bytes of each character in a byte segment, or null where it has none. */
	private byte[][] bytes;

	/**
	 * The data codewords of the values (characters, and GS1_SEPARATOR in FNC1 modes), or null when
	 * they do not fit the mode or version 40.
	 */
	public int[] encode(int[] values) {
		Charset charset = UtilFun.eciCharset(eci);
		bytes = new byte[values.length][];
		for (int i = 0; i < values.length; i++) {
			if (values[i] == GS1_SEPARATOR)
				bytes[i] = new byte[] { 29 };
			else if (values[i] >= 0 && values[i] <= 0xFFFF && charset.newEncoder().canEncode((char) values[i]))
				bytes[i] = String.valueOf((char) values[i]).getBytes(charset);
		}
		for (int range = 0; range < 3; range++) {
			int[] modes = chooseModes(values, range);
			if (modes == null)
				return null;
			BitStream stream = new BitStream();
			writeHeaders(stream);
			for (int start = 0, end; start < values.length; start = end) {
				for (end = start + 1; end < values.length && modes[end] == modes[start]; end++)
					;
				writeSegment(stream, values, start, end, modes[start], range);
			}
			for (int v = Math.max(version, FIRST_VERSIONS[range]); v < FIRST_VERSIONS[range + 1]; v++) {
				int capacity = QRCodeVersion.dataCodewords(v, ecl);
				if (stream.length() <= capacity * 8) {
					chosenVersion = v;
					return pad(stream, capacity);
				}
			}
		}
		return null;
	}

	/** Structured append, ECI, then FNC1 in first or second position. */
	private void writeHeaders(BitStream stream) {
		if (symbolCount > 0) {
			stream.assign(3, 4);
			stream.assign(symbolIndex, 4);
			stream.assign(symbolCount - 1, 4);
			stream.assign(parity, 8);
		}
		if (eci >= 0 && eci != 3) {
			stream.assign(7, 4);
			if (eci < 128)
				stream.assign(eci, 8);
			else if (eci < 16384)
				stream.assign(0x8000 | eci, 16);
			else
				stream.assign(0xC00000 | eci, 24);
		}
		if (fnc1Mode == 1)
			stream.assign(5, 4);
		else if (fnc1Mode == 2) {
			stream.assign(9, 4);
			stream.assign(applicationIndicator, 8);
		}
	}

	/** The mode of each value; null when a value fits no allowed mode. */
	private int[] chooseModes(int[] values, int range) {
		int n = values.length;
		// cost[i][m]: the fewest sixths of a bit for the first i values, the last in mode m
		int[][] cost = new int[n + 1][4];
		int[][] from = new int[n + 1][4];
		for (int i = 1; i <= n; i++) {
			for (int m = 0; m < 4; m++) {
				cost[i][m] = Integer.MAX_VALUE;
				int chars = charCost(values, i - 1, m);
				if (chars < 0 || (dataMode != AUTO && dataMode != MODES[m]))
					continue;
				for (int p = 0; p < 4; p++) {
					if (i > 1 && cost[i - 1][p] == Integer.MAX_VALUE)
						continue;
					int c = ((i > 1) ? cost[i - 1][p] : 0) + chars + ((i > 1 && p == m) ? 0 : (4 + COUNT_BITS[m][range]) * 6);
					if (c < cost[i][m]) {
						cost[i][m] = c;
						from[i][m] = p;
					}
				}
			}
		}
		int[] modes = new int[n];
		int m = 0;
		for (int k = 1; k < 4; k++)
			if (n > 0 && cost[n][k] < cost[n][m])
				m = k;
		for (int i = n; i > 0; i--) {
			if (cost[i][m] == Integer.MAX_VALUE)
				return null;
			modes[i - 1] = m;
			m = from[i][m];
		}
		return modes;
	}

	/** The sixths of a bit value i takes in mode m, or -1 where the mode cannot hold it. */
	private int charCost(int[] values, int i, int m) {
		int value = values[i];
		if (m == 0)
			return (value >= '0' && value <= '9') ? SIXTHS[0] : -1;
		if (m == 1)
			return ((value == GS1_SEPARATOR || value < 255) && QRCodeAlphanumeric.validate(value))
					? SIXTHS[1] * ((fnc1Mode != 0 && value == '%') ? 2 : 1) : -1;
		if (m == 2)
			return (bytes[i] != null) ? SIXTHS[2] * bytes[i].length : -1;
		return (kanji(value) >= 0) ? SIXTHS[3] : -1;
	}

	/** The 13-bit Kanji mode value of a character in Shift JIS 0x8140-0x9FFC or 0xE040-0xEBBF, else -1. */
	public static int kanji(int value) {
		if (value > 0xFFFF || value < 0x80)
			return -1;
		byte[] sjis = String.valueOf((char) value).getBytes(SHIFT_JIS);
		if (sjis.length != 2)
			return -1;
		int code = (sjis[0] & 0xFF) << 8 | (sjis[1] & 0xFF);
		if (code >= 0x8140 && code <= 0x9FFC)
			code -= 0x8140;
		else if (code >= 0xE040 && code <= 0xEBBF)
			code -= 0xC140;
		else
			return -1;
		return (code >> 8) * 0xC0 + (code & 0xFF);
	}

	/** The values start..end-1 in mode m, as segments no longer than the character count allows. */
	private void writeSegment(BitStream stream, int[] values, int start, int end, int m, int range) {
		int maxCount = (1 << COUNT_BITS[m][range]) - 1;
		for (int from = start; from < end;) {
			int to = from;
			int count = 0;
			while (to < end && count + units(values, to, m) <= maxCount)
				count += units(values, to++, m);
			stream.assign(MODE_INDICATORS[m], 4);
			stream.assign(count, COUNT_BITS[m][range]);
			if (m == 0) {
				for (int i = from; i < to; i += 3) {
					int digits = Math.min(3, to - i);
					int group = 0;
					for (int k = 0; k < digits; k++)
						group = group * 10 + values[i + k] - '0';
					stream.assign(group, digits * 3 + 1);
				}
			} else if (m == 1) {
				QRCodeAlphanumeric.convert(values, from, to - from, stream, fnc1Mode != 0);
			} else if (m == 2) {
				for (int i = from; i < to; i++)
					for (int k = 0; k < bytes[i].length; k++)
						stream.assign(bytes[i][k], 8);
			} else {
				for (int i = from; i < to; i++)
					stream.assign(kanji(values[i]), 13);
			}
			from = to;
		}
	}

	/** What value i adds to the character count of a segment in mode m. */
	private int units(int[] values, int i, int m) {
		if (m == 1 && fnc1Mode != 0 && values[i] == '%')
			return 2;
		return (m == 2) ? bytes[i].length : 1;
	}

	/** The terminator, zero bits to a whole codeword, then 0xEC and 0x11 in turn up to the capacity. */
	private static int[] pad(BitStream stream, int capacity) {
		stream.assign(0, Math.min(4, capacity * 8 - stream.length()));
		int[] codewords = new int[capacity];
		int[] data = stream.toCodewords();
		System.arraycopy(data, 0, codewords, 0, data.length);
		for (int i = data.length; i < capacity; i++)
			codewords[i] = ((i - data.length) % 2 == 0) ? 0xEC : 0x11;
		return codewords;
	}
}
