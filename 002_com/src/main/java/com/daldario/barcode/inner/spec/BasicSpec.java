package com.daldario.barcode.inner.spec;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;

/**
 * The rules of one symbology family: which values it takes, how they become codewords, the check
 * character, the bars (translate for a linear symbol, translate2D for rows or modules) and the
 * human readable text. BarcodeSymbologyInner runs them in that order.
 */
public abstract class BasicSpec {

	public static final int FEATURE_UNSUPPORTED = 0;
	public static final int FEATURE_OPTIONAL = 1;
	public static final int FEATURE_MANDATORY = 2;

	protected int type;
	/** True where the symbology draws only narrow and wide elements. */
	protected boolean typeTwoWidth;

	public int featureChecksum;
	public int featureQuietZone;
	public int featureBearerBar;
	public int featureHRI;

	/** The quiet zone on each side, in modules. */
	public int quietZoneType;
	protected int bearerBarType;

	public boolean showCheckSumChar = true;
	public float textMarginInPixel;

	protected abstract boolean validate(int aCharVal);

	/** The sequence when every value is valid, else null. */
	public int[] validate(int[] srcValSeq) {
		for (int i = 0; i < srcValSeq.length; i++) {
			if (!validate(srcValSeq[i]))
				return null;
		}
		return srcValSeq;
	}

	public abstract int[] convertCodeword(UserInput userInput);

	public abstract int[] appendCheckSum(int[] codewordSeq);

	public abstract AbstractBar[] translate(int[] codewordSeq);

	public abstract AbstractBar[][] translate2D(int[] codewordSeq);

	public abstract PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum);
}
