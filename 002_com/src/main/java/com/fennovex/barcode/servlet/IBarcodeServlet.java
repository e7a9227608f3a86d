package com.fennovex.barcode.servlet;

import javax.servlet.http.HttpServletRequest;

/**
 * A barcode that takes its settings from a servlet request.
 */
public interface IBarcodeServlet {

	public void constructBarcodeSettingFromServlet(HttpServletRequest request);
}
