package com.daldario.barcode;

/**
 * Marks the barcode beans that BarcodeFactory returns.
 */
public interface IJasperRenderer {
}
