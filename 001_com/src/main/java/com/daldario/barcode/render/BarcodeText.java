package com.daldario.barcode.render;

/**
 * Font of the text under a barcode: family name, style (bit 1 bold, bit 2 italic) and size.
 */
public class BarcodeText {
	private String name;
	private int style;
	private int size;

	public BarcodeText (String name, int style, int size) {
		this.name = name;
		this.style = style;
		this.size = size;
	}

	public String getName () {
		return (name);
	}

	public int getStyle () {
		return (style);
	}

	public int getSize () {
		return (size);
	}

	public boolean matchesFont (BarcodeText font) {
		return (name.equals (font.name) && style == font.style && size == font.size);
	}
}
