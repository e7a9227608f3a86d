package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * ISBN Linear BarCode class
 *  
 */

public class ISBN extends AbstractEANUPC {

    /**
     * The default constructor.
     */
    public ISBN(){
		super();
		this.type = 21;
	}
	
	/**
	 * update the properties of origin image generator 
	 */
    protected void updateProperties(BarcodeSymbologyInner imgGen){
    	super.updateProperties(imgGen);
	    // Supplement length 2 maps to 46 and 5 maps to 14. Any other length, including 0, uses the
	    // base type 13.
	    int supLength = getSupLength();
	    if(supLength == 2)
    		imgGen.setType(46);
        else
    		if(supLength == 5)
    		    imgGen.setType(14);
    		else
	    		imgGen.setType(13);
    }
}
