/*
 * Holds the settings of a linear barcode, and for each draw createInner turns them into a fresh
 * engine object; paintLayout draws only while drawing is enabled. innerType maps the code type to
 * an engine type. The supplement length selects the +2 or +5 variant of the EAN/UPC types, and
 * data led by Ean128Encoder.FNC1 selects GS1-128. Bar sizes and margins are in centimeters and are
 * multiplied by dotsPerCm to give pixels.
 */
package com.daldario.barcode.impl.layout;

import com.daldario.barcode.core.render.InnerRenderer;
import com.daldario.barcode.impl.Ean128Encoder;
import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.awt.Graphics2D;

/**
 * Draws the linear barcodes that Barcode hands to a layout, through the shared engine.  Sizes
 * are in centimeters at setDotsPerCm dots per centimeter; the engine is given them in pixels.
 */
public class BarcodeLayout extends InnerRenderer {

  private int codeType;
  private String data = "";
  private String supplement = "";
  /**
   * Only "A", "B" and "C" select a fixed Code 128 set; any other value, this default included,
   * gives the automatic type.
   */
  private String codeSet = "AUTO";
  private String upceSystem = "0";
  private String startChar;
  private String stopChar;
  private boolean processTilde;
  private boolean drawEnabled = true;
  private boolean addChecksum;
  private boolean showText = true;
  private int rotation;
  private double topBearer;
  private double bottomBearer;
  /**
   * 37 dots per centimeter is about 94 dots per inch (37 × 2.54 = 93.98).
   */
  private int dotsPerCm = 37;
  private double barHeight;
  private double barWidth;

  /** The engine type of a code type; the EAN/UPC ones are followed by their +2 and +5 types. */
  private int innerType() {
    // Two characters give index 1 and five give index 2; any other length, such as 3 or 0, counts
    // as no supplement. For example, code type 10 with supplement "12" gives engine type 11.
    int supplementIndex = (supplement.length() == 2) ? 1 : (supplement.length() == 5) ? 2 : 0;
    switch (codeType) {
      case 0: return 3;
      case 1: return 4;
      case 2: return 19;
      case 3: return 1;
      case 4: return 0;
      case 6: return 40 + supplementIndex;
      case 7: return 2;
      case 9: return 5;
      case 10: return 10 + supplementIndex;
      case 11: return 7 + supplementIndex;
      case 12: return 43 + supplementIndex;
      // An FNC1 lead takes precedence over codeSet. The set names are case-sensitive, so "a" falls
      // through to type 22.
      case 13: return isEan128() ? 26 : codeSet.equals("A") ? 23 : codeSet.equals("B") ? 24 : codeSet.equals("C") ? 25 : 22;
      case 15: return 38;
      case 16: return 37;
      case 18: return 36;
      // Code types without a case, such as 5, 8 or 14, hand -1 to the engine unchanged.
      default: return -1;
    }
  }

  private boolean isEan128() {
    // Empty data is never EAN-128.
    return data.length() > 0 && data.charAt(0) == Ean128Encoder.FNC1;
  }

  protected BarcodeSymbologyInner createInner() {
    BarcodeSymbologyInner inner = new BarcodeSymbologyInner();
    inner.setType(innerType());
    // The FNC1 lead is stripped, so the engine receives the bare "(AI)data" element string.
    inner.setData(isEan128() ? data.substring(1) : data);
    inner.setSData(supplement);
    // upceSystem must parse as an int; a non-numeric value throws NumberFormatException on every
    // draw.
    inner.setUpceNumberSystem(Integer.parseInt(upceSystem));
    // Start and stop characters are set only as a pair, each upper-cased first; an empty string
    // here would make charAt(0) throw.
    if (startChar != null && stopChar != null) {
      inner.setStartChar(startChar.toUpperCase().charAt(0));
      inner.setStopChar(stopChar.toUpperCase().charAt(0));
    }
    inner.setProcessTilde(processTilde);
    inner.setAddCheckSum(addChecksum);
    inner.setShowText(showText);
    // Component.getFont falls back to the parent's font and is null only when neither has one, in
    // which case the engine keeps its own text font.
    if (getFont() != null) {
      inner.setTextFont(getFont());
    }
    // Degrees become quarter turns by integer division: 270 gives 3, while 45 gives 0.
    inner.setRotate(rotation / 90);
    // Only the sign of the bearers reaches the engine: both positive gives 1, top only gives 2,
    // and bottom only or neither gives 0.
    inner.setBearerBar((topBearer > 0 && bottomBearer > 0) ? 1 : (topBearer > 0) ? 2 : 0);
    inner.setUOM(0);
    // For example, a bar width of 0.03 cm at 37 dots per cm gives 1.11 pixels.
    inner.setBarWidth((float) (barWidth * dotsPerCm));
    inner.setBarHeight((float) (barHeight * dotsPerCm));
    setMargins(inner, dotsPerCm);
    return inner;
  }

  public void paintLayout(Graphics2D g, int x, int y) throws Exception {
    // When disabled, nothing is drawn and the component keeps its previous size.
    if (drawEnabled) {
      draw(g, x, y);
    }
  }

  public void setCodeType(int codeType) {
    this.codeType = codeType;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setSupplement(String supplement) {
    this.supplement = supplement;
  }

  public void setCodeSet(String codeSet) {
    this.codeSet = codeSet;
  }

  public void setUpceSystem(String upceSystem) {
    this.upceSystem = upceSystem;
  }

  public void setStartChar(String startChar) {
    this.startChar = startChar;
  }

  public void setStopChar(String stopChar) {
    this.stopChar = stopChar;
  }

  public void setProcessTilde(boolean processTilde) {
    this.processTilde = processTilde;
  }

  public void setDrawEnabled(boolean drawEnabled) {
    this.drawEnabled = drawEnabled;
  }

  public void setAddChecksum(boolean addChecksum) {
    this.addChecksum = addChecksum;
  }

  public void setShowText(boolean showText) {
    this.showText = showText;
  }

  /** Rotation in degrees: 0, 90, 180 or 270. */
  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public void setTopBearer(double topBearer) {
    this.topBearer = topBearer;
  }

  public void setBottomBearer(double bottomBearer) {
    this.bottomBearer = bottomBearer;
  }

  /** Resolution in dots per centimeter. */
  public void setDotsPerCm(int dotsPerCm) {
    this.dotsPerCm = dotsPerCm;
  }

  public void setBarHeight(double barHeight) {
    this.barHeight = barHeight;
  }

  public void setBarWidth(double barWidth) {
    this.barWidth = barWidth;
  }
}
