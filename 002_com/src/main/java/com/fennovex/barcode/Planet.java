package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * Planet is a variation of POSTNET.
 */
public class Planet extends Abstract2StackedCode {

	/**
	 * Constructor for Planet
	 */
	public Planet() {
		// Field type 9 and the inner code 37 set in updateProperties are separate numberings.
		this.type = 9;
	}

	/**
	 * 
	 * @see Abstract2StackedCode#updateProperties(BarcodeSymbologyInner)
	 */
	@Override
	protected void updateProperties(BarcodeSymbologyInner imgGen) {
		super.updateProperties(imgGen);
		imgGen.setType(37);
	}
}
