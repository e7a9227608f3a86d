package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * EAN-128 Linear BarCode class
 * eg: You have to set the bar code content like this, eg: 
 * 		 EAN128 ean = new EAN128();
		 ean.setData("(91)1603409251255");//arbitrary content
 * 
 */
public class EAN128 extends AbstractLinear {


	public EAN128(){
		super();
		// This type value differs from the code 26 passed to imgGen.setType in updateProperties.
		this.type = 13;
	}
	
	/**
	 * update the properties of origin image generator 
	 */
	protected void updateProperties(BarcodeSymbologyInner imgGen)
	{
		super.updateProperties(imgGen);
		imgGen.setType(26);
	}
}
