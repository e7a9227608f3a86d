package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * GS1 DataBar Truncated Linear barcode class
 */
public class GS1DataBarTruncated extends AbstractLinear{
	/**
	 * The default construction
	 */
	public GS1DataBarTruncated(){
		super();
		// Type field 61 stays distinct from the other DataBar classes even though generator code
		// 48 is shared.
		this.type = 61; 
		// the truncated symbol's height of 13 modules at the default X
		this.Y = 13;
	}
	

	
	/**
	 * update the properties of origin image generator 
	 */
    protected void updateProperties(BarcodeSymbologyInner imgGen){
    	super.updateProperties(imgGen);
    	// rendered with the same inner symbology as the plain GS1 DataBar
    	imgGen.setType(48);
    }
}
