package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * ONECODE BarCode Class
 */
public class Onecode extends AbstractLinear {

	public Onecode(){
		super();
		// Type field 8 differs from the generator code 36 set in updateProperties.
		this.type = 8;
	}
	
	/**
	 * update the properties of origin image generator 
	 */
	protected void updateProperties(BarcodeSymbologyInner imgGen)
	{
		super.updateProperties(imgGen);
		imgGen.setType(36);
	}
}
