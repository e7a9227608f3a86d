package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * EAN-13 Linear BarCode class
 * 
 */
public class EAN13 extends AbstractEANUPC{
    
	/**
	 * The default constructor.
	 */
	public EAN13(){
		super();
		this.type = 18;
	}

	
	/**
	 * update the properties of origin image generator 
	 */
	protected void updateProperties(BarcodeSymbologyInner imgGen)
	{
		super.updateProperties(imgGen);
	    // A supplement length of 2 selects type 11 and 5 selects 12. Any other length, including
	    // 0, uses 10.
	    int supLength = getSupLength();
	    if(supLength == 2)
			imgGen.setType(11);
		else
    		if(supLength == 5)
    			imgGen.setType(12);
    		else
    			imgGen.setType(10);
	}


}
