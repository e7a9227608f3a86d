package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * GS1 DataBar Expanded Linear barcode class
 */

public class GS1DataBarExpanded extends AbstractLinear{
	/**
	 * The default construction
	 */
	public GS1DataBarExpanded(){
		super();
		// The type field value 65 differs from the generator code 52 set in updateProperties.
		this.type = 65;
	}
			

	/**
	 * update the properties of origin image generator 
	 */
    protected void updateProperties(BarcodeSymbologyInner imgGen){
    	super.updateProperties(imgGen);
    	imgGen.setType(52);
    }

}
