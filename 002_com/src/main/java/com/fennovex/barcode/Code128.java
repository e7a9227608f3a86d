/*
 * Adds Code 128 settings on top of the shared linear ones: which code set to use, an FNC1 mode and
 * an application indicator. They are read as integers from a request or parameter map under
 * CODE-SET, FNC1MODE and AI.
 */
package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class Code128 extends AbstractLinear {

    public static final int SET_AUTO = 0;
    public static final int SET_A = 1;
    public static final int SET_B = 2;
    public static final int SET_C = 3;

    /**
     * Holds one of the SET_ constants. The type field stays 12 whatever set is chosen, while the
     * inner id depends on this value.
     */
    private int codeSet;
    private int fnc1Mode;
    private int applicationIndicator;

    public Code128() {
        type = 12;
        codeSet = SET_AUTO;
        fnc1Mode = 0;
        applicationIndicator = 0;
    }

    protected void updateProperties(BarcodeSymbologyInner barcode) {
        super.updateProperties(barcode);
        // inner symbology ids for Code 128 auto, A, B and C
        if (codeSet == SET_AUTO) {
            barcode.setType(22);
        } else if (codeSet == SET_A) {
            barcode.setType(23);
        } else if (codeSet == SET_B) {
            barcode.setType(24);
        } else if (codeSet == SET_C) {
            barcode.setType(25);
        } else {
            barcode.setType(22);
        }
        // Both integers are forwarded unchanged; this class gives them no range checks.
        barcode.setFnc1Mode(fnc1Mode);
        barcode.setApplicationIndicator(applicationIndicator);
    }

    public void constructBarcodeSettingFromServlet(HttpServletRequest request) {
        super.constructBarcodeSettingFromServlet(request);
        if (request.getParameter("CODE-SET") != null) {
            // Integer.parseInt throws NumberFormatException for non-integers such as "A", which
            // leaves this method with later keys unread.
            codeSet = Integer.parseInt(request.getParameter("CODE-SET"));
        }
        if (request.getParameter("FNC1MODE") != null) {
            fnc1Mode = Integer.parseInt(request.getParameter("FNC1MODE"));
        }
        if (request.getParameter("AI") != null) {
            applicationIndicator = Integer.parseInt(request.getParameter("AI"));
        }
    }

    public void constructBarcodeSettingFromIReport(Map paras) {
        super.constructBarcodeSettingFromIReport(paras);
        // The map values are cast to String, so a number stored as an Integer throws
        // ClassCastException.
        if (paras.get("CODE-SET") != null) {
            codeSet = Integer.parseInt((String) paras.get("CODE-SET"));
        }
        if (paras.get("FNC1MODE") != null) {
            fnc1Mode = Integer.parseInt((String) paras.get("FNC1MODE"));
        }
        if (paras.get("AI") != null) {
            applicationIndicator = Integer.parseInt((String) paras.get("AI"));
        }
    }

    public int getCodeSet() {
        return codeSet;
    }

    public void setCodeSet(int codeSet) {
        this.codeSet = codeSet;
    }

    public int getApplicationIndicator() {
        return applicationIndicator;
    }

    public void setApplicationIndicator(int applicationIndicator) {
        this.applicationIndicator = applicationIndicator;
    }

    public int getFnc1Mode() {
        return fnc1Mode;
    }

    public void setFnc1Mode(int fnc1Mode) {
        this.fnc1Mode = fnc1Mode;
    }

}
