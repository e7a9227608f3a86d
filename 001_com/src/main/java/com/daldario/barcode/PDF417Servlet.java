/*
 * Serves a PDF417 barcode as a GIF or JPEG image over HTTP. doGet first calls prepareResponse to
 * pick the format and set headers, then buildBarcode turns request parameters into a configured
 * PDF417. That barcode is rendered once on a scratch image to learn its size, checked against
 * BarcodeServlet.MAX_IMAGE_PIXELS, rendered again on an image of exactly that size, and encoded to
 * the response. doPost delegates to doGet, so both accept the same parameters, and any failure
 * surfaces as a ServletException.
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

public class PDF417Servlet extends HttpServlet {

	public void init() throws ServletException {
	}

	/**
	 * Copies each present parameter onto a new PDF417, and absent ones keep the PDF417 defaults.
	 * Names are matched case-sensitively. Numbers are parsed directly, so a malformed value throws
	 * NumberFormatException, which doGet wraps.
	 */
	private PDF417 buildBarcode(HttpServletRequest req) {
		PDF417 pdf = new PDF417();
		if (req != null) {
			if (req.getParameter("Data") != null) {
				pdf.setData(req.getParameter("Data"));
			}
			if (req.getParameter("DataMode") != null) {
				// Mode names compare case-insensitively, and any unrecognised value, such as
				// "ascii", falls back to Text rather than failing.
				String dataMode = req.getParameter("DataMode");
				if (dataMode.equalsIgnoreCase("Binary") == true) {
					pdf.setDataMode(PDF417.Binary);
				}
				else if (dataMode.equalsIgnoreCase("Text") == true) {
					pdf.setDataMode(PDF417.Text);
				}
				else if (dataMode.equalsIgnoreCase("Numeric") == true) {
				    pdf.setDataMode(PDF417.Numeric);
				}
				else {
					pdf.setDataMode(PDF417.Text);
				}
			}
			// UOM is applied before the size, resolution and margin parameters, so those are set
			// after any unit change made here.
			if (req.getParameter("UOM") != null) {
				pdf.setUOM(Integer.parseInt(req.getParameter("UOM")));
			}
			if (req.getParameter("RowCount") != null) {
				pdf.setRowCount(Integer.parseInt(req.getParameter("RowCount")));
			}
			if (req.getParameter("ColumnCount") != null) {
				pdf.setColumnCount(Integer.parseInt(
				    req.getParameter("ColumnCount")));
			}
			if (req.getParameter("BarWidth") != null) {
				pdf.setBarWidth(
				    Float.parseFloat(req.getParameter("BarWidth")));
			}
			if (req.getParameter("BarRatio") != null) {
				pdf.setBarRatio(
				    new Double(req.getParameter("BarRatio")));
			}
			if (req.getParameter("Resolution") != null) {
				pdf.setResolution(
				    Integer.parseInt(req.getParameter("Resolution")));
			}
			if (req.getParameter("LeftMargin") != null) {
				pdf.setLeftMargin(
				    Float.parseFloat(req.getParameter("LeftMargin")));
			}
			if (req.getParameter("RightMargin") != null) {
				pdf.setRightMargin(
				    Float.parseFloat(req.getParameter("RightMargin")));
			}
			if (req.getParameter("TopMargin") != null) {
				pdf.setTopMargin(
				    Float.parseFloat(req.getParameter("TopMargin")));
			}
			if (req.getParameter("BottomMargin") != null) {
				pdf.setBottomMargin(
				    Float.parseFloat(req.getParameter("BottomMargin")));
			}
			if (req.getParameter("ecl") != null) {
				pdf.setEcl(Integer.parseInt(req.getParameter("ecl")));
			}
			if (req.getParameter("Truncated") != null) {
				// Only "t" or "T" enables truncation, and any other value, including "true",
				// disables it.
				pdf.setTruncated(req.getParameter("Truncated").equalsIgnoreCase("t") == true);
			}
			if (req.getParameter("Macro") != null) {
				// Same rule as Truncated: "t" in either case turns Macro on, and anything else
				// explicitly turns it off.
				if (req.getParameter("Macro").equalsIgnoreCase("t") == true) {
					pdf.setMacro(true);
				}
				else {
					pdf.setMacro(false);
				}
			}
			if (req.getParameter("MacroFileIndex") != null) {
				pdf.setMacroFileIndex(Integer.parseInt(
				    req.getParameter("MacroFileIndex")));
			}
			if (req.getParameter("MacroSegmentIndex") != null) {
				pdf.setMacroSegmentIndex(Integer.parseInt(
				    req.getParameter("MacroSegmentIndex")));
			}
			if (req.getParameter("MacroSegmentCount") != null) {
				pdf.setMacroSegmentCount(Integer.parseInt(
				    req.getParameter("MacroSegmentCount")));
			}
		}
		else {
			// A null request skips all parameter handling, and only the data is set.
			pdf.setData("No Data");
		}
		return pdf;
	}

    public void doGet(HttpServletRequest request, 
		      HttpServletResponse response) 
	throws ServletException, IOException {

	try {
	    // Format and headers are settled before any bytes go to the output stream, because they
	    // can no longer change once the response is committed.
	    String stype = prepareResponse(request, response);
	    
	    ServletOutputStream outs = response.getOutputStream();

	    // Size of the throwaway measuring image only; the final image size comes from
	    // getBarcodeSize.
	    int iScanWidth = 170;
	    int iScanHeight = 90;
	    
	    PDF417 pdf = buildBarcode(request);

	    // first render only measures the barcode size
	    Graphics2D g = 
		(new BufferedImage(
		    iScanWidth, 
		    iScanHeight, 
		    BufferedImage.TYPE_BYTE_INDEXED)).createGraphics();

	    pdf.renderBarcode(g);

	    // The product is taken as long so it cannot overflow int: 50000 by 50000 is 2,500,000,000,
	    // above Integer.MAX_VALUE. The check runs before the full-size image is allocated, and
	    // this exception is wrapped again by the catch below.
	    if ((long) pdf.getBarcodeSize().width * pdf.getBarcodeSize().height > BarcodeServlet.MAX_IMAGE_PIXELS)
		throw new ServletException("image too large: " + pdf.getBarcodeSize());
	    BufferedImage img = 
		new BufferedImage(
		    pdf.getBarcodeSize().width, 
		    pdf.getBarcodeSize().height, 
		    BufferedImage.TYPE_BYTE_INDEXED);

	    g = img.createGraphics();
        pdf.renderBarcode(g);

	    // prepareResponse returns only "gif" or "jpeg", so everything else goes to the JPEG
	    // branch.
	    if (stype.compareToIgnoreCase("gif") == 0) {
		    GifEncoder gs = new GifEncoder(img, outs);
		    gs.encode();
	    }
	    else {
		    //image/jpeg as image data;
		    JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(outs);
		    JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(img);

		    // 1.0 is the top of the JPEG quality scale, so output is larger but least compressed.
		    param.setQuality(1.0f, true);
		    encoder.setJPEGEncodeParam(param);
		    encoder.encode(img, param);
	    }
	} 
	catch (Exception e) {
	    throw new ServletException(e);
	};

    }

    /**
     * ImageFormat is lowercased, and anything but "gif" becomes "jpeg": "GIF" gives gif, while
     * "png" or a missing parameter gives jpeg. An Expires date of 0 is the epoch, already past,
     * which together with the no-cache headers keeps clients from reusing a generated image.
     */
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
	    // IOException from doGet is wrapped as well, since doPost declares only ServletException.
	    doGet(request, response);
	} 
	catch (Exception e) {
	    throw new ServletException(e);
	}
    }

}
