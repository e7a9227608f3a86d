package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

/**
 * GS1 DataBar Expanded Stacked Linear barcode class
 */
public class GS1DataBarExpandedStacked extends AbstractLinear{
	
	private int segmentSize;
	/**
	 * The default construction
	 */
	public GS1DataBarExpandedStacked(){
		super();
		this.type = 66;
		// The default segment size is 22. It reaches the generator through setSegmentWidth, and
		// setSegmentSize accepts any int without checking.
		segmentSize = 22;
	}
	
    /**
	 * update the properties of origin image generator 
	 */
    protected void updateProperties(BarcodeSymbologyInner imgGen){
    	super.updateProperties(imgGen);
    	imgGen.setType(53);
    	imgGen.setSegmentWidth(segmentSize);
    }

	public int getSegmentSize() {
		return segmentSize;
	}

	public void setSegmentSize(int segmentSize) {
		this.segmentSize = segmentSize;
	}

	
}
