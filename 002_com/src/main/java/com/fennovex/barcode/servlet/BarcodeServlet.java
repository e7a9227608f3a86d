/*
 * Serves a barcode image for GET and POST requests. The TYPE parameter chooses the barcode through
 * BarcodeFactory, the barcode reads its settings from the request, and it is drawn to the response
 * stream. If no barcode can be built, a plain text message is written instead. Any exception is
 * wrapped in a ServletException.
 */
package com.fennovex.barcode.servlet;

import com.fennovex.barcode.AbstractBarcode;
import com.fennovex.barcode.BarcodeFactory;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BarcodeServlet extends AbstractBarcodeServlet {
	public void init() throws ServletException {
		
	}
	
	private AbstractBarcode constructBarcode(HttpServletRequest request) {
		if (request == null) {
			return null;
		}

		String barcodeType = request.getParameter("TYPE");
		AbstractBarcode barcode = BarcodeFactory.createBarcode(barcodeType);
		// No barcode is returned when TYPE has no match in the factory.
		if (barcode == null) {
			return null;
		}
		
		// set the parameters to AbstractBarcode
		barcode.constructBarcodeSettingFromServlet(request);
		return barcode;
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException {
		try {
			AbstractBarcode barcode = constructBarcode(request);
			
			ServletOutputStream sos = response.getOutputStream();
			if (barcode != null) {
				// Headers are set before anything is written, so they are in place before the
				// image bytes are sent.
				setResponseHeaders(request, response);
				barcode.drawBarcode(sos);
			} else {
				sos.print("invalid barcode setting");
			}
		} catch (Exception e) {
			throw new ServletException (e);
		}
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException {
		// POST is answered exactly like GET.
		doGet(request, response);
	}
}
