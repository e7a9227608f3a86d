package com.daldario.barcode.inner.spec.msi;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.LinearSpec;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * MSI (Modified Plessey), digits only, each four bits from the highest. Type 31 has an optional
 * mod 10 check digit; 32 mod 10, 33 mod 11, 34 mod 10 twice and 35 mod 11 then mod 10 always have
 * theirs. Mod 10 is the Luhn sum with the rightmost digit doubled; mod 11 weighs the digits
 * 2..7 from the right, and a remainder giving 10 is written as the two digits 10.
 */
public class SpecMSI extends LinearSpec {

	public SpecMSI(int type) {
		super(type, true, (type == 31) ? FEATURE_OPTIONAL : FEATURE_MANDATORY);
	}

	protected boolean validate(int aCharVal) {
		return aCharVal >= '0' && aCharVal <= '9';
	}

	public int[] convertCodeword(UserInput userInput) {
		return userInput.getValidMsgValSeq(false);
	}

	public int[] appendCheckSum(int[] codewordSeq) {
		int[] result = (type == 33 || type == 35) ? mod11(codewordSeq) : mod10(codewordSeq);
		return (type == 34 || type == 35) ? mod10(result) : result;
	}

	private static int[] mod10(int[] digits) {
		int sum = 0;
		for (int i = 0; i < digits.length; i++) {
			int digit = digits[digits.length - 1 - i] - '0';
			sum += (i % 2 == 0) ? 2 * digit / 10 + 2 * digit % 10 : digit;
		}
		return append(digits, new int[] { '0' + (10 - sum % 10) % 10 });
	}

	private static int[] mod11(int[] digits) {
		int sum = 0;
		for (int i = 0; i < digits.length; i++)
			sum += (digits[digits.length - 1 - i] - '0') * (i % 6 + 2);
		int check = (11 - sum % 11) % 11;
		return append(digits, (check == 10) ? new int[] { '1', '0' } : new int[] { '0' + check });
	}

	/** Start, each bit as a wide bar and narrow space (1) or narrow bar and wide space (0), stop. */
	public AbstractBar[] translate(int[] codewordSeq) {
		drawn = codewordSeq;
		StringBuffer elements = new StringBuffer("21");
		for (int i = 0; i < codewordSeq.length; i++)
			for (int bit = 3; bit >= 0; bit--)
				elements.append((((codewordSeq[i] - '0') >> bit) & 1) == 1 ? "21" : "12");
		elements.append("121");
		return toBars(elements);
	}

	/** The digits and, when shown, the check digits. */
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum) {
		return toHRI(UtilFun.convertToString(hasChecksum && !showCheckSumChar ? msgSeqVal : drawn));
	}
}
