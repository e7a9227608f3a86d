package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * GS1 DataBar Linear barcode class
 */
public class GS1DataBar extends AbstractLinear{

	/**
	 * The default construction
	 */
	public GS1DataBar(){
		super();
		// Differs from the generator code 48 set in updateProperties. GS1DataBarTruncated also
		// maps to 48.
		this.type = 60;
	}
		
	/**
	 * update the properties of origin image generator 
	 */
    protected void updateProperties(BarcodeSymbologyInner imgGen){
    	super.updateProperties(imgGen);
    	imgGen.setType(48);
    }
}
