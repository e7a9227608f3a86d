package com.daldario.barcode.inner.spec.util;

/**
 * Reed-Solomon error correction over GF(256): the field of the given polynomial, whose powers of 2
 * from 2^firstRoot on are the generator's roots (QR Code 0x11D from 2^0, Data Matrix 301 from 2^1).
 */
public class ReedSolomon {

	/** Powers of 2 and their logarithms. */
	private final int[] exp = new int[255];
	private final int[] log = new int[256];
	private final int firstRoot;

	public ReedSolomon(int polynomial, int firstRoot) {
		this.firstRoot = firstRoot;
		for (int i = 0, x = 1; i < 255; i++) {
			exp[i] = x;
			log[x] = i;
			x = (x << 1) ^ ((x & 0x80) != 0 ? polynomial : 0);
		}
	}

	private int multiply(int a, int b) {
		return (a == 0 || b == 0) ? 0 : exp[(log[a] + log[b]) % 255];
	}

	/** The generator polynomial (x - 2^firstRoot)...(x - 2^(firstRoot+degree-1)), highest power first. */
	public int[] generator(int degree) {
		int[] g = new int[degree + 1];
		g[0] = 1;
		for (int i = 0; i < degree; i++) {
			for (int j = i + 1; j > 0; j--)
				g[j] ^= multiply(g[j - 1], exp[firstRoot + i]);
		}
		return g;
	}

	/**
	 * The remainder, highest power first, of the block data[start], data[start + step], ... before
	 * end, times x^degree, divided by the generator.
	 */
	public int[] remainder(int[] data, int start, int end, int step, int[] generator) {
		int degree = generator.length - 1;
		int[] ec = new int[degree];
		for (int i = start; i < end; i += step) {
			int factor = data[i] ^ ec[0];
			for (int j = 0; j < degree; j++)
				ec[j] = (j + 1 < degree ? ec[j + 1] : 0) ^ multiply(factor, generator[j + 1]);
		}
		return ec;
	}
}
