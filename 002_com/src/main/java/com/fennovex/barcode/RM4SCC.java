package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * RM4SCC is a stacked linear barcode symbology used to encode
 * customer postal information to facilitate automated sorting of mail.
 * RM4SCC is variation of RoyalMail barcode.
 */
public class RM4SCC extends AbstractLinear {

	public RM4SCC() {
		super();
		// Field type 11 is separate from the inner code 39 that updateProperties sets on imgGen after
		// the superclass runs.
		this.type = 11;
	}
	
	/**
	 * 
	 * @see AbstractLinear#updateProperties(BarcodeSymbologyInner imgGen)
	 */
	@Override
	protected void updateProperties(BarcodeSymbologyInner imgGen) {
		super.updateProperties(imgGen);
		imgGen.setType(39);
	}
}
