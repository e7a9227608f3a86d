/*
 * Serves a QR Code as a GIF or JPEG image over HTTP, using the same steps as the PDF417 servlet.
 * prepareResponse fixes the format and headers, and buildQRCode maps request parameters onto a
 * QRCode. A measuring render on a scratch image then yields the size, which is checked against
 * BarcodeServlet.MAX_IMAGE_PIXELS. The barcode is rendered again onto an image of exactly that
 * size and encoded. doPost delegates to doGet.
 */
package com.daldario.barcode;

import com.daldario.barcode.impl.image.GifEncoder;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class QRCodeServlet extends HttpServlet {

	public void init() throws ServletException {
	}

	/**
	 * Parameter names are lower camel case except UOM, unlike the capitalised PDF417 ones. Numbers
	 * are parsed directly, so a malformed value, or an applicationIndicator outside -128 to 127
	 * such as "200", throws, and doGet wraps it. A null request keeps the empty default data.
	 */
	private QRCode buildQRCode(HttpServletRequest req) {

		QRCode qrcode = new QRCode();

		if (req != null) {
			if (req.getParameter("data") != null) {
				qrcode.setData(req.getParameter("data"));
			}
			
			// Passed through as raw integers; encoding takes QRCode's ENCODING_ values, so 3
			// selects numeric, and ecl takes the ECL_ values 0 to 3.
			if (req.getParameter("encoding") != null) {
				qrcode.setEncoding(Integer.parseInt(req.getParameter("encoding")));
			}
			if (req.getParameter("version") != null) {
				qrcode.setVersion(Integer.parseInt(req.getParameter("version")));
			}
			if (req.getParameter("ecl") != null) {
				qrcode.setEcl(Integer.parseInt(req.getParameter("ecl")));
			}
	    
			if (req.getParameter("supportStructuredAppend") != null) {
				// "t" in either case enables it, and anything else, including "true", disables it;
				// processTilde below uses the same rule.
				qrcode.setSupportStructuredAppend(req.getParameter("supportStructuredAppend").equalsIgnoreCase("t"));
			}
			if (req.getParameter("fnc1Mode") != null) {
				qrcode.setFnc1Mode(Integer.parseInt(req.getParameter("fnc1Mode")));
			}
			if (req.getParameter("applicationIndicator") != null) {
				qrcode.setApplicationIndicator(Byte.parseByte(req.getParameter("applicationIndicator")));
			}
			if (req.getParameter("eci") != null) {
				qrcode.setEci(Integer.parseInt(req.getParameter("eci")));
			}
			if (req.getParameter("processTilde") != null) {
				qrcode.setProcessTilde(req.getParameter("processTilde").equalsIgnoreCase("t"));
			}
	    
			// Applied before moduleSize and the margins, so setUOM rescales only the defaults, and
			// explicit size parameters are stored as given in the new unit.
			if (req.getParameter("UOM") != null) {
				qrcode.setUOM(Integer.parseInt(req.getParameter("UOM")));
			}
	    
			if (req.getParameter("moduleSize") != null) {
				qrcode.setModuleSize(Float.parseFloat(req.getParameter("moduleSize")));
			}
			if (req.getParameter("leftMargin") != null) {
				qrcode.setLeftMargin(Float.parseFloat(req.getParameter("leftMargin")));
			}
			if (req.getParameter("rightMargin") != null) {
				qrcode.setRightMargin(Float.parseFloat(req.getParameter("rightMargin")));
			}
			if (req.getParameter("topMargin") != null) {
				qrcode.setTopMargin(Float.parseFloat(req.getParameter("topMargin")));
			}
			if (req.getParameter("bottomMargin") != null) {
				qrcode.setBottomMargin(Float.parseFloat(req.getParameter("bottomMargin")));
			}
		}
	    
		return qrcode;
	}

    public void doGet(HttpServletRequest request, 
		      HttpServletResponse response) 
	throws ServletException, IOException {

	try {
	    String stype = prepareResponse(request, response);
	    
	    ServletOutputStream outs = response.getOutputStream();

	    int iScanWidth = 170;
	    int iScanHeight = 90;
	    
	    QRCode qrcode = buildQRCode(request);

	    // first render only measures the barcode size
	    Graphics2D g = (new BufferedImage(iScanWidth, iScanHeight, BufferedImage.TYPE_BYTE_INDEXED)).createGraphics();
	    

	    // QRCode.renderBarcode is what fills barcodeSize, so getBarcodeSize would return null
	    // before this call.
	    qrcode.renderBarcode(g);

	    // The long product avoids int overflow for large dimensions, and the limit is checked
	    // before the full-size image is allocated. This exception is itself wrapped by the catch
	    // below.
	    if ((long) qrcode.getBarcodeSize().width * qrcode.getBarcodeSize().height > BarcodeServlet.MAX_IMAGE_PIXELS)
		throw new ServletException("image too large: " + qrcode.getBarcodeSize());
	    BufferedImage img = new BufferedImage(qrcode.getBarcodeSize().width, qrcode.getBarcodeSize().height, BufferedImage.TYPE_BYTE_INDEXED);
	    g = img.createGraphics();
	    qrcode.renderBarcode(g);

	    // prepareResponse returns only "gif" or "jpeg", so everything else is JPEG-encoded at the
	    // top quality setting.
	    if (stype.compareToIgnoreCase("gif") == 0) {
		    GifEncoder gs = new GifEncoder(img, outs);
		    gs.encode();
	    }
	    else {
		    //image/jpeg as image data;
		    JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(outs);
		    JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(img);

		    param.setQuality(1.0f, true);
		    encoder.setJPEGEncodeParam(param);
		    encoder.encode(img, param);
	    }
	} 
	catch (Exception e) {
	    // Parse errors, the size-limit exception and encoder failures all reach the container as
	    // one ServletException.
	    throw new ServletException(e);
	};

    }
    
    private String prepareResponse(HttpServletRequest request, HttpServletResponse response) {
	String stype = "jpeg";

	if (request != null) {

	    if (request.getParameter("ImageFormat") != null) {
		stype = request.getParameter("ImageFormat").toLowerCase();
	    }

	    if (stype.compareTo("gif") != 0) {
		stype = "jpeg";
	    }

	}


	//image/gif or image/jpeg as image content;
	response.setContentType("image/" + stype);
	//Set cache controls;
	response.setHeader("Pragma", "no-cache");
	response.setHeader("Cache-Control",  "no-cache");
	response.setDateHeader("Expires", 0);
	
	return stype;
    }

    public void doPost(HttpServletRequest request, 
		       HttpServletResponse response) 
	throws javax.servlet.ServletException {
	try {
	    doGet(request, response);
	} 
	catch (Exception e) {
	    throw new ServletException(e);
	}
    }

}
