package com.daldario.barcode.inner.spec.util;

public class UtilFun {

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
}
