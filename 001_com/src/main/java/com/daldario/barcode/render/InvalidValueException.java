package com.daldario.barcode.render;

/**
 * A value BarcodeRenderer cannot take.
 */
public class InvalidValueException extends RuntimeException {
	public InvalidValueException (String message) {
		super (message);
	}
}
