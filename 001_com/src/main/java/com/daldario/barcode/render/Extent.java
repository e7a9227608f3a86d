package com.daldario.barcode.render;

/**
 * Extent of a rendered label; BarcodeRenderer.renderWithExtent accepts null.
 */
public class Extent {
}
