/*
 * Holds three colour components exactly as given. parse matches one of nine names in any case,
 * takes the packed value at the same index in RGBS and unpacks it; only colours built this way
 * carry a name, while the constructor leaves it null. DEFAULT_FOREGROUND and DEFAULT_BACKGROUND
 * are black and white.
 */
package com.daldario.barcode.render;

/**
 * An RGB colour, named when it was parsed from a name.
 */
public class Color2 {
	private static final String[] NAMES = { "black", "white", "red", "green", "blue",
		"yellow", "cyan", "magenta", "gray" };
	/**
	 * Must stay index-aligned with NAMES.
	 */
	private static final int[] RGBS = { 0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF,
		0xFFFF00, 0x00FFFF, 0xFF00FF, 0x808080 };

	/**
	 * Static initializers run in order, so these must follow NAMES and RGBS or parse would find
	 * null arrays.
	 */
	public static final Color2 DEFAULT_FOREGROUND = parse ("black");
	public static final Color2 DEFAULT_BACKGROUND = parse ("white");

	private int red;
	private int green;
	private int blue;
	private String name;

	/**
	 * Components are not range-checked.
	 */
	public Color2 (int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** The colour of a name in NAMES, or null. */
	public static Color2 parse (String value) {
		// A null value matches nothing, since equalsIgnoreCase(null) is false, and so yields null.
		for (int index = 0; index < NAMES.length; ++index)
			if (NAMES[index].equalsIgnoreCase (value)) {
				int rgb = RGBS[index];
				// For example, gray 0x808080 unpacks to 128, 128, 128.
				Color2 color = new Color2 (rgb >> 16, (rgb >> 8) & 0xFF, rgb & 0xFF);
				color.name = NAMES[index];
				return (color);
			}
		return (null);
	}

	public String getName () {
		return (name);
	}

	public int getRed () {
		return (red);
	}

	public int getGreen () {
		return (green);
	}

	public int getBlue () {
		return (blue);
	}

	public boolean isRgb (int red, int green, int blue) {
		return (this.red == red && this.green == green && this.blue == blue);
	}
}
