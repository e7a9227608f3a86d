package com.daldario.barcode.render;

/**
 * Names of the rotation (0 to 3 quarter turns) values of BarcodeRenderer: each value is named by its number.
 */
public class Orientation extends Alignment {
}
