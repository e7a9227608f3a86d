package com.daldario.barcode.core.render;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * Draws a Data Matrix symbol through the shared engine.  The module size is in centimeters at
 * setResolution dots per centimeter; margins are in pixels.
 */
public class DataMatrixRenderer extends InnerRenderer {

  public static final int ENCODING_ASCII = 0;
  public static final int ENCODING_C40 = 1;
  public static final int ENCODING_TEXT = 2;
  public static final int ENCODING_BASE256 = 3;
  public static final int ENCODING_AUTO = 4;

  /** The engine's data mode of each ENCODING_ value. */
  private static final int[] DATA_MODES = {1, 2, 3, 6, 0};

  private String data = "";
  private int resolution = 37;
  private int encoding = ENCODING_AUTO;
  private int format;
  private double moduleSize;
  private boolean processTilde;

  protected BarcodeSymbologyInner createInner() {
    BarcodeSymbologyInner inner = new BarcodeSymbologyInner();
    inner.setType(102);
    inner.setData(data);
    inner.setDataMode(DATA_MODES[encoding]);
    inner.setFormatMode(format);
    inner.setProcessTilde(processTilde);
    inner.setUOM(0);
    inner.setBarWidth((float) (moduleSize * resolution));
    inner.setBarHeight((float) (moduleSize * resolution));
    setMargins(inner, 1);
    return inner;
  }

  public void setData(String data) {
    this.data = data;
  }

  /** Resolution in dots per centimeter. */
  public void setResolution(int resolution) {
    this.resolution = resolution;
  }

  public void setEncoding(int encoding) {
    this.encoding = encoding;
  }

  /** DataMatrix.FORMAT_ value: 0 to 23 square 10x10 to 144x144, 24 to 29 rectangular. */
  public void setFormat(int format) {
    this.format = format;
  }

  public void setModuleSize(double moduleSize) {
    this.moduleSize = moduleSize;
  }

  public void setProcessTilde(boolean processTilde) {
    this.processTilde = processTilde;
  }
}
