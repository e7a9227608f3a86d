package com.daldario.barcode.inner.core;

/**
 * A line of human readable text, drawn centred under the bars at distanceY pixels from them.
 */
public class PaintableText {

	public String textStr = "";
	public float distanceY;

	public PaintableText() {
	}
}
