package com.daldario.barcode.inner.spec.qrcode;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.BasicSpec;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * QR Code (type 103), ISO/IEC 18004. Data mode 0 AUTO, 1 alphanumeric, 2 byte, 3 numeric,
 * 4 Kanji; level 0 L, 1 M, 2 Q, 3 H; a version too small for the data is raised. "~9" and a
 * decimal Shift JIS code in the data stand for that Kanji character (ixteren's
 * setQRCodeKanjiData writes them). The rows returned by translate2D hold the quiet zone above
 * and below; the engine adds it left and right.
 */
public class SpecQRCode extends BasicSpec {

	private static final int QUIET_ZONE = 4;

	private final QRCodeEncoder encoder = new QRCodeEncoder();

	/** symbolCount 0 means no structured append; symbolIndex counts from 0. */
	public SpecQRCode(int dataMode, int ecl, int version, int eci, int fnc1Mode, int applicationIndicator,
			int symbolCount, int symbolIndex, int parity) {
		this.type = 103;
		featureChecksum = FEATURE_MANDATORY;
		featureQuietZone = FEATURE_MANDATORY;
		featureBearerBar = FEATURE_UNSUPPORTED;
		featureHRI = FEATURE_UNSUPPORTED;
		quietZoneType = QUIET_ZONE;
		encoder.dataMode = dataMode;
		encoder.ecl = ecl;
		encoder.version = Math.max(1, version);
		encoder.eci = eci;
		encoder.fnc1Mode = fnc1Mode;
		encoder.applicationIndicator = applicationIndicator;
		encoder.symbolCount = symbolCount;
		encoder.symbolIndex = symbolIndex;
		encoder.parity = parity;
	}

	@Override
	protected boolean validate(int aCharVal) {
		return true;
	}

	/** The data codewords; null when the settings or data cannot be encoded. */
	@Override
	public int[] convertCodeword(UserInput userInput) {
		if (encoder.dataMode < 0 || encoder.dataMode > 4 || encoder.ecl < 0 || encoder.ecl > 3
				|| encoder.eci > 999999 || encoder.symbolCount > 16
				|| (encoder.symbolCount > 0 && (encoder.symbolIndex < 0 || encoder.symbolIndex >= encoder.symbolCount)))
			return null;
		int[] source = userInput.getValidMsgValSeq(true);
		int[] values = new int[source.length];
		int count = 0;
		for (int i = 0; i < source.length; i++) {
			int value = source[i];
			int end = i + 2;
			if (value == '~' && i + 1 < source.length && source[i + 1] == '9') {
				while (end < source.length && end - i < 7 && source[end] >= '0' && source[end] <= '9')
					end++;
			}
			if (end > i + 2) {
				value = kanjiOfCode(source, i + 2, end);
				i = end - 1;
			} else if (value == UserInput.FNC1) {
				// FNC1 in first position is the mode itself; elsewhere it separates GS1 fields
				if (count == 0 && encoder.fnc1Mode == 1)
					continue;
				value = (encoder.fnc1Mode != 0) ? QRCodeEncoder.GS1_SEPARATOR : 29;
			} else if (value > 0xFFFF)
				continue;
			values[count++] = value;
		}
		int[] data = new int[count];
		System.arraycopy(values, 0, data, 0, count);
		return encoder.encode(data);
	}

	/** The character whose Shift JIS code is the decimal number in source[from..end-1]. */
	private static int kanjiOfCode(int[] source, int from, int end) {
		int code = 0;
		for (int i = from; i < end; i++)
			code = code * 10 + source[i] - '0';
		String text = new String(new byte[] { (byte) (code >> 8), (byte) code }, QRCodeEncoder.SHIFT_JIS);
		return (code > 0xFF && code <= 0xFFFF && text.length() == 1) ? text.charAt(0) : -1;
	}

	/** The error correction codewords added and the blocks interleaved. */
	@Override
	public int[] appendCheckSum(int[] codewordSeq) {
		return QRCodeVersion.addErrorCorrection(codewordSeq, encoder.chosenVersion, encoder.ecl);
	}

	@Override
	public AbstractBar[] translate(int[] codewordSeq) {
		return null;
	}

	/** One row of bars and spaces per module row, with the quiet zone rows above and below. */
	@Override
	public AbstractBar[][] translate2D(int[] codewordSeq) {
		boolean[][] modules = QRCodeMatrix.build(codewordSeq, encoder.chosenVersion, encoder.ecl);
		return UtilFun.moduleRows(modules, QUIET_ZONE);
	}

	@Override
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum) {
		return null;
	}
}
