package com.daldario.barcode;

import com.daldario.barcode.core.BarcodeUnits;
import com.daldario.barcode.impl.Ean128Encoder;
import com.daldario.barcode.impl.image.GifEncoder;
import com.daldario.barcode.impl.layout.BarcodeLayout;
import com.daldario.barcode.render.BarcodeRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Renders any of the supported barcode types.  Depending on the type, the work is done
 * either by the BarcodeLayout class or by the BarcodeRenderer class.
 */

public class Barcode implements Serializable, IJasperRenderer {

  // barcode type constant definitions
  public static final int CODABAR = 0;
  public static final int CODE11 = 1;
  public static final int CODE2OF5 = 2;
  public static final int CODE39 = 3;
  public static final int CODE39EX = 4;
  public static final int CODE93 = 5;
  public static final int CODE93EX = 6;
  public static final int EAN8 = 7;
  public static final int EAN8_2 = 8;
  public static final int EAN8_5 = 9;
  public static final int EAN13 = 10;
  public static final int EAN13_2 = 11;
  public static final int EAN13_5 = 12;
  public static final int ISBN = 13;
  public static final int ISBN_5 = 14;
  public static final int ISSN = 15;
  public static final int ISSN_2 = 16;
  public static final int ITF14 = 18;
  public static final int INTERLEAVED25 = 19;
  public static final int IDENTCODE = 20;
  public static final int LEITCODE  = 21;
  public static final int CODE128   = 22;
  public static final int CODE128A  = 23;
  public static final int CODE128B  = 24;
  public static final int CODE128C  = 25;
  public static final int EAN128    = 26;
  public static final int SSCC18    = 30;
  public static final int MSI       = 31;
  public static final int MSI10     = 32;
  public static final int MSI11     = 33;
  public static final int MSI1010   = 34;
  public static final int MSI1110   = 35;
  public static final int ONECODE   = 36;
  public static final int PLANET    = 37;
  public static final int POSTNET   = 38;
  public static final int RM4SCC    = 39;
  public static final int UPCA      = 40;
  public static final int UPCA_2    = 41;
  public static final int UPCA_5    = 42;
  public static final int UPCE      = 43;
  public static final int UPCE_2    = 44;
  public static final int UPCE_5    = 45;

  // Bearer bar type constant definitions
  public static final int BearerBar_None        = 0;
  public static final int BearerBar_Frame       = 1;
  public static final int BearerBar_TopBottom   = 2;

  // default barcode image measurement definitions
  public static final int DEFAULT_WIDTH = 180;
  public static final int DEFAULT_HEIGHT = 90;

  private int type;
  private String data;  // primary data of the barcode
  private String sData;  // secondary (supplement) data
  private int uom;    // unit of measure of the sizes and margins

  private float barWidth;  // bar width
  private float barHeight;  // bar height
  private float leftMargin;  // left margin, in units of measure
  private float rightMargin;  // right margin, in units of measure
  private float topMargin;  // top margin, in units of measure
  private float bottomMargin;  // bottom margin, in units of measure

  private int resolution;  // resolution in dpi
  private int bearerBar;
  private String imageFormat;  // gif or jpg
  private boolean showText;
  private Font textFont;
  private boolean addCheckSum;
  private boolean processTilde;

  // used only in layout types
  private int rotate; // 0=normal, 1=90deg, 2=180deg, 3=270deg

  // used by codabar, codes: A, B, C, D
  private String codabarStartChar;
  private String codabarStopChar;

  // number system used by UPC-E and the UPC-A supplement types
  private int upceNumberSystem;

  protected BarcodeLayout  layout = null;
  protected BarcodeRenderer linear = null;
  private int barWidthPx;  // bar width, in pixels
  private int barHeightPx;  // bar height, in pixels
  private int leftMarginPx;  // left margin, in pixels
  private int rightMarginPx;  // right margin, in pixels
  private int topMarginPx;  // top margin, in pixels
  private int bottomMarginPx;  // bottom margin, in pixels

  private Dimension preferredSize;

  // static constants
  public static final boolean DEFAULT_ENABLED = true;
  public static final String VENDOR_TEXT = "DaldaRio.com";

  public static final Font DEFAULT_FONT = new Font("Arial", Font.PLAIN, 11);
  public static final Color ERROR_COLOR = Color.decode("#FF0000");

	public Barcode() {
    type = CODE128;
    data = "";
    sData = "";
    uom = 0;
    barWidth = 1.0f;
    barHeight = 80f;
    leftMargin = 0f;
    rightMargin = 0f;
    topMargin = 0f;
    bottomMargin = 0f;
    resolution = 96;
    bearerBar = BearerBar_None;
    showText = true;
    textFont = new Font("Arial", Font.PLAIN, 11);
    computePixelSizes();
    imageFormat = "gif";
    addCheckSum = true;
    processTilde = true;
    rotate = 0;
    codabarStartChar = "A";
    codabarStopChar  = "A";
    upceNumberSystem = 0;
	}

  /**
   * Compute the pixel sizes of the bars and margins from the current unit of measure.
   */
  private void computePixelSizes() {

    if (uom == 1) {
      barWidthPx = BarcodeUnits.centimetersToDots(resolution, barWidth, false);
      barHeightPx = BarcodeUnits.centimetersToDots(resolution, barHeight, false);
      leftMarginPx = BarcodeUnits.centimetersToDots(resolution, leftMargin, true);
      rightMarginPx = BarcodeUnits.centimetersToDots(resolution, rightMargin, true);
      topMarginPx = BarcodeUnits.centimetersToDots(resolution, topMargin, true);
      bottomMarginPx = BarcodeUnits.centimetersToDots(resolution, bottomMargin, true);

    } else if (uom == 2) {
      barWidthPx = BarcodeUnits.inchesToDots(resolution, barWidth, false);
      barHeightPx = BarcodeUnits.inchesToDots(resolution, barHeight, false);
      leftMarginPx = BarcodeUnits.inchesToDots(resolution, leftMargin, true);
      rightMarginPx = BarcodeUnits.inchesToDots(resolution, rightMargin, true);
      topMarginPx = BarcodeUnits.inchesToDots(resolution, topMargin, true);
      bottomMarginPx = BarcodeUnits.inchesToDots(resolution, bottomMargin, true);

    } else {
      barWidthPx = BarcodeUnits.pixelsToDots(barWidth, false);
      barHeightPx = BarcodeUnits.pixelsToDots(barHeight, false);
      leftMarginPx = BarcodeUnits.pixelsToDots(leftMargin, true);
      rightMarginPx = BarcodeUnits.pixelsToDots(rightMargin, true);
      topMarginPx = BarcodeUnits.pixelsToDots(topMargin, true);
      bottomMarginPx = BarcodeUnits.pixelsToDots(bottomMargin, true);
    }

  }

  private void applyBearerBar() {
    if (layout != null) {
      if (bearerBar == BearerBar_Frame) {
        layout.setTopBearer(3.0);
        layout.setBottomBearer(3.0);
      } else if (bearerBar == BearerBar_TopBottom) {
        layout.setTopBearer(3.0);
        layout.setBottomBearer(0.0);
      } else {
        layout.setTopBearer(0.0);
        layout.setBottomBearer(0.0);
      }
    }
  }

  private void buildEncoder() throws Exception {
    layout = null;
    linear = null;

    if (type == CODABAR) {
      layout = new BarcodeLayout();
      layout.setCodeType(4);
      if (hasValidStartChar() && hasValidStopChar()) {
        layout.setStartChar(codabarStartChar);
        layout.setStopChar(codabarStopChar);
      }
      layout.setData(data);
    } else if (type == CODE11) {
      layout = new BarcodeLayout();
      layout.setCodeType(3);
      layout.setData(data);
    } else if (type == CODE2OF5) {
      layout = new BarcodeLayout();
      layout.setCodeType(7);
      layout.setData(data);
    } else if (type == CODE39) {
      layout = new BarcodeLayout();
      layout.setCodeType(0);
      layout.setData(data);
    } else if (type == CODE39EX) {
      layout = new BarcodeLayout();
      layout.setCodeType(1);
      layout.setData(data);
    } else if (type == CODE93) {
      layout = new BarcodeLayout();
      layout.setCodeType(9);
      layout.setData(data);
    } else if (type == CODE93EX) {
      linear = new BarcodeRenderer(49);
      linear.setLabelData(data);
    } else if (type == EAN8) {
      layout = new BarcodeLayout();
      layout.setCodeType(11);
      if (data.length() > 7) {
        layout.setData(data.substring(0, 7));
      } else {
        layout.setData(data);
      }
    } else if (type == EAN8_2) {
      layout = new BarcodeLayout();
      layout.setCodeType(11);
      if (data.length() > 7) {
        layout.setData(data.substring(0, 7));
      } else {
        layout.setData(data);
      }
      layout.setSupplement(sData);
    } else if (type == EAN8_5) {
      layout = new BarcodeLayout();
      layout.setCodeType(11);
      if (data.length() > 7) {
        layout.setData(data.substring(0, 7));
      } else {
        layout.setData(data);
      }
      layout.setSupplement(sData);
    } else if (type == EAN13) {
      layout = new BarcodeLayout();
      layout.setCodeType(10);
      if (data.length() > 12) {
        layout.setData(data.substring(0, 12));
      } else {
        layout.setData(data);
      }
    } else if (type == EAN13_2) {
      layout = new BarcodeLayout();
      layout.setCodeType(10);
      if (data.length() > 12) {
        layout.setData(data.substring(0, 12));
      } else {
        layout.setData(data);
      }
      layout.setSupplement(sData);
    } else if (type == EAN13_5) {
      layout = new BarcodeLayout();
      layout.setCodeType(10);
      if (data.length() > 12) {
        layout.setData(data.substring(0, 12));
      } else {
        layout.setData(data);
      }
      layout.setSupplement(sData);
    } else if (type == ISBN) {
      linear = new BarcodeRenderer(39);
      linear.setLabelData(data);
    } else if (type == ISBN_5) {
      linear = new BarcodeRenderer(40);
      linear.setLabelData(data);
      linear.setInputDataString(sData);
    } else if (type == ISSN) {
      linear = new BarcodeRenderer(41);
      linear.setLabelData(data);
    } else if (type == ISSN_2) {
      linear = new BarcodeRenderer(42);
      linear.setLabelData(data);
      linear.setInputDataString(sData);
    } else if (type == ITF14) {
      linear = new BarcodeRenderer(33);
      if (data.length() > 13) {
        linear.setLabelData(data.substring(0, 13));
      } else {
        linear.setLabelData(data);
      }
    } else if (type == INTERLEAVED25) {
      layout = new BarcodeLayout();
      layout.setCodeType(2);
      layout.setData(data);
    } else if (type == IDENTCODE) {
      linear = new BarcodeRenderer(34);
      if (data.length() > 11) {
        linear.setLabelData(data.substring(0, 11));
      } else {
        linear.setLabelData(data);
      }
    } else if (type == LEITCODE) {
      linear = new BarcodeRenderer(35);
      if (data.length() > 13) {
        linear.setLabelData(data.substring(0, 13));
      } else {
        linear.setLabelData(data);
      }
    } else if (type == CODE128) {
      layout = new BarcodeLayout();
      layout.setCodeType(13);
      layout.setCodeSet("AUTO");
      layout.setData(data);
      layout.setProcessTilde(processTilde);
    } else if (type == CODE128A) {
      layout = new BarcodeLayout();
      layout.setCodeType(13);
      layout.setCodeSet("A");
      layout.setData(data);
    } else if (type == CODE128B) {
      layout = new BarcodeLayout();
      layout.setCodeType(13);
      layout.setCodeSet("B");
      layout.setData(data);

    } else if (type == CODE128C) {
      layout = new BarcodeLayout();
      layout.setCodeType(13);
      layout.setCodeSet("C");
      layout.setData(data);
    } else if (type == EAN128) {
      layout = new BarcodeLayout();
      layout.setCodeType(13);
      layout.setCodeSet("AUTO");
      layout.setData(Ean128Encoder.encode(data));
    } else if (type == SSCC18) {
      linear = new BarcodeRenderer(38);
      linear.setLabelData(data);
      linear.setInputDataString(sData);
    } else if (type == MSI) {
      if (addCheckSum) {
        linear = new BarcodeRenderer(26);
      } else {
        linear = new BarcodeRenderer(52);
      }
      linear.setLabelData(data);
      linear.setInputDataString(sData);
    } else if (type == MSI10) {
      linear = new BarcodeRenderer(26);
      linear.setLabelData(data);
      linear.setInputDataString(sData);
    } else if (type == MSI11) {
      linear = new BarcodeRenderer(28);
      linear.setLabelData(data);
      linear.setInputDataString(sData);
    } else if (type == MSI1010) {
      linear = new BarcodeRenderer(27);
      linear.setLabelData(data);
      linear.setInputDataString(sData);
    } else if (type == MSI1110) {
      linear = new BarcodeRenderer(29);
      linear.setLabelData(data);
      linear.setInputDataString(sData);
    } else if (type == ONECODE) {
      layout = new BarcodeLayout();
      layout.setCodeType(18);
      layout.setData(data);
    } else if (type == PLANET) {
      layout = new BarcodeLayout();
      layout.setCodeType(16);
      layout.setData(data);

    } else if (type == POSTNET) {
      layout = new BarcodeLayout();
      layout.setCodeType(15);
      layout.setData(data);
    } else if (type == RM4SCC) {
      if (addCheckSum) {
        linear = new BarcodeRenderer(31);
      } else {
        linear = new BarcodeRenderer(56);
      }
      linear.setLabelData(data);
      linear.setInputDataString(sData);
    } else if (type == UPCA) {
      layout = new BarcodeLayout();
      layout.setCodeType(6);
      if (data.length() > 11) {
        layout.setData(data.substring(0, 11));
      } else {
        layout.setData(data);
      }
    } else if (type == UPCA_2) {
      layout = new BarcodeLayout();
      layout.setCodeType(6);
      layout.setUpceSystem(upceNumberSystem + "");
      if (data.length() > 11) {
        layout.setData(data.substring(0, 11));
      } else {
        layout.setData(data);
      }
      layout.setSupplement(sData);
    } else if (type == UPCA_5) {
      layout = new BarcodeLayout();
      layout.setCodeType(6);
      layout.setUpceSystem(upceNumberSystem + "");
      if (data.length() > 11) {
        layout.setData(data.substring(0, 11));
      } else {
        layout.setData(data);
      }
      layout.setSupplement(sData);
    } else if (type == UPCE) {
      layout = new BarcodeLayout();
      layout.setCodeType(12);
      layout.setUpceSystem(upceNumberSystem + "");

      if (data.length() >= 6) {
        layout.setData(data.substring(0, 6));
      } else {
        layout.setData(data);
      }
    } else if (type == UPCE_2) {
      layout = new BarcodeLayout();
      layout.setCodeType(12);
      layout.setUpceSystem(upceNumberSystem + "");
      if (data.length() >= 6) {
        layout.setData(data.substring(0, 6));
      } else {
        layout.setData(data);
      }
      layout.setSupplement(sData);
    } else if (type == UPCE_5) {
      layout = new BarcodeLayout();
      layout.setCodeType(12);
      layout.setUpceSystem(upceNumberSystem + "");
      if (data.length() >= 6) {
        layout.setData(data.substring(0, 6));
      } else {
        layout.setData(data);
      }
      layout.setSupplement(sData);
    }
  }

  /**
   * Builds the encoder for the current type and maps the properties of this class
   * onto it before rendering.
   */
  protected void prepareRender() throws Exception {
    buildEncoder();

    if (layout != null) {
      layout.setDrawEnabled(DEFAULT_ENABLED);

      // Code 93 always carries its checksum
      if (this.type == CODE93) {
        layout.setAddChecksum(true);
      } else {
        layout.setAddChecksum(addCheckSum);
      }

      if (this.type == CODE128) {
        layout.setProcessTilde(processTilde);
      }

      layout.setDotsPerCm(pixelsPerCm(resolution));
      computePixelSizes();

      layout.setBarHeight(pixelsToCm(resolution, barHeightPx));
      layout.setBarWidth(pixelsToCm(resolution, barWidthPx));
      layout.setLeftMargin(pixelsToCm(resolution, leftMarginPx));
      layout.setRightMargin(pixelsToCm(resolution, rightMarginPx));
      layout.setTopMargin(pixelsToCm(resolution, topMarginPx));
      layout.setBottomMargin(pixelsToCm(resolution, bottomMarginPx));

      applyBearerBar();

      layout.setShowText(showText);
      // rotate code to degrees
      if (rotate == 0) {
        layout.setRotation(0);
      } else if (rotate == 1) {
        layout.setRotation(90);
      } else if (rotate == 2) {
        layout.setRotation(180);
      } else if (rotate == 3) {
        layout.setRotation(270);
      }

      if ((showText) && (textFont != null)) {
        layout.setFont(textFont);
      }
    }

    if (linear != null) {
      linear.setOrientation(1);
      linear.setCaptionMode(1);
      linear.setFitToWidth(false);
      computePixelSizes();

      linear.setLeftMargin(leftMarginPx);
      linear.setSpacing(topMarginPx);

      applyBearerBar();

      if (showText) {
        linear.setOrientation(1);
      } else {
        linear.setOrientation(2);
      }

      if ((showText) && (textFont != null)) {
        linear.setFont(textFont);
      }
    }
  }

  /**
   * Render the barcode to the specified graphics context/rectangle.  Uses the paintLayout method
   * of the BarcodeLayout class or the paintBarcode method of the BarcodeRenderer class.
   */
  public void renderBarcode(Graphics2D cgTarget, Rectangle2D bounds) throws Exception {
    prepareRender();
    if (layout != null) {
      // first paint measures the preferred size
      layout.paintLayout(cgTarget, (int) bounds.getX(), (int) bounds.getY());
      measureLayout(layout);
      layout.setSize((int) preferredSize.getWidth(), (int) preferredSize.getHeight());

      // repaint at the measured size
      layout.paintLayout(cgTarget, (int) bounds.getX(), (int) bounds.getY());
      measureLayout(layout);
    } else if (linear != null) {

      computePixelSizes();

      linear.paintBarcode(cgTarget, (int) bounds.getX(), (int) bounds.getY(), barWidthPx, barHeightPx, true, null);
    }
  }

  /**
   * Generate barcode as a gif image.  Returns the result of the layout's writeImage method;
   * false for the other barcode types.
   */
  public boolean createBarcodeImage(OutputStream os) throws Exception {
    prepareRender();

    imageFormat = "gif";

    if (layout != null) {
      // first paint measures the preferred size
      Graphics2D graphics2D = new BufferedImage(100, 100, BufferedImage.TYPE_BYTE_INDEXED).createGraphics();
      layout.paintLayout(graphics2D, 0, 0);
      measureLayout(layout);
      layout.setSize((int) preferredSize.getWidth(), (int) preferredSize.getHeight());

      boolean check = layout.writeImage(os);
      measureLayout(layout);

      return check;
    } else if (linear != null) {
      computePixelSizes();
      Image image = linear.renderImage(3, barWidthPx, barHeightPx, true, null);
      if (imageFormat.compareToIgnoreCase("gif") == 0) {
        new GifEncoder(image, os).encode();
      } else {
        linear.writeImage(3, barWidthPx, barHeightPx, true, 1, null, os);
      }
    }

    return false;
  }

  /**
   * Generate barcode as an image file; a .jpg name gives a jpg image, anything else a gif.
   * Returns the result of the layout's writeFile method; false for the other barcode types.
   */
  public boolean createBarcodeImage(String location) throws Exception {
    prepareRender();

    if (location.endsWith(".jpg")) {
      imageFormat = "jpg";
    } else if (location.endsWith(".gif")) {
      imageFormat = "gif";
    } else {
      imageFormat = "gif";
    }

    if (layout != null) {
      // first write measures the preferred size
      layout.writeFile(location);
      measureLayout(layout);
      layout.setSize((int) preferredSize.getWidth(), (int) preferredSize.getHeight());
      boolean check = layout.writeFile(location);
      measureLayout(layout);
      return check;
    } else if (linear != null) {
      File file = new File(location);
      file.delete();

      try (FileOutputStream fos = new FileOutputStream(file)) {

        computePixelSizes();


        Image image = linear.renderImage(3, barWidthPx, barHeightPx, true, null);
        if (imageFormat.compareToIgnoreCase("gif") == 0) {
          new GifEncoder(image, fos).encode();
        } else {
          linear.writeImage(3, barWidthPx, barHeightPx, true, 1, null, fos);
        }
      }
    }

    return false;
  }

  /**
   * Query the barcode type.
   */
  public int getType() {
    return type;
  }

  /**
   * Set the barcode type.
   */
  public void setType(int i) {
    type = i;
  }

  /**
   * Query the primary data the barcode will represent.
   */
  public String getData() {
    return data;
  }

  /**
   * Manually-set the primary data string.
   */
  public void setData(String s) {
    data = s;
  }

  /**
   * Query the unit of measure of the sizes and margins.
   */
  public int getUOM() {
    return uom;
  }

  /**
   * Sets the unit of measure, converting the current sizes and margins to the new unit.
   */
  public void setUOM(int uom) {
    int oldUom = this.uom;
    int newUom = uom;

    if (oldUom != newUom) {
      barWidth = BarcodeUnits.convert(oldUom, newUom, barWidth, resolution, false);
      barHeight = BarcodeUnits.convert(oldUom, newUom, barHeight, resolution, false);

      leftMargin =  BarcodeUnits.convert(oldUom, newUom, leftMargin, resolution, true);
      rightMargin =  BarcodeUnits.convert(oldUom, newUom, rightMargin, resolution, true);
      topMargin =  BarcodeUnits.convert(oldUom, newUom, topMargin, resolution, true);
      bottomMargin =  BarcodeUnits.convert(oldUom, newUom, bottomMargin, resolution, true);
    }
    this.uom = uom;
  }

  /**
   * Query the current bar height of the barcode drawing.
   */
  public float getBarHeight() {
    return barHeight;
  }

  /**
   * Set the height of a bar.
   */
  public void setBarHeight(float f) {
    barHeight = f;
  }

  /**
   * Query the current bar width of the barcode drawing.
   */
  public float getBarWidth() {
    return barWidth;
  }

  /**
   * Set the width of a bar.
   */
  public void setBarWidth(float f) {
    barWidth = f;
  }

  /**
   * Query the left margin, in units of measure.
   */
  public float getLeftMargin() {
    return leftMargin;
  }

  /**
   * Pads the 'quiet' area to the left of the barcode by the specified amount.
   */
  public void setLeftMargin(float f) {
    leftMargin = f;
  }

  /**
   * Query the right margin, in units of measure.
   */
  public float getRightMargin() {
    return rightMargin;
  }

  /**
   * Pads the 'quiet' area to the right of the barcode by the specified amount.
   */
  public void setRightMargin(float f) {
    rightMargin = f;
  }

  /**
   * Query the top margin, in units of measure.
   */
  public float getTopMargin() {
    return topMargin;
  }

  /**
   * Pads the area above the barcode by the specified amount.
   */
  public void setTopMargin(float f) {
    topMargin = f;
  }

  /**
   * Query the bottom margin, in units of measure.
   */
  public float getBottomMargin() {
    return bottomMargin;
  }

  /**
   * Pads the area below the barcode by the specified amount.
   */
  public void setBottomMargin(float f) {
    bottomMargin = f;
  }

  /**
   * Query the current resolution of the barcode in dots per inch.
   */
  public int getResolution() {
    return resolution;
  }

  /**
   * Set the resolution of the barcode in dots per inch.
   */
  public void setResolution(int i) {
    resolution = i;
  }

  /**
   * Query the current bearer bar type.  Only applies to the barcodes that support this rendering
   * feature.
   */
  public int getBearerBar() {
    return bearerBar;
  }

  /**
   * Manually set the bearer bar type.  Only applies to the barcodes that support this rendering
   * feature.
   */
  public void setBearerBar(int i) {
    bearerBar = i;
  }

  /**
   * Check to see if the text is shown/hidden.
   */
  public boolean isShowText() {
    return showText;
  }

  public void setShowText(boolean b) {
    showText = b;
  }

  /**
   * Get the text font the barcode will render.
   */
  public Font getTextFont() {
    return textFont;
  }

  /**
   * Manually set the text font the barcode will render.
   */
  public void setTextFont(Font font) {
    textFont = font;
  }

  private double pixelsToCm(int res, int pixels) {
    return ((pixels * 1.00) / pixelsPerCm(res));
  }

  private int scaleToPixels(int res, double value) {
    int multiplier = pixelsPerCm(res);
    return (new Double(multiplier * value)).intValue();
  }

  /**
   * Query the number system used for the UPC-E barcodes and the UPC-A supplement types.
   */
  public int getUPCENumberSystem() {
    return upceNumberSystem;
  }

  /**
   * Set the number system used for the UPC-E barcodes and the UPC-A supplement types.
   */
  public void setUPCENumberSystem(int i) {
    upceNumberSystem = i;
  }

  /**
   *  Allows the Codabar barcodes to alter the start character of the barcode.  Values include: A, B, C, D.
   */
  public String getCodabarStartChar() {
    return codabarStartChar;
  }

  /**
   *  Allows the Codabar barcodes to alter the start character of the barcode.  Values include: A, B, C, D.
   */
  public void setCodabarStartChar(String s) {
    codabarStartChar = s;
  }

  /**
   *  Allows the Codabar barcodes to alter the stop character of the barcode.  Values include: A, B, C, D.
   */
  public String getCodabarStopChar() {
    return codabarStopChar;
  }

  /**
   *  Allows the Codabar barcodes to alter the stop character of the barcode.  Values include: A, B, C, D.
   */
  public void setCodabarStopChar(String s) {
    codabarStopChar = s;
  }

  private boolean hasValidStartChar() {
    if ((codabarStartChar == null) ||
      (codabarStartChar.trim().equalsIgnoreCase(""))) {
      return false;
    }

    return codabarStartChar.trim().equalsIgnoreCase("a") ||
      codabarStartChar.trim().equalsIgnoreCase("b") ||
      codabarStartChar.trim().equalsIgnoreCase("c") ||
      codabarStartChar.trim().equalsIgnoreCase("d");
  }

  private boolean hasValidStopChar() {
    if ((codabarStopChar == null) ||
      (codabarStopChar.trim().equalsIgnoreCase(""))) {
      return false;
    }

    return codabarStopChar.trim().equalsIgnoreCase("a") ||
      codabarStopChar.trim().equalsIgnoreCase("b") ||
      codabarStopChar.trim().equalsIgnoreCase("c") ||
      codabarStopChar.trim().equalsIgnoreCase("d");
  }

  private int pixelsPerCm(final int res) {
    return (int) (res / 2.54);
  }

  /**
   *  Check to see if checksum data will be added to the barcode.
   */
  public boolean isAddCheckSum() {
    return addCheckSum;
  }

  /**
   *  Call the method with a true value for this parameter to include checksum data inside the barcode.
   */
  public void setAddCheckSum(boolean b) {
    addCheckSum = b;
  }

  /**
   *  Checks to see if tilde character processing is enabled.
   */
  public boolean isProcessTilde() {
    return processTilde;
  }

  /**
   *  Indicate to the control if you want it to process tilde character data.
   */
  public void setProcessTilde(boolean b) {
    processTilde = b;
  }


  /**
   *  Checks to see which rotate will be used in the painting barcode.
   */
  public int getRotate() {
    return rotate;
  }

  /**
   *  Indicate to the control which rotate type to use in the painting barcode.
   */
  public void setRotate(int newRotate) {
    rotate = newRotate;
  }

  /**
   * Query the current value of the secondary data.
   */
  public String getSData() {
    return sData;
  }

  /**
   * Assigns the secondary data string.
   */
  public void setSData(String s) {
    sData = s;
  }

  /**
   * Stores the preferred size of the layout.
   */
  private void measureLayout(BarcodeLayout layout) {
    preferredSize = layout.getPreferredSize();
  }

}
