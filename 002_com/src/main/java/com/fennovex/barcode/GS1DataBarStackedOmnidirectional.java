package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * GS1 DataBar Stacked Omnidirectional Linear barcode class
 */
public class GS1DataBarStackedOmnidirectional extends AbstractLinear{

	/**
	 * The default construction
	 */
	public GS1DataBarStackedOmnidirectional(){
		super();
		// The type field 63 is not the generator code; updateProperties passes 50 to
		// imgGen.setType.
		this.type = 63;
	}
	

    
    /**
	 * update the properties of origin image generator 
	 */
    protected void updateProperties(BarcodeSymbologyInner imgGen){
    	super.updateProperties(imgGen);
    	imgGen.setType(50);
    }
}
