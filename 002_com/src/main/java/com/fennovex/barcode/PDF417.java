package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.fennovex.barcode.servlet.ParamUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Use the PDF417 class to construct PDF417 barcode. PDF 417 is a stacked
 * linear barcode symbology which is primarily used in transport, industrial and
 * identification applications.
 */
public class PDF417 extends Abstract2DBarcode {
	/**
	 * Automatic encodation mode
	 */
	public static final int M_AUTO = 0;
	/**
	 * text encodation mode
	 */
	public static final int M_TEXT = 1;
	/**
	 * byte encodation mode
	 */
	public static final int M_BYTE = 2;
	/**
	 * numeric encodation mode
	 */
	public static final int M_NUMERIC = 3;
	/**
	 * customer defined
	 */
	public static final int M_CUSTOMER = 4;
	/**
	 * Level 0 error correction (2 codewords)
	 */
	public static final int ECL_0 = 0;
	/**
	 * Level 1 error correction (4 codewords)
	 */
	public static final int ECL_1 = 1;
	/**
	 * Level 2 error correction (8 codewords)
	 */
	public static final int ECL_2 = 2;
	/**
	 * Level 3 error correction (16 codewords)
	 */
	public static final int ECL_3 = 3;
	/**
	 * Level 4 error correction (32 codewords)
	 */
	public static final int ECL_4 = 4;
	/**
	 * Level 5 error correction (64 codewords)
	 */
	public static final int ECL_5 = 5;
	/**
	 * Level 6 error correction (128 codewords)
	 */
	public static final int ECL_6 = 6;
	/**
	 * Level 7 error correction (256 codewords)
	 */
	public static final int ECL_7 = 7;
	/**
	 * Level 8 error correction (512 codewords)
	 */
	public static final int ECL_8 = 8;


	/**
	 * Defaults used when no setter, request key or report key sets a value: text mode, ECL_2 (8
	 * error correction codewords), 3 rows and 5 columns.
	 */
	private int dataMode = M_TEXT;
	private int ecl = ECL_2;
	private int rowCount = 3;
	private int columnCount = 5;
	private boolean truncated = false;
	private boolean isMacro = false;
	/**
	 * The three macro fields are passed to the encoder on every update, even while isMacro is
	 * false.
	 */
	private int macroSegmentIndex = 0;
	private int macroSegmentCount = 0;
	private int macroFileIndex = 0;
	/**
	 * Divisor of the bar height in updateProperties. The default is about 1/3, so bar height comes
	 * out at roughly three times X. A ratio of 0 does not throw: float division gives Infinity, or
	 * NaN when X is also 0.
	 */
	private float XtoYRatio = 0.3333333F;

	/**
	 * 
	 * @see Abstract2DBarcode#updateProperties(BarcodeSymbologyInner)
	 */
	@Override
	protected void updateProperties(BarcodeSymbologyInner imgGen) {
		// Called first so the values set below are the last ones written to imgGen and override
		// anything the superclass sets on the same properties.
		super.updateProperties(imgGen);

		// Inner symbology code for PDF417; it is set on each update and not kept in a field.
		imgGen.setType(101);
		imgGen.setDataMode(dataMode);
		imgGen.setEcl(ecl);
		imgGen.setRowCount(rowCount);
		imgGen.setColumnCount(columnCount);
		imgGen.setTruncated(truncated);
		imgGen.setMacro(isMacro);
		imgGen.setMacroSegmentIndex(macroSegmentIndex);
		imgGen.setMacroSegmentCount(macroSegmentCount);
		imgGen.setMacroFileIndex(macroFileIndex);
		// With X = 3 and the default ratio 0.3333333, bar height is about 9.
		imgGen.setBarHeight(X / XtoYRatio);

	}

	/**
	 * 
	 * @see AbstractBarcode#constructBarcodeSettingFromServlet(HttpServletRequest)
	 * @param req
	 */
	@Override
	public void constructBarcodeSettingFromServlet(HttpServletRequest req) {
		// Superclass keys are read first. Each key below is read only when present, so an absent
		// key keeps the current value. A non-numeric value makes Integer.parseInt throw
		// NumberFormatException. Fields assigned earlier in this method keep their new values.
		super.constructBarcodeSettingFromServlet(req);
		if (req.getParameter("DATA-MODE") != null)
			dataMode = Integer.parseInt(req.getParameter("DATA-MODE"));
		if (req.getParameter("ECL") != null)
			ecl = Integer.parseInt(req.getParameter("ECL"));
		if (req.getParameter("ROW-COUNT") != null)
			rowCount = Integer.parseInt(req.getParameter("ROW-COUNT"));
		if (req.getParameter("COLUMN-COUNT") != null)
			columnCount = Integer.parseInt(req.getParameter("COLUMN-COUNT"));
		if (req.getParameter("TRUNCATED") != null)
			truncated = ParamUtil.convertBoolean(req.getParameter("TRUNCATED"),
					false);
		if (req.getParameter("MACRO") != null)
			isMacro = ParamUtil.convertBoolean(req.getParameter("MACRO"), false);
		if (req.getParameter("MACRO-SEGMENT-INDEX") != null)
			macroSegmentIndex = Integer.parseInt(req
					.getParameter("MACRO-SEGMENT-INDEX"));
		if (req.getParameter("MACRO-SEGMENT-COUNT") != null)
			macroSegmentCount = Integer.parseInt(req
					.getParameter("MACRO-SEGMENT-COUNT"));
		if (req.getParameter("MACRO-FILE-INDEX") != null)
			macroFileIndex = Integer.parseInt(req
					.getParameter("MACRO-FILE-INDEX"));
		// Float.parseFloat also accepts forms such as "0.5" or "1e-1".
		if (req.getParameter("X-Y-RATIO") != null)
			XtoYRatio = Float.parseFloat(req.getParameter("X-Y-RATIO"));
	}

	/**
	 * 
	 * 
	 * @see AbstractBarcode#constructBarcodeSettingFromIReport(Map)
	 * @param paras
	 */
	@Override
	public void constructBarcodeSettingFromIReport(Map paras) {
		// Same keys and rules as the servlet reader. Each present value must be a String, or the
		// cast throws ClassCastException.
		super.constructBarcodeSettingFromIReport(paras);
		if (paras.get("DATA-MODE") != null)
			dataMode = Integer.parseInt((String) paras.get("DATA-MODE"));
		if (paras.get("ECL") != null)
			ecl = Integer.parseInt((String) paras.get("ECL"));
		if (paras.get("ROW-COUNT") != null)
			rowCount = Integer.parseInt((String) paras.get("ROW-COUNT"));
		if (paras.get("COLUMN-COUNT") != null)
			columnCount = Integer.parseInt((String) paras.get("COLUMN-COUNT"));
		if (paras.get("TRUNCATED") != null)
			truncated = ParamUtil.convertBoolean((String) paras.get("TRUNCATED"),
					false);
		if (paras.get("MACRO") != null)
			isMacro = ParamUtil.convertBoolean((String) paras.get("MACRO"), false);
		if (paras.get("MACRO-SEGMENT-INDEX") != null)
			macroSegmentIndex = Integer.parseInt((String) paras
					.get("MACRO-SEGMENT-INDEX"));
		if (paras.get("MACRO-SEGMENT-COUNT") != null)
			macroSegmentCount = Integer.parseInt((String) paras
					.get("MACRO-SEGMENT-COUNT"));
		if (paras.get("MACRO-FILE-INDEX") != null)
			macroFileIndex = Integer.parseInt((String) paras.get("MACRO-FILE-INDEX"));
		if (paras.get("X-Y-RATIO") != null)
			XtoYRatio = Float
					.parseFloat((String) paras.get("X-Y-RATIO"));
	}

	/**
	 * Returns the data encodation mode of the barcode. Possible values are
	 * <ul>
	 * <li><b>M_AUTO</b> automatic encodation mode</li>
	 * <li><b>M_TEXT</b> text encodation mode</li>
	 * <li><b>M_BYTE</b> byte encodation mode.</li>
	 * <li><b>M_NUMERIC</b> numeric encodation mode</li>
	 * <li><b>M_CUSTOMER</b> customer defined</li>
	 * </ul>
	 * The default value is M_TEXT.
	 * 
	 * @return
	 */
	public int getDataMode() {
		return dataMode;
	}

	/**
	 * Sets the data encodation mode of the barcode. Possible values are
	 * <ul>
	 * <li><b>M_AUTO</b> automatic encodation mode</li>
	 * <li><b>M_TEXT</b> text encodation mode</li>
	 * <li><b>M_BYTE</b> byte encodation mode.</li>
	 * <li><b>M_NUMERIC</b> numeric encodation mode</li>
	 * <li><b>M_CUSTOMER</b> customer defined</li>
	 * </ul>
	 * 
	 * @param dataMode
	 */
	public void setDataMode(int dataMode) {
		// Stored as given; the value is not checked against the M_ constants here.
		this.dataMode = dataMode;
	}

	/**
	 * Returns the error correction level of the barcode. Possible values are
	 * <ul>
	 * <li><b>ECL_0</b> Level 0 error correction (2 codewords)</li>
	 * <li><b>ECL_1</b> Level 1 error correction (4 codewords)</li>
	 * <li><b>ECL_2</b> Level 2 error correction (8 codewords)</li>
	 * <li><b>ECL_3</b> Level 3 error correction (16 codewords)</li>
	 * <li><b>ECL_4</b> Level 4 error correction (32 codewords)</li>
	 * <li><b>ECL_5</b> Level 5 error correction (64 codewords)</li>
	 * <li><b>ECL_6</b> Level 6 error correction (128 codewords)</li>
	 * <li><b>ECL_7</b> Level 7 error correction (256 codewords)</li>
	 * <li><b>ECL_8</b> Level 8 error correction (512 codewords)</li>
	 * </ul>
	 * The default value is ECL_2.
	 * 
	 * @return
	 */
	public int getEcl() {
		return ecl;
	}

	/**
	 * Sets the error correction level of the barcode. Possible values are
	 * <ul>
	 * <li><b>ECL_0</b> Level 0 error correction (2 codewords)</li>
	 * <li><b>ECL_1</b> Level 1 error correction (4 codewords)</li>
	 * <li><b>ECL_2</b> Level 2 error correction (8 codewords)</li>
	 * <li><b>ECL_3</b> Level 3 error correction (16 codewords)</li>
	 * <li><b>ECL_4</b> Level 4 error correction (32 codewords)</li>
	 * <li><b>ECL_5</b> Level 5 error correction (64 codewords)</li>
	 * <li><b>ECL_6</b> Level 6 error correction (128 codewords)</li>
	 * <li><b>ECL_7</b> Level 7 error correction (256 codewords)</li>
	 * <li><b>ECL_8</b> Level 8 error correction (512 codewords)</li>
	 * </ul>
	 * 
	 * @param ecl
	 */
	public void setEcl(int ecl) {
		// Stored as given; the value is not checked against the ECL_0 to ECL_8 range here.
		this.ecl = ecl;
	}

	/**
	 * Returns whether current PDF417 is a macro PDF417 barcode symbol.
	 * 
	 * @return
	 */
	public boolean isMacro() {
		return isMacro;
	}

	/**
	 * Sets whether current PDF417 is a macro PDF417 barcode symbol.
	 */
	public void setMacro(boolean isMacro) {
		this.isMacro = isMacro;
	}

	/**
	 * Returns the file index (file id) the current macro PDF417 barcode
	 * represents.
	 * 
	 * @return
	 */
	public int getMacroFileIndex() {
		return macroFileIndex;
	}

	/**
	 * Set the file index (file id) the current macro PDF417 barcode represents.
	 * 
	 * @param macroFileIndex
	 */
	public void setMacroFileIndex(int macroFileIndex) {
		this.macroFileIndex = macroFileIndex;
	}

	/**
	 * Returns the macro segment count of the file bundle which current macro
	 * PDF417 barcode belongs to.
	 * 
	 * @return
	 */
	public int getMacroSegmentCount() {
		return macroSegmentCount;
	}

	/**
	 * Sets the macro segment count for the current macro PDF417 barcode.
	 * 
	 * @param macroSegmentCount
	 */
	public void setMacroSegmentCount(int macroSegmentCount) {
		this.macroSegmentCount = macroSegmentCount;
	}

	/**
	 * Returns the index of the current macro segment.
	 * 
	 * @return
	 */
	public int getMacroSegmentIndex() {
		return macroSegmentIndex;
	}

	/**
	 * Sets the index of current macro segment. Note that index is not checked
	 * against macro segment count.
	 * 
	 * @param macroSegmentIndex
	 */
	public void setMacroSegmentIndex(int macroSegmentIndex) {
		this.macroSegmentIndex = macroSegmentIndex;
	}

	/**
	 * Returns the row count of the current PDF417 barcode.
	 * 
	 * @return
	 */
	public int getRowCount() {
		return rowCount;
	}

	/**
	 * Sets the row count for the current PDF417 barcode.
	 * 
	 * @param rowCount
	 */
	public void setRowCount(int rowCount) {
		// Stored as given. Row and column counts reach the encoder exactly as set, with no check
		// here.
		this.rowCount = rowCount;
	}

	/**
	 * Returns whether PDF417 symbol has no right row indicator nor stop pattern
	 * to save space in the barcode. The default value is false
	 * 
	 * @return
	 */
	public boolean isTruncated() {
		return truncated;
	}

	/**
	 * Sets whether to truncate PDF417 symbol.
	 * 
	 * @param truncated
	 */
	public void setTruncated(boolean truncated) {
		this.truncated = truncated;
	}

	/**
	 * Returns the x/y ratio of PDF417 barcode. Note that the ratio is used to
	 * adjust the bar height. The default value is <b>1/3</b>.
	 * 
	 * @return
	 */
	public float getXtoYRatio() {
		return XtoYRatio;
	}

	/**
	 * Sets the x/y ratio of the barcode.
	 * 
	 * @param xtoYRatio
	 */
	public void setXtoYRatio(float xtoYRatio) {
		// The ratio divides into the bar height, so smaller values give taller bars: 0.25 gives
		// four times X and 0.5 gives twice X.
		XtoYRatio = xtoYRatio;
	}

	/**
	 * Sets the column count of the current PDF417 barcode.
	 * 
	 * @param columnCount
	 */
	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	/**
	 * Returns the column count of current PDF417 barcode.
	 * 
	 * @return
	 */
	public int getColumnCount() {
		return columnCount;
	}

}
