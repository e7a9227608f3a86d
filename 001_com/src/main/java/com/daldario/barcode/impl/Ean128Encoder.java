package com.daldario.barcode.impl;

/**
 * Prepares EAN-128 data for BarcodeLayout.  The data is a GS1 element string written
 * "(AI)data(AI)data", e.g. "(01)09501101530003(10)AB12", which the engine's GS1-128 parses.
 */
public class Ean128Encoder {

  /** Leads encoded data; BarcodeLayout draws data that starts with it as GS1-128. */
  public static final char FNC1 = '\uF8F1';

  public static String encode(String data) {
    return FNC1 + data;
  }
}
