package com.daldario.barcode.core;

/**
 * Converts sizes between units of measure and dots (pixels) at a resolution in dots per inch.
 * The boolean of each method tells a margin (true) from a bar or module size (false); both
 * convert alike.
 */
public class BarcodeUnits {

  public static int inchesToDots(int dpi, float value, boolean isMargin) {
    return Math.round(value * dpi);
  }

  public static int centimetersToDots(int dpi, float value, boolean isMargin) {
    return Math.round(value * dpi / 2.54f);
  }

  public static int pixelsToDots(float value, boolean isMargin) {
    return Math.round(value);
  }

  /**
   * Converts a value between units numbered as DataMatrix, PDF417 and QRCode number them:
   * 1 inch, 2 centimeter, any other pixels.
   */
  public static float convertUnits(int oldUom, int newUom, float value, int dpi, boolean isMargin) {
    float inches = value / unitsPerInch(oldUom, dpi);
    return inches * unitsPerInch(newUom, dpi);
  }

  /**
   * Converts a value between units numbered as Barcode numbers them: 1 centimeter, 2 inch,
   * any other pixels.
   */
  public static float convert(int oldUom, int newUom, float value, int dpi, boolean isMargin) {
    return convertUnits(swapInchAndCm(oldUom), swapInchAndCm(newUom), value, dpi, isMargin);
  }

  private static int swapInchAndCm(int uom) {
    return (uom == 1) ? 2 : (uom == 2) ? 1 : uom;
  }

  private static float unitsPerInch(int uom, int dpi) {
    if (uom == 1) {
      return 1f;
    } else if (uom == 2) {
      return 2.54f;
    }
    return dpi;
  }
}
