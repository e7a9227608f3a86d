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
}
