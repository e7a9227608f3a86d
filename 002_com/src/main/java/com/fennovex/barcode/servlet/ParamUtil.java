/*
 * Turns string parameter values into typed values. A font is given as "name|style|size" and split
 * on "|" into a Font. Yes/no words become a boolean, with a caller-supplied default for anything
 * else.
 */
package com.fennovex.barcode.servlet;

import java.awt.Font;

public class ParamUtil {
	public static Font convertFont(String fontStr) {
		String[] parts = convertList(fontStr);
		if (parts == null) {
			return null;
		}
		// Needs at least name, style and size: "Arial|bold|12" gives Arial, BOLD, 12. Parts after
		// the third are ignored, and any style other than bold or italic means PLAIN.
		if (parts.length < 3) {
			return null;
		}
		int style = Font.PLAIN;
		if (parts[1].equalsIgnoreCase("bold")) {
			style = Font.BOLD;
		}
		if (parts[1].equalsIgnoreCase("italic")) {
			style = Font.ITALIC;
		}
		Font font = null;
		try {
			font = new Font(parts[0], style, new Integer(parts[2]).intValue());
		} catch (Exception e) {
			font = null;
		}
		return font;
	}

	public static boolean convertBoolean(String booleanStr, boolean defaultv) {
		if (booleanStr == null) {
			return defaultv;
		}
		// Values are trimmed first, so " T " counts as true. Null or unrecognised values return
		// defaultv.
		booleanStr = booleanStr.trim().toLowerCase();
		if (booleanStr.equalsIgnoreCase("y") ||
			booleanStr.equalsIgnoreCase("t") ||
			booleanStr.equalsIgnoreCase("true")) {
			return true;
		}
		if (booleanStr.equalsIgnoreCase("n") ||
			booleanStr.equalsIgnoreCase("f") ||
			booleanStr.equalsIgnoreCase("false")) {
			return false;
		}
		return defaultv;
	}
	
	/**
	 * Splits on "|" and keeps empty tokens between separators, but drops an empty last token:
	 * "a||b|" gives ["a", "", "b"].
	 */
	private static String[] convertList(String listValues) {
		String[] temp = new String[500];
		int count = 0;
		int index = listValues.indexOf("|");
		while (index >= 0) {
			temp[count++] = listValues.substring(0, index);
			listValues = listValues.substring(index + 1, listValues.length());
			index = listValues.indexOf("|");
		}
		if (listValues.compareTo("") != 0) {
			temp[count++] = listValues;
		}
		// An empty string yields null rather than an empty array.
		if (count == 0) {
			return null;
		}
		String[] result = new String[count];
		for (int i = 0; i < count; i++) {
			result[i] = temp[i];
		}
		return result;
	}
}
