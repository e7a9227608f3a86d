/*
 * Streams the barcode as an image in an HTTP response, on top of the inherited Barcode setup.
 * renderBarcode first runs prepareRender to build the encoder, then sends layout-based types to
 * writeLayoutImage and every other type to writeLinearImage. Both writers call configureResponse
 * to pick gif or jpeg and set no-cache headers before writing to the response stream. The layout
 * path sizes the image from request parameters or a trial paint and rejects images above
 * BarcodeServlet.MAX_IMAGE_PIXELS.
 */
package com.daldario.barcode;

import com.daldario.barcode.impl.image.GifEncoder;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BarcodeEx extends com.daldario.barcode.Barcode {

	public BarcodeEx() {
		super();
	}

	public void renderBarcode(HttpServletRequest hrc, HttpServletResponse hrs) throws ServletException {
		try {
			// This must come first because it creates layout or linear, which decides the branch
			// below.
			prepareRender();
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServletException(e.toString());
		}

		if (layout != null) {
			writeLayoutImage(hrc, hrs);
		} else {
			writeLinearImage(hrc,hrs);
		}
	}

	/**
	 * Writes the layout barcode image into the HTTP response stream.
	 */
	private void writeLayoutImage(HttpServletRequest hrc, HttpServletResponse hrs) throws ServletException {
		try {

			String ext = configureResponse(hrc,hrs);
			ServletOutputStream os = hrs.getOutputStream();

			try {
				int width;
				int height;

				BufferedImage buffy;

				// Width and Height request parameters override the measured size
				if ((hrc != null) && (hrc.getParameter("Width") != null) && (hrc.getParameter("Height") != null)) {
					// A non-numeric Width or Height throws NumberFormatException, which the outer
					// catch turns into a ServletException.
					width = new Integer(hrc.getParameter("Width")).intValue();
					height = new Integer(hrc.getParameter("Height")).intValue();
				} else {
					// Without both parameters, the layout is painted once at 600x90 onto a scratch
					// image, and its size afterwards becomes the output size.
					layout.setDrawEnabled(true);
					layout.setSize(600, 90);
					Graphics2D cgTarget = new BufferedImage(layout.getSize().width, layout.getSize().height, BufferedImage.TYPE_BYTE_INDEXED).createGraphics();
					layout.paint(cgTarget);
					layout.invalidate();
					width = layout.getSize().width;
					height = layout.getSize().height;

					cgTarget.dispose();
				}

				// The product is taken as long so large sizes cannot overflow int; 50000x50000
				// gives 2,500,000,000 and is rejected.
				if ((long) width * height > BarcodeServlet.MAX_IMAGE_PIXELS) {
					throw new ServletException("image of " + width + "x" + height + " pixels is too large");
				}
				buffy = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				Graphics2D cgBuffy = buffy.createGraphics();

				layout.setSize(width, height);
				layout.paint(cgBuffy);

				if (ext.compareToIgnoreCase("gif") == 0) {
					new GifEncoder(buffy, os).encode();
				} else {
					// Write out the image
					JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(os);
					JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(buffy);
					// Quality 1F asks the encoder for its highest quality setting.
					param.setQuality(1F, true);

					encoder.setJPEGEncodeParam(param);
					encoder.encode(buffy, param);
				}
			}

			catch (Exception ex) {
				throw new ServletException(ex);
			}
		} catch (Exception exr) {
			throw new ServletException(exr);
		}
	}

	/**
	 * Writes the linear barcode image into the HTTP response stream.
	 */
	private void writeLinearImage(HttpServletRequest hrc, HttpServletResponse hrs) throws ServletException {
		try {
			ServletOutputStream os = null;
			try {

				String ext = configureResponse(hrc,hrs);
				int mode = 3;
				if (ext.equalsIgnoreCase("gif")) {
					mode = 7;
				}
				os = hrs.getOutputStream();

				int width = (int) getBarWidth();
				int height = (int) getBarHeight();
				Image image = linear.renderImage(3, width, height, true, null);
				if (ext.compareToIgnoreCase("gif") == 0) {
					new GifEncoder(image, os).encode();
				} else {
					linear.writeImage(mode, width, height, true, 1, null, os);
				}

			} catch (Exception e) {
				throw new ServletException(e);
			} finally {
				// The stream is closed on both success and failure.
				if (os != null) {
					os.close();
				}
			}
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	private String configureResponse(HttpServletRequest hrc, HttpServletResponse hrs) {
		// retrieve the proper image format
		String ext = "jpeg";

		if (hrc != null) {
			if (hrc.getParameter("ImageFormat") != null) {
				ext = hrc.getParameter("ImageFormat").toLowerCase();
			} else {
				ext = "jpeg";
			}

			// Any format other than gif falls back to jpeg, so the content type is image/gif or
			// image/jpeg; a null request keeps jpeg.
			if (ext.compareTo("gif") != 0) {
				ext = "jpeg";
			}

		}

		hrs.setContentType("image/" + ext);

		// disable caching of the image
		hrs.setHeader("Pragma", "no-cache");
		hrs.setHeader("Cache-Control", "no-cache");
		// Date 0 means the epoch, so the image counts as already expired.
		hrs.setDateHeader("Expires", 0);
		return ext;
	}

}
