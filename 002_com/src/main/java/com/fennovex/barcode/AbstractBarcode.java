package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.daldario.barcode.inner.imaging.eps.EpsGraphics2D;
import com.fennovex.barcode.servlet.IBarcodeServlet;
import com.fennovex.barcode.servlet.ParamUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * AbstractBarcode is the basic barcode object that other barcode will be extended from. It has common properties and
 * corresponding get/set methods and methods to draw the barcode.
 * 
 */
public abstract class AbstractBarcode implements IBarcodeServlet, Serializable {

    protected int type = 1;
    protected String data = "";
    protected boolean processTilde = false;
    protected boolean autoResize = false;
    protected int barAlignment = 1;
    /**
     * This is the outer unit code. convert2InnerUOM translates it before it reaches the inner
     * barcode.
     */
    protected int uom = 0;
    protected float leftMargin;
    protected float rightMargin;
    protected float topMargin;
    /**
     * All four margins start at 0. The other three are zeroed in the constructor.
     */
    protected float bottomMargin = 0;
    protected int resolution;
    protected int rotate;
    protected float barcodeWidth;
    protected float barcodeHeight;
    protected Color backColor;
    protected Color foreColor;
    protected int imageFormat;

    /**
     * Defaults are 72 resolution, white background, black foreground and image format 2.
     * barcodeInfo starts as an empty object, so getBarcodeInfo() is never null, even before the
     * first draw.
     */
    public AbstractBarcode() {
	this.topMargin = 0;
	this.rightMargin = 0;
	this.leftMargin = 0;
	this.resolution = 72;
	this.rotate = 0;
	this.barcodeWidth = 0;
	this.barcodeHeight = 0;
	this.backColor = Color.white;
	this.foreColor = Color.black;
	this.imageFormat = 2;
	barcodeInfo = new GeneratedBarcodeInfo();
    }

    /**
     * A new inner barcode is built for every draw, so nothing carries over from an earlier render.
     * Subclass overrides of updateProperties run here through dynamic dispatch.
     */
    private void constructBarcodeInner() {
	innerBarcode = new BarcodeSymbologyInner();
	updateProperties(innerBarcode);
    }

    /**
     * Copies every common field onto the inner barcode. Overrides must call super first and then
     * add their own settings. This runs on each draw, so setter changes take effect at the next
     * draw.
     */
    protected void updateProperties(BarcodeSymbologyInner barcode) {
	// DATA
	barcode.setData(data);
	// PROCESS-TILDE
	barcode.setProcessTilde(processTilde);
	// AUTO-RESIZE
	barcode.setAutoResizing(autoResize);
	// BAR-ALIGNMENT
	barcode.setBarAlignment(barAlignment);
	// UOM
	barcode.setUOM(this.convert2InnerUOM(uom));
	// LEFT-MARGIN
	barcode.setLeftMargin(leftMargin);
	// RIGHT-MARGIN
	barcode.setRightMargin(rightMargin);
	// TOP-MARGIN
	barcode.setTopMargin(topMargin);
	// BOTTOM-MARGIN
	barcode.setBottomMargin(bottomMargin);
	// RESOLUTION
	barcode.setResolution(resolution);
	// ROTATE
	barcode.setRotate(rotate);
	// BARCODE-WIDTH
	barcode.setBarcodeWidth(barcodeWidth);
	// BARCODE-HEIGHT
	barcode.setBarcodeHeight(barcodeHeight);
	// FORE-COLOR
	barcode.setForeColor(foreColor);
	// BACK-COLOR
	barcode.setBackgroundColor(backColor);
	// IMAGE-FORMAT
	barcode.setImageFormat(imageFormat);
    }

    /**
     * Only parameters present in the request are applied. Absent ones keep the current value. A
     * malformed number throws NumberFormatException, and the fields read before it stay updated.
     * Malformed colors are skipped without error.
     */
    public void constructBarcodeSettingFromServlet(HttpServletRequest request) {
	// DATA
	if (request.getParameter("DATA") != null)
	    data = request.getParameter("DATA");
	// PROCESS-TILDE
	if (request.getParameter("PROCESS-TILDE") != null)
	    processTilde = ParamUtil.convertBoolean(request.getParameter("PROCESS-TILDE"), false);
	// AUTO-RESIZE
	if (request.getParameter("AUTO-RESIZE") != null)
	    autoResize = ParamUtil.convertBoolean(request.getParameter("AUTO-RESIZE"), false);
	// BAR-ALIGNMENT
	if (request.getParameter("BAR-ALIGNMENT") != null)
	    barAlignment = Integer.parseInt(request.getParameter("BAR-ALIGNMENT"));
	// UOM
	if (request.getParameter("UOM") != null)
	    uom = Integer.parseInt(request.getParameter("UOM"));
	// LEFT-MARGIN
	if (request.getParameter("LEFT-MARGIN") != null)
	    leftMargin = Float.parseFloat(request.getParameter("LEFT-MARGIN"));
	// RIGHT-MARGIN
	if (request.getParameter("RIGHT-MARGIN") != null)
	    rightMargin = Float.parseFloat(request.getParameter("RIGHT-MARGIN"));
	// TOP-MARGIN
	if (request.getParameter("TOP-MARGIN") != null)
	    topMargin = Float.parseFloat(request.getParameter("TOP-MARGIN"));
	// BOTTOM-MARGIN
	if (request.getParameter("BOTTOM-MARGIN") != null)
	    bottomMargin = Float.parseFloat(request.getParameter("BOTTOM-MARGIN"));
	// RESOLUTION
	if (request.getParameter("RESOLUTION") != null)
	    resolution = Integer.parseInt(request.getParameter("RESOLUTION"));
	// ROTATE
	if (request.getParameter("ROTATE") != null)
	    rotate = Integer.parseInt(request.getParameter("ROTATE"));
	// BARCODE-WIDTH
	if (request.getParameter("BARCODE-WIDTH") != null)
	    barcodeWidth = Float.parseFloat(request.getParameter("BARCODE-WIDTH"));
	// BARCODE-HEIGHT
	if (request.getParameter("BARCODE-HEIGHT") != null)
	    barcodeHeight = Float.parseFloat(request.getParameter("BARCODE-HEIGHT"));
	// BACK-COLOR
	if (request.getParameter("BACK-COLOR") != null) {
	    // Color.decode takes decimal, "0x"/"#" hex or leading-zero octal. An unparsable value
	    // leaves the previous color in place.
	    try {
		backColor = Color.decode(request.getParameter("BACK-COLOR"));
	    } catch (NumberFormatException e) {
	    }
	}
	// FORE-COLOR
	if (request.getParameter("FORE-COLOR") != null) {
	    // An unparsable value leaves the previous color in place.
	    try {
		foreColor = Color.decode(request.getParameter("FORE-COLOR"));
	    } catch (NumberFormatException e) {
	    }
	}
	// IMAGE-FORMAT
	if (request.getParameter("IMAGE-FORMAT") != null)
	    imageFormat = Integer.parseInt(request.getParameter("IMAGE-FORMAT"));
    }

    /**
     * Follows the same rules as the servlet variant. Every value must be a String, or the cast
     * throws ClassCastException.
     */
    public void constructBarcodeSettingFromIReport(Map paras) {
	// DATA
	if (paras.get("DATA") != null)
	    data = (String) paras.get("DATA");
	// PROCESS-TILDE
	if (paras.get("PROCESS-TILDE") != null)
	    processTilde = ParamUtil.convertBoolean((String) paras.get("PROCESS-TILDE"), false);
	// AUTO-RESIZE
	if (paras.get("AUTO-RESIZE") != null)
	    autoResize = ParamUtil.convertBoolean((String) paras.get("AUTO-RESIZE"), false);
	// BAR-ALIGNMENT
	if (paras.get("BAR-ALIGNMENT") != null)
	    barAlignment = Integer.parseInt((String) paras.get("BAR-ALIGNMENT"));
	// UOM
	if (paras.get("UOM") != null)
	    uom = Integer.parseInt((String) paras.get("UOM"));
	// LEFT-MARGIN
	if (paras.get("LEFT-MARGIN") != null)
	    leftMargin = Float.parseFloat((String) paras.get("LEFT-MARGIN"));
	// RIGHT-MARGIN
	if (paras.get("RIGHT-MARGIN") != null)
	    rightMargin = Float.parseFloat((String) paras.get("RIGHT-MARGIN"));
	// TOP-MARGIN
	if (paras.get("TOP-MARGIN") != null)
	    topMargin = Float.parseFloat((String) paras.get("TOP-MARGIN"));
	// BOTTOM-MARGIN
	if (paras.get("BOTTOM-MARGIN") != null)
	    bottomMargin = Float.parseFloat((String) paras.get("BOTTOM-MARGIN"));
	// RESOLUTION
	if (paras.get("RESOLUTION") != null)
	    resolution = Integer.parseInt((String) paras.get("RESOLUTION"));
	// ROTATE
	if (paras.get("ROTATE") != null)
	    rotate = Integer.parseInt((String) paras.get("ROTATE"));
	// BARCODE-WIDTH
	if (paras.get("BARCODE-WIDTH") != null)
	    barcodeWidth = Float.parseFloat((String) paras.get("BARCODE-WIDTH"));
	// BARCODE-HEIGHT
	if (paras.get("BARCODE-HEIGHT") != null)
	    barcodeHeight = Float.parseFloat((String) paras.get("BARCODE-HEIGHT"));
	// BACK-COLOR
	if (paras.get("BACK-COLOR") != null) {
	    // An unparsable value leaves the previous color in place.
	    try {
		backColor = Color.decode((String) paras.get("BACK-COLOR"));
	    } catch (NumberFormatException e) {
	    }
	}
	// FORE-COLOR
	if (paras.get("FORE-COLOR") != null) {
	    try {
		foreColor = Color.decode((String) paras.get("FORE-COLOR"));
	    } catch (NumberFormatException e) {
	    }
	}
	// IMAGE-FORMAT
	if (paras.get("IMAGE-FORMAT") != null)
	    imageFormat = Integer.parseInt((String) paras.get("IMAGE-FORMAT"));
    }

    /*
     * convert between outer and inner units of measure
     */
    private int convert2InnerUOM(int outerUOM) {
	// Outer 0 maps to inner 0, while outer 1 and 2 are swapped: 1 becomes 2 and 2 becomes 1.
	if (outerUOM == 0)
	    return 0;
	if (outerUOM == 1)
	    return 2;
	if (outerUOM == 2)
	    return 1;
	// Any other code, negative or out of range, falls back to 0, like outer 0.
	return 0;
    }

    /**
     * get barcode height.
     * 
     * @return barcode height (float)
     */
    public float getBarcodeHeight() {
	return barcodeHeight;
    }

    /**
     * sets barcode height.
     * 
     * @param barcodeHeight
     *            Barcode
     */
    public void setBarcodeHeight(float barcodeHeight) {
	this.barcodeHeight = barcodeHeight;
    }

    /**
     * A new object replaces this after every draw. It describes only the most recent render, and
     * references taken earlier keep the old values.
     */
    protected GeneratedBarcodeInfo barcodeInfo;

    /**
     * get generated barcode information.
     * 
     * @return generated barcode information
     */
    public GeneratedBarcodeInfo getBarcodeInfo() {
	return this.barcodeInfo;
    }

    /**
     * get barcode width.
     * 
     * @return barcode width (float)
     */
    public float getBarcodeWidth() {
	return barcodeWidth;
    }

    /**
     * set barcode width.
     * 
     * @param barcodeWidth
     */
    public void setBarcodeWidth(float barcodeWidth) {
	this.barcodeWidth = barcodeWidth;
    }

    /**
     * get margin of bottom.
     * 
     * @return Margin of bottom (float)
     */
    public float getBottomMargin() {
	return this.bottomMargin;
    }

    /**
     * set margin of bottom.
     * 
     * @param bottomMargin
     *            margin of bottom
     */
    public void setBottomMargin(float bottomMargin) {
	this.bottomMargin = bottomMargin;
    }

    /**
     * get data.
     * 
     * @return data
     */
    public String getData() {
	return data;
    }

    /**
     * set data.
     * 
     * @param data
     *            data
     */
    public void setData(String data) {
	this.data = data;
    }

    /**
     * if process tilde from data.
     * 
     * @return true to process tilde from data
     */
    public boolean isProcessTilde() {
        return processTilde;
    }

    /**
     * set if process tilde from data.
     * 
     * @param processTilde
     * 					
     */
    public void setProcessTilde(boolean processTilde) {
        this.processTilde = processTilde;
    }

   
    /**
     * get margin of left side.
     * 
     * @return margin of left side
     */
    public float getLeftMargin() {
	return this.leftMargin;
    }

    /**
     * set margin of left side.
     * 
     * @param leftMargin
     *            Margin of left side
     */
    public void setLeftMargin(float leftMargin) {
	this.leftMargin = leftMargin;
    }

    /**
     * get resolution.
     * 
     * @return resolution
     */
    public int getResolution() {
	return resolution;
    }

    /**
     * set resolution.
     * 
     * @param resolution
     */
    public void setResolution(int resolution) {
	this.resolution = resolution;
    }

    /**
     * get margin of right side.
     * 
     * @return margin of right side
     */
    public float getRightMargin() {
	return this.rightMargin;
    }

    /**
     * set margin of right side.
     * 
     * @param rightMargin
     *            margin of right side (float)
     */
    public void setRightMargin(float rightMargin) {
	this.rightMargin = rightMargin;
    }

    /**
     * get rotate value.
     * 
     * @return rotate (integer)
     */
    public int getRotate() {
	return rotate;
    }

    /**
     * set rotate.
     * 
     * @param rotate
     *            (integer)
     */
    public void setRotate(int rotate) {
	this.rotate = rotate;
    }

    /**
     * get margin of top side.
     * 
     * @return margin of top side (float)
     */
    public float getTopMargin() {
	return this.topMargin;
    }

    /**
     * set margin of top side.
     * 
     * @param topMargin
     *            margin of top side
     */
    public void setTopMargin(float topMargin) {
	this.topMargin = topMargin;
    }

    /**
     * get uom value.
     * 
     * @return uom (integer)
     */
    public int getUom() {
	return this.uom;
    }

    /**
     * set uom value.
     * 
     * @param uom
     *            (integer)
     */
    public void setUom(int uom) {
	this.uom = uom;
    }

    /**
     * if auto resize.
     * 
     * @return autoResize (boolean)
     */
    public boolean isAutoResize() {
	return autoResize;
    }

    /**
     * set auto resize.
     * 
     * @param autoResize
     *            that to set
     */
    public void setAutoResize(boolean autoResize) {
	this.autoResize = autoResize;
    }

    /**
     * get bar alignment.
     * 
     * @return  bar alignment (integer)
     */
    public int getBarAlignment() {
        return barAlignment;
    }

    /**
     * sets bar alignment.
     * 
     * 
     * @param barAlignment
     */
    public void setBarAlignment(int barAlignment) {
        this.barAlignment = barAlignment;
    }

    /**
     * get back color.
     * 
     * @return Color
     */
    public Color getBackColor() {
	return this.backColor;
    }

    /**
     * sets back color.
     * 
     * @param color
     */
    public void setBackColor(Color color) {
	this.backColor = color;
    }

    /**
     * get fore color.
     * 
     * @return fore color
     */
    public Color getForeColor() {
	return foreColor;
    }

    /**
     * sets fore color.
     * 
     * @param foreColor
     */
    public void setForeColor(Color foreColor) {
	this.foreColor = foreColor;
    }

    /**
     * sets image format.
     * 
     * @param imageFormat
     */
    public void setImageFormat(int imageFormat) {
	this.imageFormat = imageFormat;
    }

    /**
     * get image format.
     * 
     * @return image format
     */
    public int getImageFormat() {
	return this.imageFormat;
    }

    /**
     * Rebuilt by every draw method, and null until the first draw.
     */
    protected BarcodeSymbologyInner innerBarcode;

    /**
     * draws barcode.
     * 
     * @param outputStream
     *            (OutputStream)
     * @return true if success otherwise false
     * @throws Exception
     */
    public boolean drawBarcode(OutputStream outputStream) throws Exception {
	// The inner barcode is rebuilt before rendering. barcodeInfo is read after rendering, so its
	// sizes reflect this render.
	constructBarcodeInner();
	boolean result = this.innerBarcode.renderBarcode(outputStream);
	updateBarcodeInfo(this.innerBarcode);
	return result;
    }

    /**
     * draw barcode, return BufferedImage type.
     * 
     * @throws Exception
     */
    public BufferedImage drawBarcode() throws Exception {
	constructBarcodeInner();
	BufferedImage result = innerBarcode.renderBarcode();
	updateBarcodeInfo(this.innerBarcode);
	return result;
    }

    /**
     * draws BarcodeToBytes.
     * 
     * @return (byte[]), or null if drawing failed
     * @throws Exception
     */
    public byte[] drawBarcodeToBytes() throws Exception {
	// The bytes come from an in-memory stream.
	constructBarcodeInner();
	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	boolean result = this.drawBarcode(outputStream);
	updateBarcodeInfo(this.innerBarcode);
	// Bytes are returned only when rendering reported success. A false result yields null, not a
	// partial array.
	if (result) {
	    return outputStream.toByteArray();
	} else {
	    return null;
	}
    }

    /**
     * Renders straight to the named file and returns the inner renderer's success flag.
     */
    public boolean drawBarcode(String imageFile) throws Exception {
	constructBarcodeInner();
	boolean result = innerBarcode.renderBarcode(imageFile);
	updateBarcodeInfo(this.innerBarcode);
	return result;
    }

    /**
     * draw barcode, save to EPS file with given filename.
     * 
     * @param filename
     *            file path and name
     * @throws Exception
     */
    public void drawBarcode2EPS(String filename) throws Exception {
	// Drawing goes into an EPS graphics context, whose toString() text becomes the file content.
	Graphics2D g = new EpsGraphics2D();
	constructBarcodeInner();
	// The drawing area is barcodeWidth by barcodeHeight exactly as configured. Both are 0 by
	// default.
	this.innerBarcode.renderBarcode(g, new Rectangle2D.Float(0, 0, barcodeWidth, barcodeHeight));
	updateBarcodeInfo(this.innerBarcode);
	String output = g.toString();
	try {
	    File file = new File(filename);
	    if (file.exists()) {
		file.delete();
	    }
	    PrintStream out = new PrintStream(new FileOutputStream(file));
	    out.println(output);
	    out.close();
	} catch (Exception ex) {
	    // Any I/O failure is rethrown as a plain Exception, with the original as its cause.
	    throw new Exception(ex);
	}
    }

    /**
     * Draw the barcode to the given Graphics2D at the given position.
     * 
     * @param g
     *            Graphics2D A Graphics 2D object to draw.
     * @param rec
     *            Dimension of Graphics to be drawn.
     * @exception Exception
     */
    public void drawBarcode(Graphics2D g, Rectangle2D rec) throws Exception {
	// The caller owns g and rec. The barcode is drawn into rec on the given context.
	constructBarcodeInner();
	this.innerBarcode.renderBarcode(g, rec);
	updateBarcodeInfo(this.innerBarcode);
    }

    /**
     * Must run after rendering, because the generated sizes come from the render just done.
     */
    private void updateBarcodeInfo(BarcodeSymbologyInner innerBarcode) {
	barcodeInfo = new GeneratedBarcodeInfo();
	barcodeInfo.setData(innerBarcode.getData());
	barcodeInfo.setHeight(innerBarcode.getGeneratedBarcodeImageHeight());
	barcodeInfo.setWidth(innerBarcode.getGeneratedBarcodeImageWidth());
	barcodeInfo.setHeightInPixel(innerBarcode.getGeneratedBarcodeImageHeightInPixel());
	barcodeInfo.setWidthInPixel(innerBarcode.getGeneratedBarcodeImageWidthInPixel());
    }

}
