package com.daldario.barcode.inner.spec.postal;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * POSTNET (type 38) and PLANET (type 37): a frame bar, five full or short bars per digit in the
 * weights 7-4-2-1-0, the modulo 10 check digit and a frame bar. POSTNET draws the two weights
 * of a digit as full bars, PLANET as short bars; "-" in the data is left out of the bars.
 */
public class SpecPostnet extends SpecPostal
{
	private static final int PLANET = 37;

	/** Full bars of the digits 0..9 in POSTNET, weights 7, 4, 2, 1, 0. */
	private static final String[] PATTERNS = { "11000", "00011", "00101", "00110", "01001", "01010",
		"01100", "10001", "10010", "10100" };

	public SpecPostnet(int type, float shortTallRatio)
	{
		super(type, FEATURE_MANDATORY);
		this.shortTallRatio = shortTallRatio;
	}

	@Override
	protected boolean validate(int aCharVal)
	{
		return (aCharVal >= '0' && aCharVal <= '9') || aCharVal == '-';
	}

	/** The digits as 0..9. */
	@Override
	public int[] convertCodeword(UserInput userInput)
	{
		return UtilFun.digitValues(UtilFun.convertToString(userInput.getValidMsgValSeq(false)).replace("-", ""));
	}

	/** The digit that makes the sum of all digits a multiple of 10. */
	@Override
	public int[] appendCheckSum(int[] codewordSeq)
	{
		checkText = String.valueOf(UtilFun.mod10CheckDigit(UtilFun.digitString(codewordSeq), 1, 1));
		return append(codewordSeq, new int[] { checkText.charAt(0) - '0' });
	}

	@Override
	public AbstractBar[] translate(int[] codewordSeq)
	{
		char full = (type == PLANET) ? 'S' : 'F';
		char half = (type == PLANET) ? 'F' : 'S';
		StringBuffer states = new StringBuffer("F");
		for (int i = 0; i < codewordSeq.length; i++)
			states.append(PATTERNS[codewordSeq[i]].replace('1', full).replace('0', half));
		states.append('F');
		return translateStates(states.toString());
	}
}
