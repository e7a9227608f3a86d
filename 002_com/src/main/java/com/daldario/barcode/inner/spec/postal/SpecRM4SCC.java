package com.daldario.barcode.inner.spec.postal;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * RM4SCC (type 39): a start bar, four 4-state bars per character, the optional check character
 * and a stop bar. A character stands in a row and a column of the 6 by 6 table of CHARS; the
 * ascenders of its bars give the row, the descenders the column, each as two of four bars.
 */
public class SpecRM4SCC extends SpecPostal
{
	private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/** The two of four bars of rows (and columns) 1..6. */
	private static final String[] PATTERNS = { "0011", "0101", "0110", "1001", "1010", "1100" };

	public SpecRM4SCC()
	{
		super(39, FEATURE_OPTIONAL);
	}

	@Override
	protected boolean validate(int aCharVal)
	{
		return CHARS.indexOf(aCharVal) >= 0;
	}

	/** The characters as their places 0..35 in the table, row by row. */
	@Override
	public int[] convertCodeword(UserInput userInput)
	{
		int[] values = userInput.getValidMsgValSeq(false);
		int[] codewords = new int[values.length];
		for (int i = 0; i < values.length; i++)
			codewords[i] = CHARS.indexOf(values[i]);
		return codewords;
	}

	/** The character in the row of the sum of rows and the column of the sum of columns, modulo 6. */
	@Override
	public int[] appendCheckSum(int[] codewordSeq)
	{
		int rows = 0;
		int columns = 0;
		for (int i = 0; i < codewordSeq.length; i++)
		{
			rows += codewordSeq[i] / 6 + 1;
			columns += codewordSeq[i] % 6 + 1;
		}
		int[] result = append(codewordSeq, new int[] { (rows + 5) % 6 * 6 + (columns + 5) % 6 });
		checkText = String.valueOf(CHARS.charAt(result[codewordSeq.length]));
		return result;
	}

	@Override
	public AbstractBar[] translate(int[] codewordSeq)
	{
		StringBuffer states = new StringBuffer("A");
		for (int i = 0; i < codewordSeq.length; i++)
		{
			String top = PATTERNS[codewordSeq[i] / 6];
			String bottom = PATTERNS[codewordSeq[i] % 6];
			for (int b = 0; b < 4; b++)
				states.append("TDAF".charAt((top.charAt(b) - '0') * 2 + bottom.charAt(b) - '0'));
		}
		states.append('F');
		return translateStates(states.toString());
	}
}
