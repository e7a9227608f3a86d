/*
 * Builds report renderers from plain arguments: each static method creates a new Barcode,
 * DataMatrix, PDF417 or QRCode object, copies its arguments into it through setters and returns it
 * as an IJasperRenderer. No argument is checked, converted or clamped here, so valid ranges and
 * defaults are whatever the created class applies. Overloads with fewer parameters leave the
 * properties they don't set at that class's own defaults. Each call returns a new object, so
 * separate calls share no renderer.
 */
package com.daldario.barcode;

/**
 * Holds only static factory methods and no instance state, so the public constructor is never
 * needed to use it.
 */
public class BarcodeFactory {
	public BarcodeFactory() {
	}

	/**
	 * Only data and the int type code are set; checksum, sData, margins and text display keep
	 * Barcode's defaults.
	 */
	public static IJasperRenderer createLinear(int type, String data) {
		Barcode b = new Barcode();
		b.setData(data);
		b.setType(type);
		return b;
	}

	/**
	 * Same as the two-argument form, plus the checksum flag passed through unchanged.
	 */
	public static IJasperRenderer createLinear(int type, String data, boolean addCheckSum) {
		Barcode b = new Barcode();
		b.setData(data);
		b.setType(type);
		b.setAddCheckSum(addCheckSum);

		return b;
	}

	/**
	 * sData goes to setSData as given; no checksum flag is set, so Barcode's default applies.
	 */
	public static IJasperRenderer createLinear(int type, String data, String sData) {
		Barcode b = new Barcode();
		b.setData(data);
		b.setType(type);
		b.setSData(sData);

		return b;
	}

	public static IJasperRenderer createLinear(int type, String data, String sData, boolean addCheckSum) {
		Barcode b = new Barcode();
		b.setData(data);
		b.setType(type);
		b.setSData(sData);
		b.setAddCheckSum(addCheckSum);

		return b;
	}

	/**
	 * Sets every linear option in one call, and each margin side has its own argument. The
	 * DataMatrix and QRCode overloads instead copy one margin to all four sides.
	 */
	public static IJasperRenderer createLinear(int type, String data, String sData,
			float barWidth, float barHeight, float leftMargin, float rightMargin,
			float topMargin, float bottomMargin, int resolution, boolean showText, boolean addCheckSum,
			String codabarStartChar, String codabarStopChar,
			int upcENumberSystem) {

		Barcode b = new Barcode();
		b.setData(data);
		b.setType(type);
		b.setSData(sData);
		b.setBarHeight(barHeight);
		b.setBarWidth(barWidth);
		b.setLeftMargin(leftMargin);
		b.setRightMargin(rightMargin);
		b.setTopMargin(topMargin);
		b.setBottomMargin(bottomMargin);
		b.setResolution(resolution);
		b.setShowText(showText);
		b.setAddCheckSum(addCheckSum);
		b.setCodabarStartChar(codabarStartChar);
		b.setCodabarStopChar(codabarStopChar);
		b.setUPCENumberSystem(upcENumberSystem);

		return b;
	}

	/**
	 * Encoding and format are int codes handed to DataMatrix unchanged; module size, resolution
	 * and margins stay at their defaults.
	 */
	public static IJasperRenderer createDataMatrix(String data, int encoding, int format) {
		DataMatrix dm = new DataMatrix();

		dm.setData(data);
		dm.setEncoding(encoding);
		dm.setFormat(format);

		return dm;
	}

	public static IJasperRenderer createDataMatrix(String data, int encoding, int format, float moduleSize) {
		DataMatrix dm = new DataMatrix();

		dm.setData(data);
		dm.setEncoding(encoding);
		dm.setFormat(format);
		dm.setModuleSize(moduleSize);

		return dm;
	}

	/**
	 * The single margin is copied to all four sides, so margin 2.0 gives left, right, top and
	 * bottom of 2.0 each.
	 */
	public static IJasperRenderer createDataMatrix(String data, int encoding, int format, int resolution, float moduleSize, boolean processTilde, float margin) {
		DataMatrix dm = new DataMatrix();

		dm.setData(data);
		dm.setEncoding(encoding);
		dm.setFormat(format);
		dm.setResolution(resolution);
		dm.setModuleSize(moduleSize);
		dm.setProcessTilde(processTilde);
		dm.setLeftMargin(margin);
		dm.setRightMargin(margin);
		dm.setTopMargin(margin);
		dm.setBottomMargin(margin);

		return dm;
	}

	/**
	 * Only data and data mode are set; row and column counts, module width and margins keep
	 * PDF417's defaults.
	 */
	public static IJasperRenderer createPDF417(String data, int dataMode) {
		PDF417 b = new PDF417();
		b.setData(data);
		b.setDataMode(dataMode);
		return b;
	}

	/**
	 * moduleWidth is stored through setBarWidth and aspectRatio through setBarRatio, so the
	 * parameter names differ from the property names.
	 */
	public static IJasperRenderer createPDF417(
			String data,
			int dataMode,
			int rowCount,
			int colCount,
			float moduleWidth,
			double aspectRatio,
			float leftMargin,
			float rightMargin,
			float topMargin,
			float bottomMargin) {

		PDF417 b = new PDF417();
		b.setData(data);
		b.setDataMode(dataMode);
		b.setRowCount(rowCount);
		b.setColumnCount(colCount);
		b.setBarWidth(moduleWidth);
		b.setBarRatio(aspectRatio);
		b.setLeftMargin(leftMargin);
		b.setRightMargin(rightMargin);
		b.setTopMargin(topMargin);
		b.setBottomMargin(bottomMargin);

		return b;
	}

	/**
	 * Extends the ten-argument form with ecl and the truncated flag, both passed through as given.
	 */
	public static IJasperRenderer createPDF417(
			String data,
			int dataMode,
			int rowCount,
			int colCount,
			float moduleWidth,
			double aspectRatio,
			float leftMargin,
			float rightMargin,
			float topMargin,
			float bottomMargin,
			int ecl,
			boolean truncated) {

		PDF417 b = new PDF417();
		b.setData(data);
		b.setDataMode(dataMode);
		b.setRowCount(rowCount);
		b.setColumnCount(colCount);
		b.setBarWidth(moduleWidth);
		b.setBarRatio(aspectRatio);
		b.setLeftMargin(leftMargin);
		b.setRightMargin(rightMargin);
		b.setTopMargin(topMargin);
		b.setBottomMargin(bottomMargin);
		b.setEcl(ecl);
		b.setTruncated(truncated);

		return b;
	}

	/**
	 * Macro file index, segment index and segment count are stored as given; nothing here checks
	 * that the segment index is below the segment count.
	 */
	public static IJasperRenderer createPDF417(
			String data,
			int dataMode,
			int rowCount,
			int colCount,
			float moduleWidth,
			double aspectRatio,
			float leftMargin,
			float rightMargin,
			float topMargin,
			float bottomMargin,
			int ecl,
			boolean truncated,
			boolean macro,
			int macroFileIndex,
			int macroSegmentIndex,
			int macroSegmentCount) {


		PDF417 b = new PDF417();
		b.setData(data);
		b.setDataMode(dataMode);
		b.setRowCount(rowCount);
		b.setColumnCount(colCount);
		b.setBarWidth(moduleWidth);
		b.setBarRatio(aspectRatio);
		b.setLeftMargin(leftMargin);
		b.setRightMargin(rightMargin);
		b.setTopMargin(topMargin);
		b.setBottomMargin(bottomMargin);
		b.setEcl(ecl);
		b.setTruncated(truncated);
		b.setMacro(macro);
		b.setMacroFileIndex(macroFileIndex);
		b.setMacroSegmentIndex(macroSegmentIndex);
		b.setMacroSegmentCount(macroSegmentCount);

		return b;
	}

	/**
	 * Sets data, encoding and version only; ecl, module size and margins keep QRCode's defaults.
	 */
	public static IJasperRenderer createQRCode(String data, int encoding, int version) {
		QRCode qr = new QRCode();

		qr.setData(data);
		qr.setEncoding(encoding);
		qr.setVersion(version);

		return qr;
	}

	public static IJasperRenderer createQRCode(String data, int encoding, int version, int ecl) {
		QRCode qr = new QRCode();

		qr.setData(data);
		qr.setEncoding(encoding);
		qr.setVersion(version);
		qr.setEcl(ecl);

		return qr;
	}

	/**
	 * As with DataMatrix, one margin value is applied to all four sides.
	 */
	public static IJasperRenderer createQRCode(String data, int encoding, int version, int ecl,
			float moduleSize, float margin) {
		QRCode qr = new QRCode();

		qr.setData(data);
		qr.setEncoding(encoding);
		qr.setVersion(version);
		qr.setEcl(ecl);
		qr.setModuleSize(moduleSize);
		qr.setLeftMargin(margin);
		qr.setRightMargin(margin);
		qr.setTopMargin(margin);
		qr.setBottomMargin(margin);

		return qr;
	}

	/**
	 * The structured-append flag, count and index are stored independently; their consistency is
	 * left to QRCode.
	 */
	public static IJasperRenderer createQRCode(
			String data,
			int encoding,
			int version,
			int ecl,
			boolean structuredAppend,
			int appendCount,
			int appendIndex) {

		QRCode qr = new QRCode();

		qr.setData(data);
		qr.setEncoding(encoding);
		qr.setVersion(version);
		qr.setEcl(ecl);
		qr.setSupportStructuredAppend(structuredAppend);
		qr.setAppendCount(appendCount);
		qr.setAppendIndex(appendIndex);

		return qr;
	}

	/**
	 * mode is stored through setFnc1Mode and the byte indicator through setApplicationIndicator.
	 */
	public static IJasperRenderer createQRCode(String data, int encoding, int version, int ecl,
			int mode, byte indicator) {

		QRCode qr = new QRCode();

		qr.setData(data);
		qr.setEncoding(encoding);
		qr.setVersion(version);
		qr.setEcl(ecl);
		qr.setFnc1Mode(mode);
		qr.setApplicationIndicator(indicator);

		return qr;
	}

	/**
	 * Combines every QRCode option; isTilde goes to setProcessTilde and the one margin value is
	 * copied to all four sides.
	 */
	public static IJasperRenderer createQRCode(
			String data,
			int encoding,
			int version,
			int ecl,
			boolean structuredAppend,
			int appendCount,
			int appendIndex,
			int mode,
			byte indicator,
			int eci,
			boolean isTilde,
			float moduleSize,
			float margin) {

		QRCode qr = new QRCode();

		qr.setData(data);
		qr.setEncoding(encoding);
		qr.setVersion(version);
		qr.setEcl(ecl);
		qr.setSupportStructuredAppend(structuredAppend);
		qr.setAppendCount(appendCount);
		qr.setAppendIndex(appendIndex);
		qr.setFnc1Mode(mode);
		qr.setApplicationIndicator(indicator);
		qr.setEci(eci);
		qr.setProcessTilde(isTilde);
		qr.setModuleSize(moduleSize);
		qr.setLeftMargin(margin);
		qr.setRightMargin(margin);
		qr.setTopMargin(margin);
		qr.setBottomMargin(margin);


		return qr;
	}
}
