package com.daldario.barcode.render;

/**
 * Names of the orientation or alignment values of BarcodeRenderer: each value is named by its number.
 */
public class Alignment {
	public static String toName (int value) {
		return (Integer.toString (value));
	}

	public static int parse (String name, int defValue) {
		return (BarcodeServlet.parseIntOrDefault (name, defValue));
	}
}
