package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * GS1 DataBar Stacked Linear barcode class
 */
public class GS1DataBarStacked extends AbstractLinear{

	public GS1DataBarStacked(){
		super();
		// Type field 62 differs from the generator code 49 set in updateProperties.
		this.type = 62;
	}
	
	/**
	 * update the properties of origin image generator 
	 */
    protected void updateProperties(BarcodeSymbologyInner imgGen){
    	super.updateProperties(imgGen);
    	imgGen.setType(49);
    }
	
}
