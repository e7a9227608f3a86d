package com.daldario.barcode.render;

/**
 * Names of the caption mode values of BarcodeRenderer: each value is named by its number.
 */
public class Position extends Alignment {
}
