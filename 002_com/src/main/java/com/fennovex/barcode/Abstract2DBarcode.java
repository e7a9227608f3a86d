package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.fennovex.barcode.servlet.ParamUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * object for 2 dimension barcode.
 *
 */
public abstract class Abstract2DBarcode extends AbstractBarcode {
    
    /**
     * Module size for the 2D symbol, 2 by default. It is passed as both bar width and bar height,
     * so modules come out square.
     */
    protected float X = 2F;

    /**
     * super runs first, so the common settings are applied before the module size.
     */
    protected void updateProperties(BarcodeSymbologyInner barcode){
        super.updateProperties(barcode);
        // for 2D barcode, barHeight needs to be set as the same value of X
        barcode.setBarWidth(X);
        barcode.setBarHeight(X);
        // super already set this from the same field, so the value does not change here.
        barcode.setProcessTilde(processTilde);
    }

    /**
     * Parameters that are missing keep the current value. A non-numeric X throws
     * NumberFormatException after super has already applied its own parameters.
     */
    public void constructBarcodeSettingFromServlet(HttpServletRequest request) {
        super.constructBarcodeSettingFromServlet(request);
        // X
        if (request.getParameter("X") != null)
            X = Float.parseFloat(request.getParameter("X"));
        // PROCESS-TILDE
        if (request.getParameter("PROCESS-TILDE") != null)
            processTilde = ParamUtil.convertBoolean(request.getParameter("PROCESS-TILDE"), false);
    }
    
    /**
     * Values must be Strings, or the cast throws ClassCastException. Missing keys keep the current
     * values.
     */
    public void constructBarcodeSettingFromIReport(Map paras) {
        super.constructBarcodeSettingFromIReport(paras);
        // X
        if (paras.get("X") != null)
            X = Float.parseFloat((String)paras.get("X"));
        // PROCESS-TILDE
        if (paras.get("PROCESS-TILDE") != null)
            processTilde = ParamUtil.convertBoolean((String)paras.get("PROCESS-TILDE"), false);
    }

    /**
     * if process tilde from data
     * 
     * @return boolean  true to process tilde from data
     */
    public boolean isProcessTilde() {
        return processTilde;
    }

    /**
     * set if process tilde from data
     * 
     * @param processTilde  true to process tilde from data
     */
    public void setProcessTilde(boolean processTilde) {
        this.processTilde = processTilde;
    }

    /**
     * get X, used as both bar width and bar height. The default X is 2.
     * 
     * @return X
     */
    public float getX() {
        return X;
    }

    /**
     * set X, used as both bar width and bar height.
     * 
     * @param X  
     */
    public void setX(float X) {
        this.X = X;
    }

}
