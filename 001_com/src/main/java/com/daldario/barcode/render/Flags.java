package com.daldario.barcode.render;

/**
 * Switches read by BarcodeServlet.
 */
public class Flags {
	/** 0: every loop of BarcodeServlet runs over all of its elements. */
	public static final int SINGLE_PASS = 0;
}
