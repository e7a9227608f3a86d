package com.daldario.barcode.render;

/**
 * Names of the font kind values of BarcodeRenderer: each value is named by its number.
 */
public class Font2 extends Alignment {
}
