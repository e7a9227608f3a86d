package com.daldario.barcode.render;

/**
 * A symbology code that is not in BarcodeRenderer.typeTable.
 */
public class InvalidSymbologyException extends RuntimeException {
	public InvalidSymbologyException (String message) {
		super (message);
	}
}
