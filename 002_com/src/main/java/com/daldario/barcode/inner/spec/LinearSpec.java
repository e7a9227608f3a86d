package com.daldario.barcode.inner.spec;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;

/**
 * A linear symbology. toBars reads its bars from a string of element widths, bars and spaces
 * alternating from a bar: 'n' a narrow element, 'w' a wide one (wide modules), 'g' the gap between
 * characters (gap modules), a digit that many modules.
 */
public abstract class LinearSpec extends BasicSpec {

	/** The codewords that translate drew last, check characters included. */
	protected int[] drawn;

	protected float wide = 2;
	protected float gap = 1;

	/** A symbol with quiet zones of ten modules and human readable text, without bearer bars. */
	protected LinearSpec(int type, boolean typeTwoWidth, int featureChecksum) {
		this.type = type;
		this.typeTwoWidth = typeTwoWidth;
		this.featureChecksum = featureChecksum;
		featureQuietZone = FEATURE_MANDATORY;
		featureBearerBar = FEATURE_UNSUPPORTED;
		featureHRI = FEATURE_OPTIONAL;
		quietZoneType = 10;
	}

	protected AbstractBar[] toBars(CharSequence elements) {
		AbstractBar[] bars = new AbstractBar[elements.length()];
		for (int i = 0; i < bars.length; i++) {
			char c = elements.charAt(i);
			bars[i] = new AbstractBar(i % 2, c == 'n' ? 1 : c == 'w' ? wide : c == 'g' ? gap : c - '0');
		}
		return bars;
	}

	/**
	 * The patterns of the codewords apart by the gap, between the start and stop pattern unless
	 * startStop is negative; drawn keeps the codewords.
	 */
	protected AbstractBar[] join(String[] patterns, int[] codewordSeq, int startStop) {
		drawn = codewordSeq;
		int[] seq = (startStop < 0) ? codewordSeq
				: append(append(new int[] { startStop }, codewordSeq), new int[] { startStop });
		StringBuffer elements = new StringBuffer();
		for (int i = 0; i < seq.length; i++)
			elements.append(i == 0 ? "" : "g").append(patterns[seq[i]]);
		return toBars(elements);
	}

	/** The codewords with the check values appended. */
	protected static int[] append(int[] codewordSeq, int[] checks) {
		int[] result = new int[codewordSeq.length + checks.length];
		System.arraycopy(codewordSeq, 0, result, 0, codewordSeq.length);
		System.arraycopy(checks, 0, result, codewordSeq.length, checks.length);
		return result;
	}

	/** The sum of the values weighing 1, 2 .. maxWeight, 1, 2 .. from the rightmost. */
	protected static int weightedSum(int[] values, int maxWeight) {
		int sum = 0;
		for (int i = 0; i < values.length; i++)
			sum += values[values.length - 1 - i] * (i % maxWeight + 1);
		return sum;
	}

	protected PaintableText[] toHRI(String text) {
		PaintableText[] result = { new PaintableText() };
		result[0].textStr = text;
		result[0].distanceY = textMarginInPixel;
		return result;
	}

	public AbstractBar[][] translate2D(int[] codewordSeq) {
		return null;
	}
}
