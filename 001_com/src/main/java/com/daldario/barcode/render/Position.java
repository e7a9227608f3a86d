package com.daldario.barcode.render;

/**
 * Names of the caption mode values of BarcodeRenderer: each value is named by its number.
 */
public class Position {
	public static String toName (int value) {
		return (Integer.toString (value));
	}

	public static int parse (String name, int defValue) {
		return (BarcodeServlet.parseIntOrDefault (name, defValue));
	}
}
