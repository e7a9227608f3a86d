package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * POSTNET is a stacked linear barcode symbology designed to encode US zip codes
 * (five, nine or eleven) so that it can be scanned by machine at the post
 * office.
 */
public class Postnet extends Abstract2StackedCode {
	public Postnet() {
		super();
		// Field type 10 is separate from the inner code 38 that updateProperties sets on imgGen.
		this.type = 10;
	}

	/**
	 * 
	 * @see Abstract2StackedCode#updateProperties(BarcodeSymbologyInner)
	 */
	@Override
	protected void updateProperties(BarcodeSymbologyInner imgGen) {
		super.updateProperties(imgGen);
		imgGen.setType(38);
	}
}
