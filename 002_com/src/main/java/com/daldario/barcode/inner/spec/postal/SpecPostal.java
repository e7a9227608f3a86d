package com.daldario.barcode.inner.spec.postal;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.spec.LinearSpec;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * What the postal symbologies share: bars one module wide with a one module space between, each
 * bar of a state that covers part of the bar height, and the data with its check character as text.
 */
abstract class SpecPostal extends LinearSpec
{
	/** Full, ascender, descender, tracker and short bar; a short bar stands on the bottom line. */
	private static final String STATES = "FADTS";
	private static final float[] TOPS = { 0, 0, 1 / 3f, 1 / 3f, 0 };
	private static final float[] BOTTOMS = { 1, 2 / 3f, 1, 2 / 3f, 1 };

	/** The part of the bar height a short bar covers. */
	protected float shortTallRatio;
	/** The check character as text, once appendCheckSum has run. */
	protected String checkText = "";

	SpecPostal(int type, int featureChecksum)
	{
		super(type, false, featureChecksum);
		quietZoneType = 6;
	}

	/** The bars of a sequence of states out of "FADTS". */
	protected AbstractBar[] translateStates(String states)
	{
		AbstractBar[] bars = new AbstractBar[states.length() * 2 - 1];
		for (int i = 0; i < bars.length; i++)
			bars[i] = new AbstractBar(i % 2, 1);
		for (int i = 0; i < states.length(); i++)
		{
			int state = STATES.indexOf(states.charAt(i));
			float top = (state == 4) ? 1 - shortTallRatio : TOPS[state];
			bars[2 * i].setTopOffset(top);
			bars[2 * i].setHeightRatio(BOTTOMS[state] - top);
		}
		return bars;
	}

	/** The data as written, and the check character where it is drawn and shown. */
	@Override
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum)
	{
		return toHRI(UtilFun.convertToString(msgSeqVal) + ((hasChecksum && showCheckSumChar) ? checkText : ""));
	}
}
