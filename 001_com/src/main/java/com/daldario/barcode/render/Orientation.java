package com.daldario.barcode.render;

/**
 * Names of the rotation (0 to 3 quarter turns) values of BarcodeRenderer: each value is named by its number.
 */
public class Orientation {
	public static String toName (int value) {
		return (Integer.toString (value));
	}

	public static int parse (String name, int defValue) {
		return (BarcodeServlet.parseIntOrDefault (name, defValue));
	}
}
