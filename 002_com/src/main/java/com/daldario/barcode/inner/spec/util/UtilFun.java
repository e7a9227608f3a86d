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
}
