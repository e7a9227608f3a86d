package com.daldario.barcode.render;

/**
 * Names of the font kind values of BarcodeRenderer: each value is named by its number.
 */
public class Font2 {
	public static String toName (int value) {
		return (Integer.toString (value));
	}

	public static int parse (String name, int defValue) {
		return (BarcodeServlet.parseIntOrDefault (name, defValue));
	}
}
