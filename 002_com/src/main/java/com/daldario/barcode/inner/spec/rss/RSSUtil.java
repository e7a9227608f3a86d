package com.daldario.barcode.inner.spec.rss;

import com.daldario.barcode.inner.core.AbstractBar;

/**
 * The GS1 DataBar character widths (ISO/IEC 24724): a character value picks a group, whose row
 * is { first value, odd modules, even modules, widest odd, widest even, divisor }; the value less
 * the group's first value splits by the divisor into the odd and the even elements' subset values,
 * which the standard's combinatorial procedure turns into element widths.
 */
class RSSUtil {

	/** n over r. */
	static int combins(int n, int r) {
		int minDenom = Math.min(r, n - r);
		int maxDenom = n - minDenom;
		long val = 1;
		int j = 1;
		for (int i = n; i > maxDenom; i--) {
			val *= i;
			if (j <= minDenom)
				val /= j++;
		}
		for (; j <= minDenom; j++)
			val /= j;
		return (int) val;
	}

	/**
	 * The widths of the elements that share n modules for subset value val, none wider than
	 * maxWidth; unless noNarrow, one of them at least is narrow.
	 */
	static int[] getWidths(int val, int n, int elements, int maxWidth, boolean noNarrow) {
		int[] widths = new int[elements];
		int narrowMask = 0;
		int bar;
		for (bar = 0; bar < elements - 1; bar++) {
			int elmWidth = 1;
			int subVal;
			narrowMask |= 1 << bar;
			while (true) {
				subVal = combins(n - elmWidth - 1, elements - bar - 2);
				if (!noNarrow && narrowMask == 0 && n - elmWidth - (elements - bar - 1) >= elements - bar - 1)
					subVal -= combins(n - elmWidth - (elements - bar), elements - bar - 2);
				if (elements - bar - 1 > 1) {
					int lessVal = 0;
					for (int mxw = n - elmWidth - (elements - bar - 2); mxw > maxWidth; mxw--)
						lessVal += combins(n - elmWidth - mxw - 1, elements - bar - 3);
					subVal -= lessVal * (elements - 1 - bar);
				} else if (n - elmWidth > maxWidth) {
					subVal--;
				}
				val -= subVal;
				if (val < 0)
					break;
				elmWidth++;
				narrowMask &= ~(1 << bar);
			}
			val += subVal;
			n -= elmWidth;
			widths[bar] = elmWidth;
		}
		widths[bar] = n;
		return widths;
	}

	/**
	 * Widths of one character, odd and even elements interleaved from the odd one; oddByQuotient
	 * tells whether the odd subset value is the quotient or the remainder of the division.
	 */
	static int[] charWidths(int value, int[][] groups, boolean oddByQuotient, boolean oddNoNarrow) {
		int g = groups.length - 1;
		while (groups[g][0] > value)
			g--;
		int[] group = groups[g];
		int quotient = (value - group[0]) / group[5];
		int remainder = (value - group[0]) % group[5];
		int elements = (group[1] + group[2] <= 17) ? 4 : 7;
		int[] odd = getWidths(oddByQuotient ? quotient : remainder, group[1], elements, group[3], oddNoNarrow);
		int[] even = getWidths(oddByQuotient ? remainder : quotient, group[2], elements, group[4], !oddNoNarrow);
		int[] widths = new int[2 * elements];
		for (int i = 0; i < elements; i++) {
			widths[2 * i] = odd[i];
			widths[2 * i + 1] = even[i];
		}
		return widths;
	}

	/** 3 to the power k, modulo m: the checksum weights. */
	static int weight(int k, int m) {
		int w = 1;
		for (int i = 0; i < k; i++)
			w = w * 3 % m;
		return w;
	}

	/** Bars of the element widths, the first element of the given type (0 bar, 1 space). */
	static AbstractBar[] toBars(int[] widths, int firstType) {
		AbstractBar[] bars = new AbstractBar[widths.length];
		for (int i = 0; i < widths.length; i++)
			bars[i] = new AbstractBar((firstType + i) % 2, widths[i]);
		return bars;
	}
}
