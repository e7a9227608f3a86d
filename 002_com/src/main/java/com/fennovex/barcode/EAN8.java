package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * EAN-8 Linear BarCode class
 * 
 */

public class EAN8 extends AbstractEANUPC {

	/**
	 * The default constructor.
	 */
	public EAN8(){
		super();
		this.type = 17;
	}
	

	/**
	 * update the properties of origin image generator 
	 */
	protected void updateProperties(BarcodeSymbologyInner imgGen)
	{
		super.updateProperties(imgGen);
		// Supplement length 2 gives type 8 and 5 gives 9. Every other length, such as 0 or 3,
		// falls back to 7.
		int supLength = getSupLength();
		if(supLength == 2)
			imgGen.setType(8);
        else
		    if(supLength == 5)
    		    imgGen.setType(9);
		    else
		        imgGen.setType(7);
	}
}
