/*
 * Adds a short-to-tall ratio to the linear barcode settings. The ratio can be set directly, or
 * read under the key SHORT-TALL-RATIO from a servlet request or a report parameter map, and is
 * copied to the inner symbology when properties are pushed.
 */
package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * object for 2 stacked code.
 *
 */
public abstract class Abstract2StackedCode extends AbstractLinear{
	
    /**
     * Default 0.4; the value is not range-checked.
     */
    protected float shortTallRatio = 0.4f;

   
    protected void updateProperties(BarcodeSymbologyInner barcode){
        // Base properties are copied first, then the ratio is added.
        super.updateProperties(barcode);
        
        barcode.setShortTallRatio(shortTallRatio);
    }
   
    public void constructBarcodeSettingFromServlet(HttpServletRequest request){
        // If SHORT-TALL-RATIO is absent, the current value is kept; a non-numeric value throws
        // NumberFormatException.
        super.constructBarcodeSettingFromServlet(request);
       
        // SHORT-TALL-RATIO
        if (request.getParameter("SHORT-TALL-RATIO") != null)
              shortTallRatio = Float.parseFloat(request.getParameter("SHORT-TALL-RATIO"));         
             
    }
    
    public void constructBarcodeSettingFromIReport(Map paras){
        // The map value must be a String, or the cast throws ClassCastException.
        super.constructBarcodeSettingFromIReport(paras);
       
        // SHORT-TALL-RATIO
        if (paras.get("SHORT-TALL-RATIO") != null)
              shortTallRatio = Float.parseFloat((String)paras.get("SHORT-TALL-RATIO"));         
             
    }
    
    /**
     * get SHORT-TALL-RATIO.
     * 
     * @return float SHORT-TALL-RATIO
     */
    public float getShortTallRatio() {
        return shortTallRatio;
    }

    /**
     * set SHORT-TALL-RATIO.
     * 
     * @param shortTallRatio
     */
    public void setShortTallRatio(float shortTallRatio) {
        this.shortTallRatio = shortTallRatio;
    }

}
