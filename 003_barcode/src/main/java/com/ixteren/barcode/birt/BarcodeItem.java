/*
 * Builds barcode images for a BIRT report item whose settings are all stored as named properties
 * on an ExtendedItemHandle. The string constants are the property keys, and each getter and setter
 * pair reads or writes one key on that handle. constructBarcode reads the stored symbology index
 * and maps it to the library's numeric type. It then copies the settings that symbology uses onto
 * a fresh BarCode, applies the requested size and returns the drawn bytes. Nothing is cached
 * between renders, so a value written through any setter is seen by the next constructBarcode
 * call.
 */
package com.ixteren.barcode.birt;

import com.ixteren.barcode.BarCode;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.extension.ReportItem;

/**
 * Holds only the model handle as instance state; the option arrays below are static and shared by
 * every instance.
 */
public class BarcodeItem extends ReportItem {

	/**
	 * Extension name under which this item is known to BIRT.
	 */
	public static final String EXTENSION_NAME = "Barcode"; //$NON-NLS-1$
	/**
	 * Stores an int index into BARCODE_ITEM_OPTIONS, not the library's own type code;
	 * constructBarcode performs that translation.
	 */
	public static final String SYMBOLOGY = "symbology"; //$NON-NLS-1$
	public static final String CODE_TO_ENCODE = "codeToEncode"; //$NON-NLS-1$
	public static final String CHECK_SUM_ENABLED = "checksumEnabled"; //$NON-NLS-1$

	public static final String BARCODE_UNIT = "barcodeUnit"; //$NON-NLS-1$
	public static final String X_MODULE = "xModule"; //$NON-NLS-1$
	public static final String Y_MODULE = "yModule"; //$NON-NLS-1$
	public static final String LEFT_MARGIN = "leftMargin"; //$NON-NLS-1$
	/**
	 * The key string must match the stored property name character for character, so it is used
	 * exactly as written here.
	 */
	public static final String RIGHT_MARGIN = "rigntMargin"; //$NON-NLS-1$
	public static final String TOP_MARGIN = "topMargin"; //$NON-NLS-1$
	public static final String BOTTOM_MARGIN = "bottomMargin"; //$NON-NLS-1$
	public static final String DPI = "dpi"; //$NON-NLS-1$
	public static final String ORIENTATION = "orientation"; //$NON-NLS-1$
	public static final String BARCODE_WIDTH = "barCodeWidth"; //$NON-NLS-1$
	public static final String BARCODE_HEIGHT = "barCodeHeight"; //$NON-NLS-1$
	public static final String DISPLAY_TEXT = "displayText"; //$NON-NLS-1$
	public static final String DISPLAY_CHECK_SUM = "displayChecksum"; //$NON-NLS-1$
	public static final String TEXT_FONT = "textFont"; //$NON-NLS-1$
	public static final String SUP_DATA = "supData"; //$NON-NLS-1$
	public static final String SUPPLEMENT_CODE = "supplementCode"; //$NON-NLS-1$
	public static final String DISPLAY_START_STOP = "displayStartStop"; //$NON-NLS-1$
	public static final String WIDE_NARROW_RATIO = "wideNarrowRatio"; //$NON-NLS-1$
	public static final String BEARER_BAR = "bearerBar"; //$NON-NLS-1$
	public static final String TILDE_ENABLED = "tildeEnabled"; //$NON-NLS-1$
	public static final String ECI = "eci"; //$NON-NLS-1$
	public static final String FNC1 = "fnc1"; //$NON-NLS-1$
	public static final String APPLICATION_INDICATOR = "applicationIndicator"; //$NON-NLS-1$
	public static final String DATAMATRIXT_DATA_MODE = "dataMatrixDataMode"; //$NON-NLS-1$

	public static final String DATAMATRIXT_FORMAT_MODE = "dataMatrixFormatMode"; //$NON-NLS-1$
	public static final String QRCODE_DATA_MODE = "qrCodeDataMode"; //$NON-NLS-1$
	public static final String QRCODE_ECL = "qrCodeEcl"; //$NON-NLS-1$

	public static final String QRCODE_VERSION = "qrCodeVersion"; //$NON-NLS-1$
	public static final String PDF417_DATA_MODE = "pdf417DataMode"; //$NON-NLS-1$

	public static final String PDF417_ECL = "pdf417Ecl"; //$NON-NLS-1$
	public static final String PDF417_ROW_COUNT = "pdf417RowCount"; //$NON-NLS-1$

	public static final String PDF417_COLUMN_COUNT = "pdf417ColumnCount"; //$NON-NLS-1$
	public static final String PDF417_TRUNCATED = "pdf417Truncate"; //$NON-NLS-1$
	public static final String PDF417_X_TO_Y_RATIO = "pdf417XtoYRatio"; //$NON-NLS-1$

	public static final String GROUP_ENABLED = "groupEnable"; //$NON-NLS-1$
	public static final String GROUP_ITEM_COUNT = "groupItemCount"; //$NON-NLS-1$
	public static final String GROUP_ITEM_ID = "groupItemId"; //$NON-NLS-1$
	public static final String GROUP_ID = "groupId"; //$NON-NLS-1$

	/**
	 * Order matters: constructBarcode branches on an entry's position, so for example index 42 is
	 * QRCODE, 43 is DATAMATRIX and 44 is PDF417. Inserting or reordering entries would change
	 * which symbology saved reports render.
	 */
	public static final String[] BARCODE_ITEM_OPTIONS = { "CODABAR", "CODE11", "CODE25", "CODE39", "CODE39EX", "CODE93",
			"CODE128", "CODE128A", "CODE128B", "CODE128C", "EAN8", "EAN8_2", "EAN8_5", "EAN13", "EAN13_2", "EAN13_5",
			"EAN128", "ISBN", "ISBN_2", "ISBN_5", "ISSN", "ISSN_2", "ISSN_5", "ITF14", "INTERLEAVED25", "IDENTCODE",
			"LEITCODE", "MSI", "MSI10", "MSI11", "MSI1010", "MSI1110", "ONECODE", "PLANET", "POSTNET", "RM4SCC",
			"UPCA", "UPCA_2", "UPCA_5", "UPCE", "UPCE_2", "UPCE_5", "QRCODE", "DATAMATRIX", "PDF417" };
	/**
	 * Index 0 is "false" and index 1 is "true", which matches convertInt2Boolean treating only the
	 * stored value 1 as true.
	 */
	public static final String[] BARCODE_BOOLEAN_OPTIONS = { "false", "true" };
	public static final String[] BARCODE_CODABAR_CHAR_OPTIONS = { "A", "B", "C", "D" };
	public static final String[] BARCODE_CODE128_CODESET = { "Auto", "A", "B", "C" };
	public static final String[] BARCODE_ITF14_BEARERBAR = { "NONE", "FRAME", "TOPBOTTOM" };
	public static final String[] BARCODE_UOM = { "Pixel", "Inch", "CM" };
	public static final String[] BARCODE_ROTATE = { "0", "90", "180", "270" };

	public static final String[] BARCODE_DM_DATA_MODE = { "AUTO", "ASCII", "C40", "TEXT", "X12", "EDIFACT", "BASE256" };
	public static final String[] BARCODE_DM_FORMAT_MODE = { "10X10", "12X12", "14X14", "16X16", "18X18", "20X20",
			"22X22", "24X24", "26X26", "32X32", "36X36", "40X40", "44X44", "48X48", "52X52", "64X64", "72X72", "80X80",
			"88X88", "96X96", "104X104", "120X120", "132X132", "144X144", "8X18", "8X32", "12X26", "12X36", "16X36",
			"16X48" };
	public static final String[] BARCODE_FNC1_MODE = { "None", "Enable" };
	public static final String[] BARCODE_PDF_DATA_MODE = { "AUTO", "TEXT", "BYTE", "NUMERIC" };
	public static final String[] BARCODE_PDF_ECL = { "0", "1", "2", "3", "4", "5", "6", "7", "8" };
	/**
	 * Filled by the constructor with "3" through "90", which is 88 entries, so entry i holds the
	 * text of i + 3 rows.
	 */
	public static final String[] BARCODE_PDF_ROW_COUNT = new String[88];
	/**
	 * Filled by the constructor with "1" through "30", so entry i holds the text of i + 1 columns.
	 */
	public static final String[] BARCODE_PDF_COLUMN_COUNT = new String[30];
	public static final String[] BARCODE_QR_DATA_MODE = { "AUTO", "ALPHANUMERIC", "BYTE", "NUMERIC", "KANJI" };
	public static final String[] BARCODE_QR_ECL = { "L", "M", "Q", "H" };
	/**
	 * Filled by the constructor with "1" through "40", so entry i holds version i + 1.
	 */
	public static final String[] BARCODE_QR_VERSION = new String[40];
	/**
	 * Every property read and write goes through this handle; the item keeps no copies of the
	 * values.
	 */
	private ExtendedItemHandle modelHandle;

	/**
	 * Package-private, so only code in this package creates items. Each construction rewrites the
	 * three shared numeric arrays with the same values before storing the handle.
	 */
	BarcodeItem(ExtendedItemHandle modelHandle) {
		// Loop bounds and the i - 3 shift fill all 88 slots exactly; for example i = 3 writes "3"
		// to slot 0 and i = 90 writes "90" to slot 87.
		for (int i = 3; i <= 90; i++) {
			BARCODE_PDF_ROW_COUNT[i - 3] = i + "";//$NON-NLS-1$
		}
		for (int i = 1; i <= 30; i++) {
			BARCODE_PDF_COLUMN_COUNT[i - 1] = i + "";//$NON-NLS-1$
		}
		for (int i = 1; i <= 40; i++) {
			BARCODE_QR_VERSION[i - 1] = i + "";//$NON-NLS-1$
		}
		this.modelHandle = modelHandle;
	}

	public ExtendedItemHandle getModelHandle() {
		return modelHandle;
	}

	/**
	 * Width and height come from the caller and are applied last, whatever the symbology. data is
	 * always encoded, while supdata is used only by the supplement-carrying linear types. Returns
	 * null if drawing throws.
	 */
	public byte[] constructBarcode(int width, int height, String data, String supdata) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BarCode barcode = new BarCode();

		// The stored symbology is an index into BARCODE_ITEM_OPTIONS; map it to the library's type code
		int barcodeType = getSymbology();
		// Covers the 2D types: 43, 44 and 42 are replaced by the library codes 202, 203 and 201.
		// Only X, not Y, is set for them, and checksum and display-text settings are not applied
		// to them.
		if (barcodeType == 43) {// DATAMATRIX
			barcodeType = 202;
			barcode.setSymbology(barcodeType);
			barcode.setCodeToEncode(data);
			barcode.setTildeEnabled(convertInt2Boolean(getTildeEnabled()));
			barcode.setDataMatrixDataMode(getDataMatrixDataMode());
			barcode.setDataMatrixFormatMode(getDataMatrixFormatMode());
			barcode.setFnc1(getFNC1());

			barcode.setGroupEnabled(convertInt2Boolean(getGroupEnabled()));// Group
			barcode.setGroupItemCount(getGroupItemCount());
			barcode.setGroupItemId(getGroupItemId());
			barcode.setGroupId(getGroupId());

			barcode.setUOM(getBarcodeUnit());// Size and margins
			barcode.setX(getX());
			barcode.setLeftMargin(getLeftMargin());
			barcode.setRightMargin(getRightMargin());
			barcode.setTopMargin(getTopMargin());
			barcode.setBottomMargin(getBottomMargin());
			barcode.setDpi(getDPI());
			barcode.setOrientation(getOrientation());
		} else if (barcodeType == 44) {// PDF417

			// PDF417 takes FNC1 neither here nor below, unlike the Data Matrix and QR branches.
			barcodeType = 203;
			barcode.setSymbology(barcodeType);
			barcode.setCodeToEncode(data);
			barcode.setTildeEnabled(convertInt2Boolean(getTildeEnabled()));
			barcode.setPdf417DataMode(getPDF417DataMode());
			barcode.setPdf417Ecl(getPDF417ECL());
			// The stored row count is an index into BARCODE_PDF_ROW_COUNT, so 3 is added to get
			// the real count; for example, index 5 gives 8 rows.
			barcode.setPdf417RowCount(getPDF417RowCount() + 3);
			// The stored column count is an index into BARCODE_PDF_COLUMN_COUNT, so 1 is added;
			// for example, index 0 gives 1 column.
			barcode.setPdf417ColumnCount(getPDF417ColumnCount() + 1);
			barcode.setPdf417Truncated(convertInt2Boolean(getPDF417Truncated()));

			barcode.setGroupEnabled(convertInt2Boolean(getGroupEnabled()));// Group
			barcode.setGroupItemCount(getGroupItemCount());
			barcode.setGroupItemId(getGroupItemId());
			barcode.setGroupId(getGroupId());

			barcode.setUOM(getBarcodeUnit());// Size and margins
			barcode.setX(getX());
			// Module height for PDF417 is expressed through this ratio to X rather than through a
			// separate Y value.
			barcode.setPdf417XtoYRatio(getPDF417XtoYRatio());
			barcode.setLeftMargin(getLeftMargin());
			barcode.setRightMargin(getRightMargin());
			barcode.setTopMargin(getTopMargin());
			barcode.setBottomMargin(getBottomMargin());
			barcode.setDpi(getDPI());
			barcode.setOrientation(getOrientation());
		} else if (barcodeType == 42) {// QRCODE

			barcodeType = 201;
			barcode.setSymbology(barcodeType);
			barcode.setCodeToEncode(data);
			barcode.setTildeEnabled(convertInt2Boolean(getTildeEnabled()));
			barcode.setQrCodeDataMode(getQRCodeDataMode());
			barcode.setQrCodeEcl(getQRCodeECL());
			barcode.setFnc1(getFNC1());
			// The stored version is an index into BARCODE_QR_VERSION, so index 0 becomes version 1
			// and index 39 becomes version 40.
			barcode.setQrCodeVersion(getQRCodeVersion() + 1);
			barcode.setGroupEnabled(convertInt2Boolean(getGroupEnabled()));// Group
			barcode.setGroupItemCount(getGroupItemCount());
			barcode.setGroupItemId(getGroupItemId());
			barcode.setGroupId(getGroupId());
			barcode.setUOM(getBarcodeUnit());// Size and margins
			barcode.setX(getX());
			barcode.setLeftMargin(getLeftMargin());
			barcode.setRightMargin(getRightMargin());
			barcode.setTopMargin(getTopMargin());
			barcode.setBottomMargin(getBottomMargin());
			barcode.setDpi(getDPI());
			barcode.setOrientation(getOrientation());
		} else {

			// Linear types map to library code index + 1; for example, CODABAR at index 0 becomes
			// 1 and UPCE_5 at index 41 becomes 42. An index outside 0 to 41 matches no branch, so
			// no symbology is set, but the steps after the chain still run.
			if (barcodeType == 0) {
				barcode.setSymbology(1);
				// Wide-to-narrow ratio is passed only for indices 0, 2, 3, 4 and 23 to 26; other
				// linear types keep the BarCode default.
				barcode.setWideNarrowRatio(getWideNarrowRatio());

			} else if (barcodeType == 1) {
				barcode.setSymbology(2);

			} else if (barcodeType == 2) {
				barcode.setSymbology(3);
				barcode.setWideNarrowRatio(getWideNarrowRatio());

			} else if (barcodeType == 3) {
				barcode.setSymbology(4);
				barcode.setWideNarrowRatio(getWideNarrowRatio());
				// Start/stop display is applied only to indices 3 and 4.
				barcode.setDisplayStartStop(convertInt2Boolean(getDisplayStartStop()));

			} else if (barcodeType == 4) {
				barcode.setSymbology(5);
				barcode.setWideNarrowRatio(getWideNarrowRatio());
				barcode.setDisplayStartStop(convertInt2Boolean(getDisplayStartStop()));

			} else if (barcodeType == 5) {
				barcode.setSymbology(6);
			} else if (barcodeType == 6) {
				barcode.setSymbology(7);
			} else if (barcodeType == 7) {
				barcode.setSymbology(8);
			} else if (barcodeType == 8) {
				barcode.setSymbology(9);
			} else if (barcodeType == 9) {
				barcode.setSymbology(10);
			} else if (barcodeType == 10) {
				barcode.setSymbology(11);
			} else if (barcodeType == 11) {
				barcode.setSymbology(12);
				// Supplement data is passed only for the _2 and _5 variants (indices 11, 12, 14,
				// 15, 18, 19, 21, 22 and 37 to 41); other types ignore supdata.
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 12) {
				barcode.setSymbology(13);
				barcode.setSupplementCode(supdata);

			} else if (barcodeType == 13) {
				barcode.setSymbology(14);
			} else if (barcodeType == 14) {
				barcode.setSymbology(15);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 15) {
				barcode.setSymbology(16);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 16) {
				barcode.setSymbology(17);

			} else if (barcodeType == 17) {
				barcode.setSymbology(18);
			} else if (barcodeType == 18) {
				barcode.setSymbology(19);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 19) {
				barcode.setSymbology(20);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 20) {
				barcode.setSymbology(21);
			} else if (barcodeType == 21) {
				barcode.setSymbology(22);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 22) {
				barcode.setSymbology(23);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 23) {
				barcode.setSymbology(24);
				// Bearer bar is set only for ITF14 at index 23.
				barcode.setBearerBar(getBearerBar());
				barcode.setWideNarrowRatio(getWideNarrowRatio());
			} else if (barcodeType == 24) {
				barcode.setSymbology(25);
				barcode.setWideNarrowRatio(getWideNarrowRatio());
			} else if (barcodeType == 25) {
				barcode.setSymbology(26);
				barcode.setWideNarrowRatio(getWideNarrowRatio());
			} else if (barcodeType == 26) {
				barcode.setSymbology(27);
				barcode.setWideNarrowRatio(getWideNarrowRatio());

			} else if (barcodeType == 27) {
				barcode.setSymbology(28);
			} else if (barcodeType == 28) {
				barcode.setSymbology(29);
			} else if (barcodeType == 29) {
				barcode.setSymbology(30);
			} else if (barcodeType == 30) {
				barcode.setSymbology(31);
			} else if (barcodeType == 31) {
				barcode.setSymbology(32);
			} else if (barcodeType == 32) {
				barcode.setSymbology(33);
			} else if (barcodeType == 33) {
				barcode.setSymbology(34);
			} else if (barcodeType == 34) {
				barcode.setSymbology(35);
			} else if (barcodeType == 35) {
				barcode.setSymbology(36);
			} else if (barcodeType == 36) {
				barcode.setSymbology(37);
			} else if (barcodeType == 37) {
				barcode.setSymbology(38);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 38) {
				barcode.setSymbology(39);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 39) {
				barcode.setSymbology(40);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 40) {
				barcode.setSymbology(41);
				barcode.setSupplementCode(supdata);
			} else if (barcodeType == 41) {
				barcode.setSymbology(42);
				barcode.setSupplementCode(supdata);
			}

			// These steps run for every linear index, including one that matched no branch above.
			barcode.setCodeToEncode(data);
			// Checksum is applied only on the linear path; the stored int is 1 for true, and any
			// other value is false.
			barcode.setChecksumEnabled(convertInt2Boolean(getChecksumEnabled()));
			barcode.setTildeEnabled(convertInt2Boolean(getTildeEnabled()));
			// Linear types get both X and Y plus text display, which the 2D branches do not set.
			setLinearBarcodeSizeText(barcode);

		}

		// Applied after all symbology settings so the caller's size is used for every type; the
		// BARCODE_WIDTH and BARCODE_HEIGHT properties are not read here.
		barcode.setBarcodeWidth(width);
		barcode.setBarcodeHeight(height);

		// Stays null unless draw and toByteArray both complete, so a null return signals a failed
		// render.
		byte[] bytes = null;
		try {
			// The whole image is buffered in memory, and the returned array is taken from that
			// buffer.
			barcode.draw(baos);
			bytes = baos.toByteArray();

			// Closing happens only after the bytes are copied, so a close failure cannot lose the
			// result.
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					// Ignore I/O exception
				}
			}
		} catch (Exception e) {
		}
		// Any exception from draw is caught above with nothing logged, so the caller sees only
		// null.
		return bytes;

	}

	/**
	 * Shared by all linear types: it copies unit, X and Y, the four margins, DPI, orientation and
	 * the display-text flag from the handle.
	 */
	private void setLinearBarcodeSizeText(BarCode barcode) {
		barcode.setUOM(getBarcodeUnit());
		barcode.setX(getX());
		barcode.setY(getY());
		barcode.setLeftMargin(getLeftMargin());
		barcode.setRightMargin(getRightMargin());
		barcode.setTopMargin(getTopMargin());
		barcode.setBottomMargin(getBottomMargin());
		barcode.setDpi(getDPI());
		barcode.setOrientation(getOrientation());
		barcode.setDisplayText(convertInt2Boolean(getDisplayText()));
		// Rebuilds the font from the BarCode's own current family, style and size; the TEXT_FONT
		// property is not consulted here.
		Font currFont = barcode.getTextFont();
		barcode.setTextFont(new Font(currFont.getFamily(), currFont.getStyle(), currFont.getSize()));
	}

	/**
	 * Only 1 yields true; 0, 2, -1 or any other stored value yields false.
	 */
	private boolean convertInt2Boolean(int value) {
		if (value == 1)
			return true;
		return false;
	}

	/**
	 * Returns the index into BARCODE_ITEM_OPTIONS that constructBarcode branches on.
	 */
	public int getSymbology() {
		return modelHandle.getIntProperty(SYMBOLOGY);
	}

	public void setSymbology(int value) throws SemanticException {
		modelHandle.setProperty(SYMBOLOGY, value);
	}

	public String getCodeToEncode() {
		return modelHandle.getStringProperty(CODE_TO_ENCODE);
	}

	/**
	 * Stored with setStringProperty, whereas most other setters use the generic setProperty.
	 */
	public void setCodeToEncode(String value) throws SemanticException {
		modelHandle.setStringProperty(CODE_TO_ENCODE, value);
	}

	public int getChecksumEnabled() {
		return modelHandle.getIntProperty(CHECK_SUM_ENABLED);
	}

	public void setChecksumEnabled(int value) throws SemanticException {
		modelHandle.setProperty(CHECK_SUM_ENABLED, value);
	}

	public int getBarcodeUnit() {
		return modelHandle.getIntProperty(BARCODE_UNIT);
	}

	public void setBarcodeUnit(int value) throws SemanticException {
		modelHandle.setProperty(BARCODE_UNIT, value);
	}

	/**
	 * The handle returns a double, which is narrowed to float for the BarCode setters.
	 */
	public float getX() {
		return (float) modelHandle.getFloatProperty(X_MODULE);
	}

	public void setX(float value) throws SemanticException {
		modelHandle.setProperty(X_MODULE, value);
	}

	public float getY() {
		return (float) modelHandle.getFloatProperty(Y_MODULE);
	}

	public void setY(float value) throws SemanticException {
		modelHandle.setProperty(Y_MODULE, value);
	}

	public float getLeftMargin() {
		return (float) modelHandle.getFloatProperty(LEFT_MARGIN);
	}

	public void setLeftMargin(float value) throws SemanticException {
		modelHandle.setProperty(LEFT_MARGIN, value);
	}

	/**
	 * Reads through the RIGHT_MARGIN key, whose stored name is spelled as declared above.
	 */
	public float getRightMargin() {
		return (float) modelHandle.getFloatProperty(RIGHT_MARGIN);
	}

	public void setRightMargin(float value) throws SemanticException {
		modelHandle.setProperty(RIGHT_MARGIN, value);
	}

	public float getTopMargin() {
		return (float) modelHandle.getFloatProperty(TOP_MARGIN);
	}

	public void setTopMargin(float value) throws SemanticException {
		modelHandle.setProperty(TOP_MARGIN, value);
	}

	public float getBottomMargin() {
		return (float) modelHandle.getFloatProperty(BOTTOM_MARGIN);
	}

	public void setBottomMargin(float value) throws SemanticException {
		modelHandle.setProperty(BOTTOM_MARGIN, value);
	}

	public int getDPI() {
		return modelHandle.getIntProperty(DPI);
	}

	public void setDPI(int value) throws SemanticException {
		modelHandle.setProperty(DPI, value);
	}

	public int getOrientation() {
		return modelHandle.getIntProperty(ORIENTATION);
	}

	public void setOrientation(int value) throws SemanticException {
		modelHandle.setProperty(ORIENTATION, value);
	}

	/**
	 * Not used by constructBarcode, which takes its width as a parameter.
	 */
	public float getBarcodeWidth() {
		return (float) modelHandle.getFloatProperty(BARCODE_WIDTH);
	}

	public void setBarcodeWidth(float value) throws SemanticException {
		modelHandle.setProperty(BARCODE_WIDTH, value);
	}

	/**
	 * Not used by constructBarcode, which takes its height as a parameter.
	 */
	public float getBarcodeHeight() {
		return (float) modelHandle.getFloatProperty(BARCODE_HEIGHT);
	}

	public void setBarcodeHeight(float value) throws SemanticException {
		modelHandle.setProperty(BARCODE_HEIGHT, value);
	}

	public int getDisplayText() {
		return modelHandle.getIntProperty(DISPLAY_TEXT);
	}

	public void setDisplayText(int value) throws SemanticException {
		modelHandle.setProperty(DISPLAY_TEXT, value);
	}

	public int getDisplayChecksum() {
		return modelHandle.getIntProperty(DISPLAY_CHECK_SUM);
	}

	public void setDisplayChecksum(int value) throws SemanticException {
		modelHandle.setProperty(DISPLAY_CHECK_SUM, value);
	}

	/**
	 * Stored as a string and not read by the rendering path, which keeps the BarCode's own font.
	 */
	public String getTextFont() {
		return modelHandle.getStringProperty(TEXT_FONT);
	}

	public void setTextFont(String value) throws SemanticException {
		modelHandle.setProperty(TEXT_FONT, value);
	}

	/**
	 * constructBarcode uses its supdata argument instead of this stored value.
	 */
	public String getSupplementCode() {
		return modelHandle.getStringProperty(SUPPLEMENT_CODE);
	}

	public void setSupplementCode(String value) throws SemanticException {
		modelHandle.setProperty(SUPPLEMENT_CODE, value);
	}

	public float getWideNarrowRatio() {
		return (float) modelHandle.getFloatProperty(WIDE_NARROW_RATIO);
	}

	public void setWideNarrowRatio(float value) throws SemanticException {
		modelHandle.setProperty(WIDE_NARROW_RATIO, value);
	}

	public int getDisplayStartStop() {
		return modelHandle.getIntProperty(DISPLAY_START_STOP);
	}

	public void setDisplayStartStop(int value) throws SemanticException {
		modelHandle.setProperty(DISPLAY_START_STOP, value);
	}

	public int getBearerBar() {
		return modelHandle.getIntProperty(BEARER_BAR);
	}

	public void setBearerBar(int value) throws SemanticException {
		modelHandle.setProperty(BEARER_BAR, value);
	}

	public int getTildeEnabled() {
		return modelHandle.getIntProperty(TILDE_ENABLED);
	}

	public void setTildeEnabled(int value) throws SemanticException {
		modelHandle.setProperty(TILDE_ENABLED, value);
	}

	/**
	 * Applied by the Data Matrix and QR branches only.
	 */
	public int getFNC1() {
		return modelHandle.getIntProperty(FNC1);
	}

	public void setFNC1(int value) throws SemanticException {
		modelHandle.setProperty(FNC1, value);
	}

	public int getApplicationIndicator() {
		return modelHandle.getIntProperty(APPLICATION_INDICATOR);
	}

	public void setApplicationIndicator(int value) throws SemanticException {
		modelHandle.setProperty(APPLICATION_INDICATOR, value);
	}

	public int getDataMatrixDataMode() {
		return modelHandle.getIntProperty(DATAMATRIXT_DATA_MODE);
	}

	public void setDataMatrixDataMode(int value) throws SemanticException {
		modelHandle.setProperty(DATAMATRIXT_DATA_MODE, value);
	}

	public int getDataMatrixFormatMode() {
		return modelHandle.getIntProperty(DATAMATRIXT_FORMAT_MODE);
	}

	public void setDataMatrixFormatMode(int value) throws SemanticException {
		modelHandle.setProperty(DATAMATRIXT_FORMAT_MODE, value);
	}

	public int getQRCodeDataMode() {
		return modelHandle.getIntProperty(QRCODE_DATA_MODE);
	}

	public void setQRCodeDataMode(int value) throws SemanticException {
		modelHandle.setProperty(QRCODE_DATA_MODE, value);
	}

	public int getQRCodeECL() {
		return modelHandle.getIntProperty(QRCODE_ECL);
	}

	public void setQRCodeECL(int value) throws SemanticException {
		modelHandle.setProperty(QRCODE_ECL, value);
	}

	public int getQRCodeVersion() {
		return modelHandle.getIntProperty(QRCODE_VERSION);
	}

	public void setQRCodeVersion(int value) throws SemanticException {
		modelHandle.setProperty(QRCODE_VERSION, value);
	}

	/**
	 * Stored under the ECI key but not applied when rendering.
	 */
	public int getQRCodeECI() {
		return modelHandle.getIntProperty(ECI);
	}

	public void setQRCodeECI(int value) throws SemanticException {
		modelHandle.setProperty(ECI, value);
	}

	public float getPDF417XtoYRatio() {
		return (float) modelHandle.getFloatProperty(PDF417_X_TO_Y_RATIO);
	}

	public void setPDF417XtoYRatio(float value) throws SemanticException {
		modelHandle.setProperty(PDF417_X_TO_Y_RATIO, value);
	}

	public int getPDF417DataMode() {
		return modelHandle.getIntProperty(PDF417_DATA_MODE);
	}

	public void setPDF417DataMode(int value) throws SemanticException {
		modelHandle.setProperty(PDF417_DATA_MODE, value);
	}

	public int getPDF417ECL() {
		return modelHandle.getIntProperty(PDF417_ECL);
	}

	public void setPDF417ECL(int value) throws SemanticException {
		modelHandle.setProperty(PDF417_ECL, value);
	}

	/**
	 * Returns the index into BARCODE_PDF_ROW_COUNT; constructBarcode adds 3 to get the actual row
	 * count.
	 */
	public int getPDF417RowCount() {
		return modelHandle.getIntProperty(PDF417_ROW_COUNT);
	}

	public void setPDF417RowCount(int value) throws SemanticException {
		modelHandle.setProperty(PDF417_ROW_COUNT, value);
	}

	/**
	 * Returns the index into BARCODE_PDF_COLUMN_COUNT; constructBarcode adds 1 to get the actual
	 * column count.
	 */
	public int getPDF417ColumnCount() {
		return modelHandle.getIntProperty(PDF417_COLUMN_COUNT);
	}

	public void setPDF417ColumnCount(int value) throws SemanticException {
		modelHandle.setProperty(PDF417_COLUMN_COUNT, value);
	}

	public int getPDF417Truncated() {
		return modelHandle.getIntProperty(PDF417_TRUNCATED);
	}

	public void setPDF417Truncated(int value) throws SemanticException {
		modelHandle.setProperty(PDF417_TRUNCATED, value);
	}

	/**
	 * Read by all three 2D branches, as are the group count and ids below; linear types do not use
	 * any of them.
	 */
	public int getGroupEnabled() {
		return modelHandle.getIntProperty(GROUP_ENABLED);
	}

	public void setGroupEnabled(int value) throws SemanticException {
		modelHandle.setProperty(GROUP_ENABLED, value);
	}

	public int getGroupItemCount() {
		return modelHandle.getIntProperty(GROUP_ITEM_COUNT);
	}

	public void setGroupItemCount(int value) throws SemanticException {
		modelHandle.setProperty(GROUP_ITEM_COUNT, value);
	}

	public int getGroupItemId() {
		return modelHandle.getIntProperty(GROUP_ITEM_ID);
	}

	public void setGroupItemId(int value) throws SemanticException {
		modelHandle.setProperty(GROUP_ITEM_ID, value);
	}

	public int getGroupId() {
		return modelHandle.getIntProperty(GROUP_ID);
	}

	public void setGroupId(int value) throws SemanticException {
		modelHandle.setProperty(GROUP_ID, value);
	}

}
