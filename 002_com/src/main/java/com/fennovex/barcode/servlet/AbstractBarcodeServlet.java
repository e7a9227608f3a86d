package com.fennovex.barcode.servlet;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractBarcodeServlet extends HttpServlet {

	/**
	 * The content type of the image format that IMAGE-FORMAT selects (2, JPEG, when absent), and
	 * headers that keep the image out of caches.
	 */
	protected void setResponseHeaders(HttpServletRequest request, HttpServletResponse response) {
		int imageFormat = 2;
		if (request.getParameter("IMAGE-FORMAT") != null)
			imageFormat = Integer.parseInt(request.getParameter("IMAGE-FORMAT"));
		response.setContentType("image/" + BarcodeSymbologyInner.getImageFormatName(imageFormat));
		response.setHeader("Pragma", "no-cache");
		response.setHeader("Cache-Control", "no-cache");
		response.setDateHeader("Expires", 0L);
	}
}
