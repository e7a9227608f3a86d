package com.daldario.barcode.core.render.pdf417;

import com.daldario.barcode.core.render.InnerRenderer;
import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.nio.charset.StandardCharsets;

/**
 * Draws a PDF417 symbol through the shared engine.  The module size and margins are in units
 * of setResolution dots; the bar ratio is the row height over the module width.
 */
public class PDF417Renderer extends InnerRenderer {

  /** The engine's data mode of each data mode of this renderer: 0 binary, 1 text, 2 numeric. */
  private static final int[] DATA_MODES = {2, 1, 3};

  private boolean processTilde;
  private String data = "";
  private byte[] binaryData;
  private int rowCount;
  private int columnCount;
  private double moduleSize;
  private double barRatio;
  private int resolution;
  private int dataMode;
  private int errorCorrectionLevel;
  private boolean truncated;
  private boolean macro;
  private int macroFileIndex;
  private int macroSegmentIndex;
  private int macroSegmentCount;

  protected BarcodeSymbologyInner createInner() {
    BarcodeSymbologyInner inner = new BarcodeSymbologyInner();
    inner.setType(101);
    inner.setProcessTilde(processTilde);
    // binary data is handed over as one character per byte
    inner.setData((binaryData != null) ? new String(binaryData, StandardCharsets.ISO_8859_1) : data);
    inner.setDataMode(dataMode);
    inner.setRowCount(rowCount);
    inner.setColumnCount(columnCount);
    inner.setUOM(0);
    inner.setBarWidth((float) (moduleSize * resolution));
    inner.setBarHeight((float) (moduleSize * barRatio * resolution));
    setMargins(inner, resolution);
    inner.setEcl(errorCorrectionLevel);
    inner.setTruncated(truncated);
    inner.setMacro(macro);
    inner.setMacroFileIndex(macroFileIndex);
    inner.setMacroSegmentIndex(macroSegmentIndex);
    inner.setMacroSegmentCount(macroSegmentCount);
    return inner;
  }

  public void setProcessTilde(boolean processTilde) {
    this.processTilde = processTilde;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setBinaryData(byte[] binaryData) {
    this.binaryData = binaryData;
  }

  public void setRowCount(int rowCount) {
    this.rowCount = rowCount;
  }

  public void setColumnCount(int columnCount) {
    this.columnCount = columnCount;
  }

  public void setModuleSize(double moduleSize) {
    this.moduleSize = moduleSize;
  }

  public void setBarRatio(double barRatio) {
    this.barRatio = barRatio;
  }

  /** Dots per unit of the module size and margins. */
  public void setResolution(int resolution) {
    this.resolution = resolution;
  }

  public void setDataMode(int dataMode) {
    this.dataMode = DATA_MODES[dataMode];
  }

  public void setErrorCorrectionLevel(int errorCorrectionLevel) {
    this.errorCorrectionLevel = errorCorrectionLevel;
  }

  public void setTruncated(boolean truncated) {
    this.truncated = truncated;
  }

  public void setMacro(boolean macro) {
    this.macro = macro;
  }

  public void setMacroFileIndex(int macroFileIndex) {
    this.macroFileIndex = macroFileIndex;
  }

  public void setMacroSegmentIndex(int macroSegmentIndex) {
    this.macroSegmentIndex = macroSegmentIndex;
  }

  public void setMacroSegmentCount(int macroSegmentCount) {
    this.macroSegmentCount = macroSegmentCount;
  }
}
