package com.daldario.barcode.inner.spec.rss;

import com.daldario.barcode.inner.app.gs1.GS1Element;
import com.daldario.barcode.inner.app.gs1.GS1Message;
import com.daldario.barcode.inner.app.gs1.SpecGS1;

/**
 * GS1 DataBar Expanded (ISO/IEC 24724): the data characters of a GS1 element string and the
 * element widths of the symbol characters and finder patterns.
 */
public class RSSExpandedEncoder {

	/** Finder patterns A to F, element widths from the left character's side. */
	private static final int[][] FINDERS = { { 1, 8, 4, 1, 1 }, { 3, 6, 4, 1, 1 }, { 3, 4, 6, 1, 1 },
			{ 3, 2, 8, 1, 1 }, { 2, 6, 5, 1, 1 }, { 2, 2, 9, 1, 1 } };
	/** Finder sequences for 2 to 11 finder patterns. */
	private static final String[] SEQUENCES = { "AA", "ABB", "ACBD", "AEBDC", "AEBDDF", "AEBDEFF", "AABBCCDD",
			"AABBCCDEE", "AABBCCDEFF", "AABBCDDEEFF" };
	/** Character groups: first value, odd and even modules, widest odd and even, even subset count. */
	private static final int[][] GROUPS = { { 0, 12, 5, 7, 2, 4 }, { 348, 10, 7, 5, 4, 20 },
			{ 1388, 8, 9, 4, 5, 52 }, { 2948, 6, 11, 3, 6, 104 }, { 3988, 4, 13, 1, 8, 204 } };

	/**
	 * The 12-bit data characters, or null when the data is no GS1 element string Expanded holds;
	 * segmentWidth is the segments per row of a stacked symbol, 0 for one row.
	 */
	public static int[] encodeMessage(int[] msgValues, int segmentWidth) {
		GS1Message message = SpecGS1.parseStringToGS1Message(msgValues);
		if (message == null)
			return null;
		for (int i = 0; i < message.getElementNum(); i++) {
			GS1Element element = message.getElementAtIndex(i);
			if (element.getAIStr().equals("01") && !validGTIN(element.getDataContent()))
				return null;
		}
		RSSExpandedEncodeMethodMgr mgr = new RSSExpandedEncodeMethodMgr(message, false, segmentWidth);
		return mgr.isValid() ? mgr.getDataCharacters() : null;
	}

	/** True for 14 digits whose last is the check digit of the others. */
	static boolean validGTIN(String gtin) {
		if (!gtin.matches("[0-9]{14}"))
			return false;
		int sum = 0;
		for (int i = 0; i < 13; i++)
			sum += (gtin.charAt(i) - '0') * (i % 2 == 0 ? 3 : 1);
		return (10 - sum % 10) % 10 == gtin.charAt(13) - '0';
	}

	/**
	 * Element widths of the check character, the finder patterns and the data characters, without
	 * the guards; the first element is a space.
	 */
	public static int[] getSymbolElementWidths(int[] codewords) {
		int segments = codewords.length + 1;
		String sequence = SEQUENCES[(segments + 1) / 2 - 2];
		int[][] chars = new int[segments][];
		int checksum = 0;
		for (int s = 1; s < segments; s++) {
			chars[s] = RSSUtil.charWidths(codewords[s - 1], GROUPS, true, false);
			int pair = s / 2;
			int row = 4 * (sequence.charAt(pair) - 'A') + 2 * (pair % 2) + s % 2 - 1;
			for (int j = 0; j < 8; j++)
				checksum += chars[s][j] * RSSUtil.weight(8 * row + j, 211);
		}
		chars[0] = RSSUtil.charWidths(211 * (segments - 4) + checksum % 211, GROUPS, true, false);

		int[] widths = new int[8 * segments + 5 * sequence.length()];
		int n = 0;
		for (int s = 0; s < segments; s++) {
			int pair = s / 2;
			for (int j = 0; j < 8; j++)
				widths[n++] = chars[s][(s % 2 == 0) ? j : 7 - j];
			if (s % 2 == 0) {
				int[] finder = FINDERS[sequence.charAt(pair) - 'A'];
				for (int j = 0; j < 5; j++)
					widths[n++] = finder[(pair % 2 == 0) ? j : 4 - j];
			}
		}
		return widths;
	}
}
