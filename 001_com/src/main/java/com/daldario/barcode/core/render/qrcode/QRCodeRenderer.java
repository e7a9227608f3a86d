/*
 * Stores QR Code settings through plain setters, and each draw or image write asks createInner for
 * a fresh engine object built from them, so changes take effect on the next draw. Binary data,
 * when set, takes the place of the text data. The encoding mode indexes DATA_MODES, so it must lie
 * between 0 and 4; the default 4 (auto) selects the engine's mode 0.
 */
package com.daldario.barcode.core.render.qrcode;

import com.daldario.barcode.core.render.InnerRenderer;
import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.daldario.barcode.inner.spec.util.UtilFun;

import java.awt.Graphics2D;

/**
 * Draws a QR Code symbol through the shared engine.  The module size and margins are in pixels.
 */
public class QRCodeRenderer extends InnerRenderer {

  /** The engine's data mode of each encoding mode of this renderer: 0 alphanumeric, 1 byte, 2 numeric, 3 Kanji, 4 auto. */
  private static final int[] DATA_MODES = {1, 2, 3, 4, 0};

  private String data = "";
  private int[] binaryData;
  private int version;
  private int ecl;
  /**
   * Used as an index into DATA_MODES, so only 0 to 4 are valid; the value is not checked until
   * createInner runs.
   */
  private int encodingMode = 4;
  private boolean structuredAppend;
  private int appendCount;
  private int appendIndex;
  private int fnc1Mode;
  private int applicationIndicator;
  private int eci;
  private boolean processTilde;
  private int moduleSize;

  protected BarcodeSymbologyInner createInner() {
    BarcodeSymbologyInner inner = new BarcodeSymbologyInner();
    inner.setType(103);
    // A non-null binaryData wins over data; setting binaryData back to null makes the text data
    // count again.
    inner.setData((binaryData != null) ? UtilFun.convertToString(binaryData) : data);
    inner.setVersion(version);
    inner.setEcl(ecl);
    // An out-of-range encoding mode throws ArrayIndexOutOfBoundsException here, at draw time, not
    // in setEncodingMode; for example, 1 (byte) becomes engine mode 2.
    inner.setDataMode(DATA_MODES[encodingMode]);
    inner.setStructuredAppend(structuredAppend);
    // The structured-append count and index are passed as the engine's symbol count and symbol
    // index.
    inner.setSymbolCount(appendCount);
    inner.setSymbolIndex(appendIndex);
    inner.setFnc1Mode(fnc1Mode);
    inner.setApplicationIndicator(applicationIndicator);
    inner.setEci(eci);
    inner.setProcessTilde(processTilde);
    inner.setUOM(0);
    // One module size in pixels serves as both bar width and bar height, so every module is
    // square; margins pass unscaled.
    inner.setBarWidth(moduleSize);
    inner.setBarHeight(moduleSize);
    setMargins(inner, 1);
    return inner;
  }

  /**
   * Unlike paint, this does not clear a background first; like every draw, it resizes the
   * component to the drawn barcode.
   */
  public void paintAt(Graphics2D g, int x, int y) throws Exception {
    draw(g, x, y);
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setBinaryData(int[] binaryData) {
    this.binaryData = binaryData;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public void setEcl(int ecl) {
    this.ecl = ecl;
  }

  public void setEncodingMode(int encodingMode) {
    this.encodingMode = encodingMode;
  }

  public void setStructuredAppend(boolean structuredAppend) {
    this.structuredAppend = structuredAppend;
  }

  public void setAppendCount(int appendCount) {
    this.appendCount = appendCount;
  }

  public void setAppendIndex(int appendIndex) {
    this.appendIndex = appendIndex;
  }

  public void setFnc1Mode(int fnc1Mode) {
    this.fnc1Mode = fnc1Mode;
  }

  public void setApplicationIndicator(int applicationIndicator) {
    this.applicationIndicator = applicationIndicator;
  }

  public void setEci(int eci) {
    this.eci = eci;
  }

  public void setProcessTilde(boolean processTilde) {
    this.processTilde = processTilde;
  }

  public void setModuleSize(int moduleSize) {
    this.moduleSize = moduleSize;
  }
}
