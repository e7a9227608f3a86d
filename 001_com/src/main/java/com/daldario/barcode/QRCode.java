/*
 * Holds the settings for one QR Code symbol, in a selectable unit of measure, and hands them to a
 * QRCodeRenderer to draw, stream or save it. Each output method builds a fresh renderer through
 * createRenderer, which recomputes pixel sizes from the current unit and resolution and translates
 * the public encoding constants. Output then runs in two passes. The first draws or saves with the
 * renderer's own sizing, and its preferred size is stored in barcodeSize. That size is applied
 * with setSize before the second pass produces the result. barcodeSize stays null until one of
 * these methods has run.
 */
package com.daldario.barcode;

import com.daldario.barcode.core.BarcodeUnits;
import com.daldario.barcode.core.render.qrcode.QRCodeRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;

public class QRCode implements java.io.Serializable, IJasperRenderer {
    public static final int ENCODING_AUTO = 0;
    public static final int ENCODING_ALPHANUMERIC = 1;
    public static final int ENCODING_BYTE = 2;
    public static final int ENCODING_NUMERIC = 3;
    public static final int ENCODING_KANJI = 4;

    public static final int ECL_L = 0;
    public static final int ECL_M = 1;
    public static final int ECL_Q = 2;
    public static final int ECL_H = 3;

    /**
     * data and, when not null, binaryData are both handed to the renderer, binaryData as unsigned
     * int values.
     */
    private String data = "";
    private byte[] binaryData = DEFAULT_BINARY_DATA;
    private int encoding;
    private int version = 1;
    private int ecl = 0;

    private boolean supportStructuredAppend;
    private int appendCount;
    private int appendIndex;
    
    private int fnc1Mode;
    private byte applicationIndicator;
    private int eci; //ECI assignment number
    private boolean processTilde;
    
    /**
     * uom picks the conversion in computePixelSizes: 1 goes through BarcodeUnits.inchesToDots and
     * 2 through centimetersToDots. Any other value, including the default 0, goes through
     * pixelsToDots.
     */
    private int uom;
    private float moduleSize;
    private float leftMargin;
    private float rightMargin;
    private float topMargin;
    private float bottomMargin;
    /**
     * Used only by the uom 1 and 2 conversions and by setUOM rescaling; the pixel branch ignores
     * it.
     */
    private int resolution;
    
    /**
     * Whatever the most recent renderer reported as its preferred size, or null before any output
     * method has run.
     */
    private Dimension barcodeSize;

    /**
     * Cached output of computePixelSizes, refreshed on every createRenderer call, so changes made
     * through setters take effect at the next render.
     */
    private int modulePixels;
	private int leftMarginPixels;
	private int rightMarginPixels;
	private int topMarginPixels;
	private int bottomMarginPixels;

    public static final String DEFAULT_DATA = "";
    public static final byte[] DEFAULT_BINARY_DATA = null;
    public static final int DEFAULT_VERSION = 1;
    public static final int DEFAULT_ECL = 0;
    /**
     * The default encoding 1 is ENCODING_ALPHANUMERIC, not ENCODING_AUTO.
     */
    public static final int DEFAULT_ENCODING = 1;
    public static final boolean DEFAULT_APPEND = false;
    public static final int DEFAULT_APPEND_COUNT = 0;
    public static final int DEFAULT_APPEND_INDEX = 1;
    public static final int DEFAULT_ECI = -1;
    public static final int DEFAULT_FNC1MODE = 0;
    public static final byte DEFAULT_APPLICATION_INDICATOR = 0;
    public static final boolean DEFAULT_PROCESS_TILDE = false;

    public static final float DEFAULT_MODULE_SIZE = 3.0F;
    public static final float DEFAULT_MARGIN = 20.0F;
    public static final int DEFAULT_RESOLUTION = 96;

    public static final boolean defaultEnabled = true;
    public static final String vendorName = "sample-vendor.example";
    public static final Font defaultFont = new Font("Arial", Font.PLAIN, 11);
    public static final Color defaultColor = Color.decode("#FF0000");

    /**
     * data, version and ecl come from their field initialisers, and uom stays 0, so the
     * computePixelSizes call here takes the pixel branch.
     */
    public QRCode() {
        encoding = DEFAULT_ENCODING;
        supportStructuredAppend = DEFAULT_APPEND;
        appendCount = DEFAULT_APPEND_COUNT;
        appendIndex = DEFAULT_APPEND_INDEX;
        fnc1Mode = DEFAULT_FNC1MODE;
        applicationIndicator = DEFAULT_APPLICATION_INDICATOR;
        eci = DEFAULT_ECI;
        processTilde = DEFAULT_PROCESS_TILDE;

        moduleSize = DEFAULT_MODULE_SIZE;
        leftMargin = DEFAULT_MARGIN;
        rightMargin = DEFAULT_MARGIN;
        topMargin = DEFAULT_MARGIN;
        bottomMargin = DEFAULT_MARGIN;
        resolution = DEFAULT_RESOLUTION;

        computePixelSizes();
        barcodeSize = null;

    }
    
    /**
     * Builds a renderer holding a snapshot of the current settings; setter calls made later do not
     * reach a renderer already created.
     */
    private QRCodeRenderer createRenderer() {
    	QRCodeRenderer renderer = new QRCodeRenderer();
    	
    	renderer.setData(data);
    	int[] intBinaryData = null;
    	if (binaryData != null) {
    		intBinaryData = new int[binaryData.length];
    		// Masking with 0xFF turns Java's signed bytes into 0 to 255, so byte -1 reaches the
    		// renderer as 255; a null array is passed on as null.
    		for (int i = 0; i < binaryData.length; i++) intBinaryData[i] = binaryData[i] & 0xFF;
    	}
    	renderer.setBinaryData(intBinaryData);
    	
    	renderer.setVersion(version);
    	
    	renderer.setEcl(ecl);
    	// the renderer numbers its encoding modes differently
    	if (encoding == ENCODING_AUTO) {
    		renderer.setEncodingMode(4);
    	} else if (encoding == ENCODING_ALPHANUMERIC ) {
    		renderer.setEncodingMode(0);
    	} else if (encoding == ENCODING_BYTE ) {
    		renderer.setEncodingMode(1);
    	} else if (encoding == ENCODING_NUMERIC ) {
    		renderer.setEncodingMode(2);
    	} else if (encoding == ENCODING_KANJI ) {
    		renderer.setEncodingMode(3);
    	}
    	// Count and index reach the renderer only while structured append is on; otherwise the
    	// stored values are ignored.
    	if (supportStructuredAppend) {
    		renderer.setStructuredAppend(true);
    		renderer.setAppendCount(appendCount);
    		renderer.setAppendIndex(appendIndex);
    	} else {
    		renderer.setStructuredAppend(false);
    	}
    	
    	renderer.setFnc1Mode(fnc1Mode);
    	renderer.setApplicationIndicator(applicationIndicator);
    	renderer.setEci(eci);
    	renderer.setProcessTilde(processTilde);

		// Recomputed here so that moduleSize, margins, uom or resolution changed since
		// construction are all reflected in the pixel values.
		computePixelSizes();
    	renderer.setModuleSize(modulePixels);
		
		renderer.setLeftMargin(leftMarginPixels);
		renderer.setRightMargin(rightMarginPixels);
		renderer.setTopMargin(topMarginPixels);
		renderer.setBottomMargin(bottomMarginPixels);
		
		return renderer;
    	
    }
    
    /**
     * Saves to fileName twice. The first save runs before any size is set, its preferred size is
     * then applied with setSize, and the second save writes the same file again. Only the second
     * save's result is returned.
     */
    public boolean createBarcodeImage(String fileName) {
    	QRCodeRenderer renderer = createRenderer();
    	renderer.saveImage(fileName);
		updateBarcodeSize(renderer);
		renderer.setSize((int)barcodeSize.getWidth(), (int)barcodeSize.getHeight());
		boolean result = renderer.saveImage(fileName);
		updateBarcodeSize(renderer);
		return result;
	}
	
	public void createBarcodeImage(java.io.OutputStream outputStream) {
    	QRCodeRenderer renderer = createRenderer();
		// 100 by 100 scratch image for the measuring paint only; its pixels are discarded.
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_BYTE_INDEXED);
		renderer.paint(img.createGraphics());
		updateBarcodeSize(renderer);
		renderer.setSize((int)barcodeSize.getWidth(), (int)barcodeSize.getHeight());
		renderer.writeImage(outputStream);
		updateBarcodeSize(renderer);
	}

    /**
     * Both passes draw on g, so the first one leaves marks on it as well. The servlets therefore
     * call this once on a scratch image and again on an image sized from getBarcodeSize.
     */
    public void renderBarcode(java.awt.Graphics2D g) throws Exception {
    	QRCodeRenderer renderer = createRenderer();
		renderer.paint(g);
		updateBarcodeSize(renderer);
		renderer.setSize((int)barcodeSize.getWidth(), (int)barcodeSize.getHeight());
		renderer.paint(g);
		updateBarcodeSize(renderer);
	}
	
	/**
	 * Same two-pass scheme drawn at the rectangle's corner; x and y are truncated to int, and the
	 * rectangle's width and height are not used.
	 */
	public void renderBarcode(java.awt.Graphics2D g, java.awt.geom.Rectangle2D rec) throws Exception {
    	QRCodeRenderer renderer = createRenderer();
		renderer.paintAt(g, (int)rec.getX(), (int)rec.getY());
		updateBarcodeSize(renderer);
		renderer.setSize((int)barcodeSize.getWidth(), (int)barcodeSize.getHeight());
		renderer.paintAt(g, (int)rec.getX(), (int)rec.getY());
		updateBarcodeSize(renderer);
	}

	/**
	 * The module size passes false as the final BarcodeUnits argument and every margin passes
	 * true, so the two are converted under different flags.
	 */
	private void computePixelSizes() {
		if (uom == 1) {
			modulePixels = BarcodeUnits.inchesToDots(resolution, moduleSize, false);
			leftMarginPixels = BarcodeUnits.inchesToDots(resolution, leftMargin, true);
			rightMarginPixels = BarcodeUnits.inchesToDots(resolution, rightMargin, true);
			topMarginPixels = BarcodeUnits.inchesToDots(resolution, topMargin, true);
			bottomMarginPixels = BarcodeUnits.inchesToDots(resolution, bottomMargin, true);
		} else if (uom == 2) {
			modulePixels = BarcodeUnits.centimetersToDots(resolution, moduleSize, false);
			leftMarginPixels = BarcodeUnits.centimetersToDots(resolution, leftMargin, true);
			rightMarginPixels = BarcodeUnits.centimetersToDots(resolution, rightMargin, true);
			topMarginPixels = BarcodeUnits.centimetersToDots(resolution, topMargin, true);
			bottomMarginPixels = BarcodeUnits.centimetersToDots(resolution, bottomMargin, true);
		} else {
			modulePixels = BarcodeUnits.pixelsToDots(moduleSize, false);
			leftMarginPixels = BarcodeUnits.pixelsToDots(leftMargin, true);
			rightMarginPixels = BarcodeUnits.pixelsToDots(rightMargin, true);
			topMarginPixels = BarcodeUnits.pixelsToDots(topMargin, true);
			bottomMarginPixels = BarcodeUnits.pixelsToDots(bottomMargin, true);
		}
	}

    public byte[] getBinaryData() {
        return binaryData;
    }

    public void setBinaryData(byte[] value) {
        binaryData = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        data = value;
    }

    public int getEcl() {
        return ecl;
    }

    public void setEcl(int value) {
        ecl = value;
    }

    public int getEncoding() {
        return encoding;
    }

    public void setEncoding(int value) {
        encoding = value;
    }

    public int getUOM() {
        return uom;
    }

    /**
     * Rescales moduleSize and all four margins from the old unit to the new one with
     * BarcodeUnits.convertUnits, at the resolution current now, then records the new unit.
     * Choosing the unit already set changes nothing. When both unit and resolution change, set the
     * resolution first. Sizes set after this call are taken as already in the new unit.
     */
    public void setUOM(int value) {
        int oldUOM = uom;
        int newUom = value;
        if (oldUOM != newUom) {
        	moduleSize = BarcodeUnits.convertUnits(oldUOM, newUom, moduleSize, resolution, false);
        	leftMargin = BarcodeUnits.convertUnits(oldUOM, newUom, leftMargin, resolution, true);
        	rightMargin = BarcodeUnits.convertUnits(oldUOM, newUom, rightMargin, resolution, true);
        	topMargin = BarcodeUnits.convertUnits(oldUOM, newUom, topMargin, resolution, true);
        	bottomMargin = BarcodeUnits.convertUnits(oldUOM, newUom, bottomMargin, resolution, true);
        }
        uom = value;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float value) {
        leftMargin = value;
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(float value) {
        rightMargin = value;
    }

    public float getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(float value) {
        topMargin = value;
    }

    public float getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(float value) {
        bottomMargin = value;
    }

    public float getModuleSize() {
        return moduleSize;
    }

    public void setModuleSize(float value) {
        moduleSize = value;
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * Does not rescale stored sizes; it only affects later conversions.
     */
    public void setResolution(int value) {
        resolution = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }

    public int getAppendCount() {
        return appendCount;
    }

    public void setAppendCount(int value) {
        appendCount = value;
    }

    public int getAppendIndex() {
        return appendIndex;
    }

    public void setAppendIndex(int value) {
        appendIndex = value;
    }
    
    public boolean isSupportStructuredAppend() {
        return supportStructuredAppend;
    }

    public void setSupportStructuredAppend(boolean value) {
        supportStructuredAppend = value;
    }

    public byte getApplicationIndicator() {
        return applicationIndicator;
    }

    public void setApplicationIndicator(byte value) {
        applicationIndicator = value;
    }

    public int getEci() {
        return eci;
    }

    public void setEci(int value) {
        eci = value;
    }

    public int getFnc1Mode() {
        return fnc1Mode;
    }

    public void setFnc1Mode(int value) {
        fnc1Mode = value;
    }

    public boolean isProcessTilde() {
        return processTilde;
    }

    public void setProcessTilde(boolean value) {
        processTilde = value;
    }

    public Dimension getBarcodeSize() {
        return barcodeSize;
    }

	/**
	 * Runs after each pass, so barcodeSize ends up holding the final pass's preferred size.
	 */
	private void updateBarcodeSize(QRCodeRenderer renderer) {
		barcodeSize = renderer.getPreferredSize();
	}


}
