package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * UPCE is a compressed version of UPCA symbology. It is a condensed version of
 * UPCA by eliminating redundant zeros that commonly appear in UPCA numbers.
 */
public class UPCE extends AbstractEANUPC {
	private int upceNumber;

	public UPCE() {
		super();
		this.type = 20;
		upceNumber = 0;
	}

	/**
	 * 
	 * @see AbstractEANUPC#updateProperties(BarcodeSymbologyInner)
	 */
	@Override
	protected void updateProperties(BarcodeSymbologyInner imgGen) {
		super.updateProperties(imgGen);
		// Supplement length picks the inner code: 2 gives 44, 5 gives 45, and any other length
		// gives 43.
		int supLength = this.getSupLength();
		if (supLength == 2)
			imgGen.setType(44);
		else if (supLength == 5)
			imgGen.setType(45);
		else
			imgGen.setType(43);

		// Only 0 and 1 are forwarded. For any other value no call is made, so imgGen keeps whatever
		// number system it already holds.
		if (upceNumber == 0 || upceNumber == 1)
			imgGen.setUpceNumberSystem(upceNumber);
	}

	/**
	 * 
	 * @see AbstractBarcode#constructBarcodeSettingFromServlet(HttpServletRequest)
	 */
	@Override
	public void constructBarcodeSettingFromServlet(HttpServletRequest req) {
		super.constructBarcodeSettingFromServlet(req);
		// An absent key keeps the current value. A non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		if (req.getParameter("UPCE-NUMBER") != null)
			upceNumber = Integer.parseInt(req.getParameter("UPCE-NUMBER"));

	}

	/**
	 * 
	 * @see AbstractBarcode#constructBarcodeSettingFromIReport(Map)
	 */
	@Override
	public void constructBarcodeSettingFromIReport(Map paras) {
		super.constructBarcodeSettingFromIReport(paras);
		if (paras.get("UPCE-NUMBER") != null) {
			// The map value must be a String, or the cast throws ClassCastException.
			upceNumber = Integer.parseInt((String) paras.get("UPCE-NUMBER"));
		}
	}

	/**
	 * Sets the number system of the UPCE barcode. Only the values 0 and 1 are
	 * passed on to the encoder; other values are ignored.
	 * 
	 * @param upceNumber
	 */
	public void setUpceNumber(int upceNumber) {
		this.upceNumber = upceNumber;
	}

	/**
	 * Returns the number system of UPCE barcode
	 * 
	 * @return
	 */
	public int getUpceNumber() {
		return upceNumber;
	}

}
