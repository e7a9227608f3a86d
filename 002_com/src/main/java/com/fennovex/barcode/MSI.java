package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * MSI BarCode class
 */
public class MSI extends AbstractLinear {
	private int checksumType;

	/**
	 * These codes select generator types 31 through 35 in updateProperties, and CHECKSUM_AUTO is
	 * the default.
	 */
	public static final int CHECKSUM_AUTO = 0;
    public static final int CHECKSUM_10 = 1;  
    public static final int CHECKSUM_11 = 2;
    public static final int CHECKSUM_1010 = 3;
    public static final int CHECKSUM_1110 = 4;
    
	public MSI(){
		super();
		this.type = 16;
		checksumType = CHECKSUM_AUTO;
	}


	/**
	 * update the properties of origin image generator 
	 */
	protected void updateProperties(BarcodeSymbologyInner imgGen){
		super.updateProperties(imgGen);
		
		if (checksumType == CHECKSUM_AUTO){
			imgGen.setType(31);
		}
		else if (checksumType == CHECKSUM_10){
			imgGen.setType(32);
		}
		else if (checksumType == CHECKSUM_11){
			imgGen.setType(33);
		}else if (checksumType == CHECKSUM_1010){
			imgGen.setType(34);
		}else if (checksumType == CHECKSUM_1110){
			imgGen.setType(35);
		}else{
			// Any code outside 0 to 4, such as a CHECKSUM-TYPE parameter of 9, gets the same
			// generator type as CHECKSUM_AUTO.
			imgGen.setType(31);
		}
	}
	
	/**
	 * construct barcode based on parameters from HttpServletRequest
	 * @param req
	 */
    public void constructBarcodeSettingFromServlet(HttpServletRequest req){
        super.constructBarcodeSettingFromServlet(req);
        
		// Parsed with Integer.parseInt, so non-numeric text throws NumberFormatException.
		// Out-of-range numbers are stored and reach only the fallback in updateProperties.
		if(req.getParameter("CHECKSUM-TYPE") != null)
            checksumType = Integer.parseInt(req.getParameter("CHECKSUM-TYPE"));	        
    }

    /**
     * construct barcode based on parameters from Map of a iReport
     * @param paras  it is a map refer to java.util.Map interface 
     */
    public void constructBarcodeSettingFromIReport(Map paras) {
        super.constructBarcodeSettingFromIReport(paras);
        
		if(paras.get("CHECKSUM-TYPE") != null)
			checksumType = Integer.parseInt((String)paras.get("CHECKSUM-TYPE"));	        
    }	
	
	public int getChecksumType() {
		return checksumType;
	}

	public void setChecksumType(int checksumType) {
		this.checksumType = checksumType;
	}
}
