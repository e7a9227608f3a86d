package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.fennovex.barcode.servlet.ParamUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class Code39 extends AbstractLinear {

    /**
     * Chooses the inner symbology id only; the type field stays 2 either way.
     */
    private boolean extension;
    private float I;
    private float N;
    private boolean showStartStopInText;

    public Code39() {
        type = 2;
        extension = false;
        // Defaults are I 1, N 2 and start/stop shown, matching the fallbacks given to
        // convertBoolean below.
        I = 1f;
        N = 2f;
        showStartStopInText = true;
    }

    protected void updateProperties(BarcodeSymbologyInner barcode) {
        super.updateProperties(barcode);
        // inner symbology ids for extended and plain Code 39
        if (extension) {
            barcode.setType(4);
        } else {
            barcode.setType(3);
        }
        barcode.setI(I);
        barcode.setN(N);
        barcode.setShowStartStopInText(showStartStopInText);
    }

    public void constructBarcodeSettingFromServlet(HttpServletRequest request) {
        super.constructBarcodeSettingFromServlet(request);
        if (request.getParameter("EXTENSION") != null) {
            extension = ParamUtil.convertBoolean(request.getParameter("EXTENSION"), false);
        }
        if (request.getParameter("I") != null) {
            I = Float.parseFloat(request.getParameter("I"));
        }
        if (request.getParameter("N") != null) {
            N = Float.parseFloat(request.getParameter("N"));
        }
        if (request.getParameter("SHOW-START-STOP-IN-TEXT") != null) {
            showStartStopInText = ParamUtil.convertBoolean(request.getParameter("SHOW-START-STOP-IN-TEXT"), true);
        }
    }

    public void constructBarcodeSettingFromIReport(Map paras) {
        super.constructBarcodeSettingFromIReport(paras);
        // Same keys as the servlet loader, with values cast from the raw map to String.
        if (paras.get("EXTENSION") != null) {
            extension = ParamUtil.convertBoolean((String) paras.get("EXTENSION"), false);
        }
        if (paras.get("I") != null) {
            I = Float.parseFloat((String) paras.get("I"));
        }
        if (paras.get("N") != null) {
            N = Float.parseFloat((String) paras.get("N"));
        }
        if (paras.get("SHOW-START-STOP-IN-TEXT") != null) {
            showStartStopInText = ParamUtil.convertBoolean((String) paras.get("SHOW-START-STOP-IN-TEXT"), true);
        }
    }

    public boolean isExtension() {
        return extension;
    }

    public void setExtension(boolean extension) {
        this.extension = extension;
    }

    public float getI() {
        return I;
    }

    public void setI(float i) {
        I = i;
    }

    public float getN() {
        return N;
    }

    public void setN(float n) {
        N = n;
    }

    public boolean isShowStartStopInText() {
        return showStartStopInText;
    }

    public void setShowStartStopInText(boolean showStartStopInText) {
        this.showStartStopInText = showStartStopInText;
    }

}
