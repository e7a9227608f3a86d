package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * ISSN Linear BarCode class
 */
public class ISSN extends AbstractEANUPC{

	/**
	 * The default constructor.
	 */
	public ISSN(){
		super();
		this.type = 22;
	}
	
	/**
	 * update the properties of origin image generator 
	 */
	protected void updateProperties(BarcodeSymbologyInner imgGen)
	{
		super.updateProperties(imgGen);
		int supLength = getSupLength();
		
		// Length 2 selects 16, length 5 selects 47, and all other lengths use the base type 15.
		if(supLength == 2)
			imgGen.setType(16);
	    else
	    {
		    if(supLength == 5)		    	
		    	imgGen.setType(47);
		    else
		    	imgGen.setType(15);

	    }
	}
}
