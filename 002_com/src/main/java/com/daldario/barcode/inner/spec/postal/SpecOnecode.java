package com.daldario.barcode.inner.spec.postal;

import java.math.BigInteger;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * USPS Intelligent Mail (OneCode, type 36) after USPS-B-3200: the data is the 20 digit tracking
 * code followed by the routing code of 0, 5, 9 or 11 digits. They become a 102 bit number with an
 * 11 bit frame check sequence, ten codewords, ten 13 bit characters and 65 4-state bars.
 */
public class SpecOnecode extends SpecPostal
{
	private static final int[] LENGTHS = { 20, 25, 29, 31 };
	/** What the routing code of each length adds to its value. */
	private static final long[] ROUTING_BASES = { 0, 1, 100001, 1000100001 };

	/**
	 * The standard's bar to character mapping: for each bar the descender's, then the ascender's
	 * character (A..J as 0..9) times 13 plus its bit.
	 */
	private static final int[] BAR_BITS = {
		93, 55, 23, 0, 129, 34, 70, 89, 113, 40, 1, 77, 31, 21, 56, 128, 81, 114, 48, 97,
		76, 17, 109, 38, 127, 2, 92, 85, 45, 61, 3, 110, 82, 33, 14, 126, 101, 67, 52, 47,
		80, 4, 115, 13, 125, 51, 32, 98, 66, 62, 25, 87, 94, 104, 73, 124, 58, 36, 43, 5,
		108, 72, 102, 22, 78, 123, 6, 60, 27, 41, 74, 116, 63, 79, 122, 95, 42, 15, 7, 26,
		16, 53, 88, 44, 111, 121, 37, 71, 8, 103, 54, 105, 75, 39, 120, 9, 83, 30, 99, 20,
		65, 57, 29, 10, 90, 119, 50, 19, 112, 100, 69, 11, 18, 28, 118, 64, 107, 84, 91, 46,
		59, 96, 12, 24, 35, 117, 86, 68, 49, 106,
	};

	/** The characters of codewords 0..1286 (five of 13 bits set) and 1287..1364 (two of 13). */
	private static final int[] CHARACTERS = new int[1365];

	static
	{
		fillTable(5, 0, 1287);
		fillTable(2, 1287, 78);
	}

	/**
	 * The standard's procedure: each 13 bit value with n bits set that is not above its bit
	 * reversal, pairs with its reversal from the front of the table and palindromes from the back.
	 */
	private static void fillTable(int n, int offset, int length)
	{
		int lower = offset;
		int upper = offset + length - 1;
		for (int value = 0; value < 8192; value++)
		{
			int reverse = Integer.reverse(value) >>> 19;
			if (Integer.bitCount(value) != n || reverse < value)
				continue;
			if (reverse == value)
				CHARACTERS[upper--] = value;
			else
			{
				CHARACTERS[lower++] = value;
				CHARACTERS[lower++] = reverse;
			}
		}
	}

	public SpecOnecode()
	{
		super(36, FEATURE_UNSUPPORTED);
	}

	@Override
	protected boolean validate(int aCharVal)
	{
		return aCharVal >= '0' && aCharVal <= '9';
	}

	/** Null unless the digits are as long as a tracking code with a routing code and the second is 0..4. */
	@Override
	public int[] validate(int[] srcValSeq)
	{
		for (int i = 0; i < LENGTHS.length; i++)
			if (srcValSeq.length == LENGTHS[i] && srcValSeq[1] <= '4')
				return super.validate(srcValSeq);
		return null;
	}

	/** The ten 13 bit characters A..J. */
	@Override
	public int[] convertCodeword(UserInput userInput)
	{
		String digits = UtilFun.convertToString(userInput.getValidMsgValSeq(false));
		int routing = 0;
		while (LENGTHS[routing] != digits.length())
			routing++;
		BigInteger value = BigInteger.valueOf(routing == 0 ? 0 : Long.parseLong(digits.substring(20)) + ROUTING_BASES[routing]);
		value = value.multiply(BigInteger.TEN).add(BigInteger.valueOf(digits.charAt(0) - '0'));
		value = value.multiply(BigInteger.valueOf(5)).add(BigInteger.valueOf(digits.charAt(1) - '0'));
		value = value.multiply(BigInteger.TEN.pow(18)).add(new BigInteger(digits.substring(2, 20)));
		int fcs = frameCheckSequence(value);

		int[] codewords = new int[10];
		BigInteger[] division = value.divideAndRemainder(BigInteger.valueOf(636));
		codewords[9] = division[1].intValue() * 2;
		for (int i = 8; i >= 1; i--)
		{
			division = division[0].divideAndRemainder(BigInteger.valueOf(1365));
			codewords[i] = division[1].intValue();
		}
		codewords[0] = division[0].intValue() + ((fcs & 0x400) != 0 ? 659 : 0);
		for (int i = 0; i < 10; i++)
			codewords[i] = CHARACTERS[codewords[i]] ^ (((fcs >> i) & 1) != 0 ? 0x1FFF : 0);
		return codewords;
	}

	/** The 11 bit CRC with generator 0xF35 over the 102 bits, most significant first. */
	private static int frameCheckSequence(BigInteger value)
	{
		int fcs = 0x7FF;
		for (int bit = 101; bit >= 0; bit--)
		{
			boolean feedback = (((fcs >> 10) & 1) != 0) != value.testBit(bit);
			fcs = ((fcs << 1) ^ (feedback ? 0xF35 : 0)) & 0x7FF;
		}
		return fcs;
	}

	@Override
	public int[] appendCheckSum(int[] codewordSeq)
	{
		return codewordSeq;
	}

	@Override
	public AbstractBar[] translate(int[] codewordSeq)
	{
		StringBuffer states = new StringBuffer();
		for (int i = 0; i < BAR_BITS.length; i += 2)
			states.append("TADF".charAt(bit(codewordSeq, BAR_BITS[i]) * 2 + bit(codewordSeq, BAR_BITS[i + 1])));
		return translateStates(states.toString());
	}

	private static int bit(int[] characters, int charBit)
	{
		return (characters[charBit / 13] >> (charBit % 13)) & 1;
	}
}
