package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * ITF-14 Linear BarCode Class
 */
public class ITF14 extends AbstractLinear{
	private float bearerBarHori;
	private float bearerBarVert;
	private float N;
	
	/**
	 * The default construction
	 */
	public ITF14(){
		super();
		this.type = 15;
		bearerBarHori = 1;
		bearerBarVert = 1;
		// Both bearer bar factors start at 1, so the sizes sent in updateProperties equal X until
		// changed. A factor of 2.5 sends 2.5 * X.
		N = 2;
	}


	/**
	 * update the properties of origin image generator 
	 */
	protected void updateProperties(BarcodeSymbologyInner imgGen){
		super.updateProperties(imgGen);
		imgGen.setType(18);
	    imgGen.setN(N);
    	// The bearer bar flag is always set to 1 here, and no field turns it off.
    	imgGen.setBearerBar(1);
    	// bearer bar sizes are given in multiples of the module width X
	    imgGen.setBearerBarHori(bearerBarHori * X); 
	    imgGen.setBearerBarVert(bearerBarVert * X); 
	}
	
	/**
	 * construct barcode based on parameters from HttpServletRequest
	 * @param req
	 */
    public void constructBarcodeSettingFromServlet(HttpServletRequest req){
        // Each parameter changes its field only when present. Float.parseFloat accepts values like
        // "1.5" and throws NumberFormatException on text such as "wide", leaving earlier-parsed
        // fields already set.
        super.constructBarcodeSettingFromServlet(req);
        
		if(req.getParameter("N") != null)
            N = Float.parseFloat(req.getParameter("N"));
		
        if(req.getParameter("BEARER-BAR-HORI") != null)
        	bearerBarHori = Float.parseFloat(req.getParameter("BEARER-BAR-HORI"));
        
        if(req.getParameter("BEARER-BAR-VERT") != null)
        	bearerBarVert = Float.parseFloat(req.getParameter("BEARER-BAR-VERT"));	        
    }

    /**
     * construct barcode based on parameters from Map of a iReport
     * @param paras  it is a map refer to java.util.Map interface 
     */
    public void constructBarcodeSettingFromIReport(Map paras) {
        // Map values must be Strings, since any other type fails the cast before parsing.
        super.constructBarcodeSettingFromIReport(paras);
        
		if(paras.get("N") != null)
            N = Float.parseFloat((String)paras.get("N"));
		
        if(paras.get("BEARER-BAR-HORI") != null)
        	bearerBarHori = Float.parseFloat((String)paras.get("BEARER-BAR-HORI"));
        
        if(paras.get("BEARER-BAR-VERT") != null)
        	bearerBarVert = Float.parseFloat((String)paras.get("BEARER-BAR-VERT"));	        

    }
    
	/**
	 * Get the bearer bar hori (eg: 1.0f)
	 * 
	 * @return
	 */
	public float getBearerBarHori() {
		return bearerBarHori;
	}

	/**
	 * Set the bearer bar hori<br>
	 * Default: 1.0f
	 * 
	 * @param value
	 */
	public void setBearerBarHori(float value) {
		bearerBarHori = value;
	}

	/**
	 * Get the bearer bar vert (eg: 1.0f)
	 * 
	 * @return
	 */
	public float getBearerBarVert() {
		return bearerBarVert;
	}

	/**
	 * Set the bearer bar vert<br>
	 * Default: 1.0f
	 * 
	 * @param value
	 */
	public void setBearerBarVert(float value) {
		bearerBarVert = value;
	}
	
	public float getN() {
		return N;
	}

	public void setN(float n) {
		N = n;
	}
	
	
}
