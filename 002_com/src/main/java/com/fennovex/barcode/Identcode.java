package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Identcode
 */
public class Identcode extends AbstractLinear{
	private float N;
	
	public Identcode(){
		super();
		this.type = 6;
		// N starts at 2 and is forwarded unchanged through imgGen.setN. Neither the setter nor the
		// parsers check its range.
		N = 2;
	}
	
	/**
	 * update the properties of origin image generator 
	 */
	protected void updateProperties(BarcodeSymbologyInner imgGen){
		super.updateProperties(imgGen);
		imgGen.setType(20);
	    imgGen.setN(N);
	    
	}
	
	/**
	 * construct barcode based on parameters from HttpServletRequest
	 * @param req
	 */
    public void constructBarcodeSettingFromServlet(HttpServletRequest req){
        super.constructBarcodeSettingFromServlet(req);
        
		// An absent N keeps the current value, and non-numeric text throws NumberFormatException.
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
