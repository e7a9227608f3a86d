package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.fennovex.barcode.servlet.ParamUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Use QRCode class to construct QR Code barcode.
 * <p>
 * QR Code is a matrix symbology for data communication applications. It
 * incorporates the features necessary to facilitate the decoding of high speed.
 */
public class QRCode extends Abstract2DBarcode {
	/**
	 * Automatic encodation mode
	 */
	public static final int M_AUTO = 0;
	/**
	 * alphanumeric encodation mode
	 */
	public static final int M_ALPHANUMERIC = 1;
	/**
	 * byte encodation mode
	 */
	public static final int M_BYTE = 2;
	/**
	 * numeric encodation mode
	 */
	public static final int M_NUMERIC = 3;
	/**
	 * kanji encodation mode
	 */
	public static final int M_KANJI = 4;
	/**
	 * customer defined
	 */
	public static final int M_CUSTOMER = 5;
	/**
	 * Level L (Low) 7% of codewords can be restored.
	 */
	public static int ECL_L = 0;
	/**
	 * Level M (Medium) 15% of codewords can be restored.
	 */
	public static int ECL_M = 1;
	/**
	 * Level Q (Quality) 25% of codewords can be restored.
	 */
	public static int ECL_Q = 2;
	/**
	 * Level H (High) 30% of codewords can be restored.
	 */
	public static int ECL_H = 3;

	/**
	 * Indicates that the data preceding
	 * <code>FNC1</code> should be interpreted according to GS1 rules, which
	 * require special start mode and additional reader programming.
	 */
	public static final int FNC1_1ST_POS = 1;

	/**
	 * Indicates that the data following <code>FNC1</code>should be interpreted
	 * according to GS1 rules, which require special start mode and additional
	 * reader programming. In this context, an Application Indicator (a single
	 * alphabetic character A-Z or a two digit decimal number 00-99 is specified
	 * on the property <code>applicationIndicator</code>.
	 */
	public static final int FNC1_2ND_POS = 2;

	/**
	 * unspecified ECI code
	 */
	public static final int ECI_UNSPECIFIED = -1;

	/**
	 * The maximum value of ECI code
	 */
	public static final int ECI_MAX_VALUE = 999999;

	/**
	 * The default ECI code
	 */
	public static final int ECI_DEFAULT = 3;

	/**
	 * Defaults are automatic mode, level L, ECI 3 (equal to ECI_DEFAULT), FNC1 off, no structured
	 * append and version 1.
	 */
	private int dataMode = M_AUTO;
	private int ecl = ECL_L;
	private int eci = ECI_DEFAULT;
	/**
	 * 0 means not FNC1. FNC1_1ST_POS and FNC1_2ND_POS are the other values this class names.
	 */
	private int fnc1Mode = 0;
	/**
	 * Passed to the encoder on every update, whatever fnc1Mode holds.
	 */
	private int applicationIndicator = 0;
	private boolean isStructuredAppend = false;
	/**
	 * Symbol count, symbol index and parity are passed to the encoder on every update, even while
	 * isStructuredAppend is false.
	 */
	private int symbolCount = 0;
	private int symbolIndex = 0;
	private int parity = 0;
	private int version = 1;

	/**
	 * 
	 * @see Abstract2DBarcode#updateProperties(BarcodeSymbologyInner)
	 */
	@Override
	protected void updateProperties(BarcodeSymbologyInner imgGen) {
		// Called first so these values override anything the superclass writes to the same
		// properties.
		super.updateProperties(imgGen);
		// Inner symbology code for QR Code; it is set on each update and not kept in a field.
		imgGen.setType(103);
		imgGen.setDataMode(dataMode);
		imgGen.setEcl(ecl);
		imgGen.setStructuredAppend(isStructuredAppend);
		imgGen.setSymbolCount(symbolCount);
		imgGen.setSymbolIndex(symbolIndex);
		imgGen.setParity(parity);
		imgGen.setVersion(version);
		// The ECI goes through as stored. It is not compared with ECI_UNSPECIFIED or ECI_MAX_VALUE
		// here.
		imgGen.setEci(eci);
		imgGen.setFnc1Mode(fnc1Mode);
		imgGen.setApplicationIndicator(applicationIndicator);
	}

	/**
	 * 
	 * @see AbstractBarcode#constructBarcodeSettingFromServlet(HttpServletRequest)
	 * @param req
	 */
	@Override
	public void constructBarcodeSettingFromServlet(HttpServletRequest req) {
		// Superclass keys are read first. An absent key keeps the current value. A non-numeric
		// value makes Integer.parseInt throw NumberFormatException, and fields assigned before it
		// keep their new values.
		super.constructBarcodeSettingFromServlet(req);
		if (req.getParameter("DATA-MODE") != null)
			dataMode = Integer.parseInt(req.getParameter("DATA-MODE"));
		if (req.getParameter("ECL") != null)
			ecl = Integer.parseInt(req.getParameter("ECL"));
		// The key is spelled STRUCTURE-APPEND in both the request and report readers. Renaming it
		// in one reader only stops the other from matching.
		if (req.getParameter("STRUCTURE-APPEND") != null)
			isStructuredAppend = ParamUtil.convertBoolean(
					req.getParameter("STRUCTURE-APPEND"), false);
		if (req.getParameter("SYMBOL-COUNT") != null)
			symbolCount = Integer.parseInt(req.getParameter("SYMBOL-COUNT"));
		if (req.getParameter("SYMBOL-INDEX") != null)
			symbolIndex = Integer.parseInt(req.getParameter("SYMBOL-INDEX"));
		if (req.getParameter("PARITY") != null)
			parity = Integer.parseInt(req.getParameter("PARITY"));
		if (req.getParameter("VERSION") != null)
			version = Integer.parseInt(req.getParameter("VERSION"));
		if (req.getParameter("ECI") != null)
			eci = Integer.parseInt(req.getParameter("ECI"));
		if (req.getParameter("FNC1MODE") != null)
			fnc1Mode = Integer.parseInt(req.getParameter("FNC1MODE"));
		// The AI value is parsed as an integer, so only numeric indicators can be set through this
		// key. A letter makes Integer.parseInt throw.
		if (req.getParameter("AI") != null)
			applicationIndicator = Integer.parseInt(req.getParameter("AI"));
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
		if (paras.get("STRUCTURE-APPEND") != null)
			isStructuredAppend = ParamUtil.convertBoolean(
					(String) paras.get("STRUCTURE-APPEND"), false);
		if (paras.get("SYMBOL-COUNT") != null)
			symbolCount = Integer.parseInt((String) paras.get("SYMBOL-COUNT"));
		if (paras.get("SYMBOL-INDEX") != null)
			symbolIndex = Integer.parseInt((String) paras.get("SYMBOL-INDEX"));
		if (paras.get("PARITY") != null)
			parity = Integer.parseInt((String) paras.get("PARITY"));
		if (paras.get("VERSION") != null)
			version = Integer.parseInt((String) paras.get("VERSION"));
		if (paras.get("ECI") != null)
			eci = Integer.parseInt((String) paras.get("ECI"));
		if (paras.get("FNC1MODE") != null)
			fnc1Mode = Integer.parseInt((String) paras.get("FNC1MODE"));
		if (paras.get("AI") != null)
			applicationIndicator = Integer.parseInt((String) paras.get("AI"));
	}

	/**
	 * Returns the data encodation mode of the QR Code barcode. Possible values
	 * are
	 * <ul>
	 * <li><b>M_AUTO</b> automatic encodation mode</li>
	 * <li><b>M_ALPHANUMERIC</b> alphanumeric encodation mode</li>
	 * <li><b>M_BYTE</b> byte encodation mode.</li>
	 * <li><b>M_NUMERIC</b> numeric encodation mode</li>
	 * <li><b>M_KANJI</b> kanji encodation mode</li>
	 * <li><b>M_CUSTOMER</b> customer defined</li>
	 * </ul>
	 * The default value is M_AUTO.
	 * 
	 * @return
	 */
	public int getDataMode() {
		return dataMode;
	}

	/**
	 * Sets the data encodation mode of the QR Code barcode. Possible values are
	 * <ul>
	 * <li><b>M_AUTO</b> automatic encodation mode</li>
	 * <li><b>M_ALPHANUMERIC</b> alphanumeric encodation mode</li>
	 * <li><b>M_BYTE</b> byte encodation mode.</li>
	 * <li><b>M_NUMERIC</b> numeric encodation mode</li>
	 * <li><b>M_KANJI</b> kanji encodation mode</li>
	 * <li><b>M_CUSTOMER</b> customer defined</li>
	 * </ul>
	 * 
	 * @param dataMode
	 */
	public void setDataMode(int dataMode) {
		this.dataMode = dataMode;
	}

	/**
	 * Returns the error correction level of the barcode. Possible values are
	 * <ul>
	 * <li><b>ECL_L</b> Level L (Low) 7% of codewords can be restored.</li>
	 * <li><b>ECL_M</b> Level M (Medium) 15% of codewords can be restored.</li>
	 * <li><b>ECL_Q</b> Level Q (Quality) 25% of codewords can be restored.</li>
	 * <li><b>ECL_H</b> Level H (High) 30% of codewords can be restored.</li>
	 * </ul>
	 * The default value is ECL_L.
	 * 
	 * @return
	 */
	public int getEcl() {
		return ecl;
	}

	/**
	 * Sets the error correction level of the barcode. Possible values are
	 * <ul>
	 * <li><b>ECL_L</b> Level L (Low) 7% of codewords can be restored.</li>
	 * <li><b>ECL_M</b> Level M (Medium) 15% of codewords can be restored.</li>
	 * <li><b>ECL_Q</b> Level Q (Quality) 25% of codewords can be restored.</li>
	 * <li><b>ECL_H</b> Level H (High) 30% of codewords can be restored.</li>
	 * </ul>
	 * 
	 * @param ecl
	 */
	public void setEcl(int ecl) {
		// Stored as given; the value is not checked against ECL_L to ECL_H here.
		this.ecl = ecl;
	}

	/**
	 * Returns whether current QR Code should be encoded into structured append
	 * barcode.
	 * 
	 * @return
	 */
	public boolean isStructuredAppend() {
		return isStructuredAppend;
	}

	/**
	 * Sets whether current QR Code should be encoded into structured append
	 * barcode.
	 * 
	 * @param isStructuredAppend
	 */
	public void setStructuredAppend(boolean isStructuredAppend) {
		this.isStructuredAppend = isStructuredAppend;
	}

	/**
	 * Returns the parity of structured append QR Code barcode.
	 * 
	 * @return
	 */
	public int getParity() {
		return parity;
	}

	/**
	 * Sets the parity of structured append QR Code barcode.
	 * 
	 * @param parity
	 */
	public void setParity(int parity) {
		this.parity = parity;
	}

	/**
	 * Returns the symbol count of the structured append QR Code barcode.
	 * 
	 * @return
	 */
	public int getSymbolCount() {
		return symbolCount;
	}

	/**
	 * Sets the symbol count for the structured append QR Code barcode.
	 * 
	 * @param symbolCount
	 */
	public void setSymbolCount(int symbolCount) {
		this.symbolCount = symbolCount;
	}

	/**
	 * Returns the symbol index for the current structured append QR Code
	 * barcode.
	 * 
	 * @return
	 */
	public int getSymbolIndex() {
		return symbolIndex;
	}

	/**
	 * Sets the symbol index for the current structured append QR Code barcode.
	 * 
	 * @param symbolIndex
	 */
	public void setSymbolIndex(int symbolIndex) {
		this.symbolIndex = symbolIndex;
	}

	/**
	 * Returns the version of current QR Code barcode.
	 * 
	 * @return
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Sets the version of current QR Code barcode.
	 * 
	 * @param version
	 */
	public void setVersion(int version) {
		// Stored as given; the version is not range-checked here.
		this.version = version;
	}

	/**
	 * Returns the extended channel interpretation (ECI) code of the barcode.
	 * 
	 * @return
	 */
	public int getEci() {
		return eci;
	}

	/**
	 * Sets the extended channel interpretation (ECI) code of the barcode.
	 * 
	 * @param eci
	 */
	public void setEci(int eci) {
		// Stored as given; values above ECI_MAX_VALUE or below ECI_UNSPECIFIED are not rejected
		// here.
		this.eci = eci;
	}

	/**
	 * Returns the value of application indicator of the barcode.
	 * 
	 * @return
	 */
	public int getApplicationIndicator() {
		return applicationIndicator;
	}

	/**
	 * Sets the value of application indicator for the barcode.
	 * 
	 * @param applicationIndicator
	 */
	public void setApplicationIndicator(int applicationIndicator) {
		this.applicationIndicator = applicationIndicator;
	}

	/**
	 * Returns the FNC1 mode of the barcode. If this method returns 0, the
	 * barcode is not in FNC1 mode. If not, the barcoding is in FNC1 mode.
	 * Possible values are
	 * <ul>
	 * <li><b>FNC1_1ST_POS</b> Indicates that the data preceding <code>FNC1</code>
	 * should be interpreted according to GS1 rules.</li>
	 * <li><b>FNC1_2ND_POS</b> Indicates that the data following <code>FNC1</code>
	 * should be interpreted according to GS1 rules.</li>
	 * </ul>
	 * The default value is 0.
	 * 
	 * @return
	 */
	public int getFnc1Mode() {
		return fnc1Mode;
	}

	/**
	 * Sets the FNC1 mode of the barcode. Possible values are
	 * <ul>
	 * <li><b>FNC1_1ST_POS</b> Indicates that the data preceding <code>FNC1</code>
	 * should be interpreted according to GS1 rules.</li>
	 * <li><b>FNC1_2ND_POS</b> Indicates that the data following <code>FNC1</code>
	 * should be interpreted according to GS1 rules.</li>
	 * </ul>
	 * otherwise non-FNC1.
	 * 
	 * @param fnc1Mode
	 */
	public void setFnc1Mode(int fnc1Mode) {
		// Stored as given. 0, the default, is the non-FNC1 value.
		this.fnc1Mode = fnc1Mode;
	}

}
