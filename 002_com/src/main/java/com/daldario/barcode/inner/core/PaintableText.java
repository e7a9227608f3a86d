package com.daldario.barcode.inner.core;

/**
 * A line of human readable text, drawn under the bars at distanceY pixels from them, centred unless
 * moduleX places it.
 */
public class PaintableText {

	public String textStr = "";
	public float distanceY;
	/** The text's centre in modules from the left of the quiet zone; negative centres it. */
	public float moduleX = -1;
	/** Drawn above the bars, distanceY from them, in the top text font and colour. */
	public boolean onTop;

	public PaintableText() {
	}
}
