package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Interleaved 2of5 BarCode class
 */
public class Interleaved25 extends AbstractLinear {
	
	private float N;
	public Interleaved25(){
		super();
		this.type = 5;
		// N defaults to 2 and reaches the generator only through setN in updateProperties. Any
		// float is accepted.
		N = 2;
	}


	/**
	 * update the properties of origin image generator 
	 */
	protected void updateProperties(BarcodeSymbologyInner imgGen){
		super.updateProperties(imgGen);
		imgGen.setType(19);
	    imgGen.setN(N);	    
	}
	
	/**
	 * construct barcode based on parameters from HttpServletRequest
	 * @param req
	 */
    public void constructBarcodeSettingFromServlet(HttpServletRequest req){
        super.constructBarcodeSettingFromServlet(req);
		// Only a present parameter overrides N. Text that is not a float, such as "two", throws
		// NumberFormatException.
		if(req.getParameter("N") != null)
            N = Float.parseFloat(req.getParameter("N"));	        
    }

    /**
     * construct barcode based on parameters from Map of a iReport
     * @param paras  it is a map refer to java.util.Map interface 
     */
    public void constructBarcodeSettingFromIReport(Map paras) {
        super.constructBarcodeSettingFromIReport(paras);
		if(paras.get("N") != null)
            N = Float.parseFloat((String)paras.get("N"));	        
    }    
    
	public float getN() {
		return N;
	}

	public void setN(float n) {
		N = n;
	}
	
}
