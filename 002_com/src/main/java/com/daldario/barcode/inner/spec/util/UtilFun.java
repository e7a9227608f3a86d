package com.daldario.barcode.inner.spec.util;

import java.nio.charset.Charset;

import com.daldario.barcode.inner.core.AbstractBar;

public class UtilFun {

	/** Java charsets of the ECI assignment numbers 0 to 30; those not named write ISO-8859-1. */
	private static final String[] ECI_CHARSETS = { "Cp437", "ISO-8859-1", "Cp437", "ISO-8859-1",
		"ISO-8859-2", "ISO-8859-3", "ISO-8859-4", "ISO-8859-5", "ISO-8859-6", "ISO-8859-7", "ISO-8859-8",
		"ISO-8859-9", null, "x-iso-8859-11", null, "ISO-8859-13", null, "ISO-8859-15", "ISO-8859-16", null,
		"Shift_JIS", "windows-1250", "windows-1251", "windows-1252", "windows-1256", "UTF-16BE", "UTF-8",
		"US-ASCII", "Big5", "GB18030", "EUC-KR" };

	/** Values 0..65535 become characters; control values above that are left out. */
	public static String convertToString(int[] valSeq) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; valSeq != null && i < valSeq.length; i++) {
			if (valSeq[i] >= 0 && valSeq[i] <= 0xFFFF)
				buf.append((char) valSeq[i]);
		}
		return buf.toString();
	}

	/** The number of digits from the position on. */
	public static int digitRun(int[] values, int from) {
		int run = 0;
		while (from + run < values.length && values[from + run] >= '0' && values[from + run] <= '9')
			run++;
		return run;
	}

	/** The digits of the string as values 0..9. */
	public static int[] digitValues(String digits) {
		int[] values = new int[digits.length()];
		for (int i = 0; i < values.length; i++)
			values[i] = digits.charAt(i) - '0';
		return values;
	}

	/** The values 0..9 as a string of digits. */
	public static String digitString(int[] values) {
		String digits = "";
		for (int i = 0; i < values.length; i++)
			digits += values[i];
		return digits;
	}

	/**
	 * The check digit that makes the weighted sum of the digits a multiple of ten, the rightmost
	 * digit weighing rightWeight and the others nextWeight, rightWeight, ... leftwards.
	 */
	public static char mod10CheckDigit(String digits, int rightWeight, int nextWeight) {
		int sum = 0;
		for (int i = 0; i < digits.length(); i++)
			sum += (digits.charAt(digits.length() - 1 - i) - '0') * (i % 2 == 0 ? rightWeight : nextWeight);
		return (char) ('0' + (10 - sum % 10) % 10);
	}

	/**
	 * The module matrix ([row][column], true for dark) as rows of bars and spaces one module tall,
	 * runs of one colour joined, with quietRows rows of space above and below.
	 */
	public static AbstractBar[][] moduleRows(boolean[][] modules, int quietRows) {
		int width = modules[0].length;
		AbstractBar[][] rows = new AbstractBar[modules.length + 2 * quietRows][];
		for (int r = 0; r < rows.length; r++) {
			int row = r - quietRows;
			int runs = 0;
			AbstractBar[] bars = new AbstractBar[width];
			for (int c = 0; c < width; c++) {
				boolean isDark = row >= 0 && row < modules.length && modules[row][c];
				if (runs > 0 && (bars[runs - 1].getType() == 0) == isDark)
					bars[runs - 1].setModuleWidth(bars[runs - 1].getModuleWidth() + 1);
				else {
					bars[runs] = new AbstractBar(isDark ? 0 : 1, 1);
					bars[runs++].setModuleHeight(1);
				}
			}
			rows[r] = new AbstractBar[runs];
			System.arraycopy(bars, 0, rows[r], 0, runs);
		}
		return rows;
	}

	/** The character set of an ECI assignment number. */
	public static Charset eciCharset(int eci) {
		String name = (eci >= 0 && eci < ECI_CHARSETS.length) ? ECI_CHARSETS[eci] : null;
		return Charset.forName(name != null && Charset.isSupported(name) ? name : "ISO-8859-1");
	}
}
