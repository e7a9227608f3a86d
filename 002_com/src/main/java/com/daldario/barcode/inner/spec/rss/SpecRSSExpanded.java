package com.daldario.barcode.inner.spec.rss;

import com.daldario.barcode.inner.core.AbstractBar;

/**
 * GS1 DataBar Expanded (type 52): the Expanded Stacked symbol in one row, between the guards.
 */
public class SpecRSSExpanded extends SpecRSSExpandedStacked
{
	public SpecRSSExpanded()
	{
		type = 52;
	}

	@Override
	public AbstractBar[] translate(int[] codewordSeq)
	{
		int[] elements = RSSExpandedEncoder.getSymbolElementWidths(codewordSeq);
		int[] widths = new int[elements.length + 4];
		System.arraycopy(elements, 0, widths, 2, elements.length);
		widths[0] = widths[1] = widths[widths.length - 2] = widths[widths.length - 1] = 1;
		return RSSUtil.toBars(widths, 1);
	}
}
