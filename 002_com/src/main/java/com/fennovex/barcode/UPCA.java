package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * UPCA is one of the most popular barcode symbology used for retail and it is a
 * subset of EAN13 barcode symbology. It uses 10 digits to identify the
 * manufacturer and product plus one digit for check digit.
 */
public class UPCA extends AbstractEANUPC {

	/**
	 * Constructor for UPCA barcode.
	 */
	public UPCA() {
		super();

		this.type = 19;
	}

	/**
	 * 
	 * @see AbstractEANUPC#updateProperties(BarcodeSymbologyInner)
	 * @param imgGen
	 */
	@Override
	protected void updateProperties(BarcodeSymbologyInner imgGen) {
		super.updateProperties(imgGen);
		// Supplement length picks the inner code: 2 gives 41, 5 gives 42, and any other length,
		// including none, gives 40.
		int supLength = this.getSupLength();
		if (supLength == 2)
			imgGen.setType(41);
		else if (supLength == 5)
			imgGen.setType(42);
		else
			imgGen.setType(40);
	}
}
