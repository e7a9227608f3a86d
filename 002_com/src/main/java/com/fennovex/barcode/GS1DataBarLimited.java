/*
 * Configures a GS1 DataBar Limited symbol: the constructor sets the outer type code and turns
 * composite off, and updateProperties passes inner type 51 and the composite flag to the image
 * generator.
 */
package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * GS1 DataBar Limited Linear barcode class
 */
public class GS1DataBarLimited extends AbstractLinear {
	private boolean isComposite; 
	/**
	 * The default construction
	 */
	public GS1DataBarLimited(){
		super();
		this.type = 64;
		this.isComposite = false;
	}

	protected void updateProperties(BarcodeSymbologyInner imgGen){
		super.updateProperties(imgGen);
		imgGen.setType(51);
		// The flag is passed on each update, so a setComposite call takes effect at the next
		// updateProperties.
		imgGen.setCompositeSymbol(isComposite);
	}

	public boolean isComposite() {
		return isComposite;
	}

	public void setComposite(boolean isComposite) {
		this.isComposite = isComposite;
	}
	
}
