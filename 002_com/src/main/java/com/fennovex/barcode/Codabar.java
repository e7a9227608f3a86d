/*
 * Adds Codabar settings on top of the shared linear ones: a start and a stop character, each
 * limited to A, B, C or D, and a float N. All of them can be loaded from a request or parameter
 * map and are passed to the inner barcode with symbology id 0.
 */
package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class Codabar extends AbstractLinear {

    public static char DEFAULT_START_CHAR = 'A';
    /**
     * Both defaults are public, non-final statics, so changing them alters what new objects and
     * every invalid-character fallback use.
     */
    public static char DEFAULT_STOP_CHAR = 'A';

    private char startChar;
    private char stopChar;
    private float N;

    public Codabar() {
        type = 0;
        startChar = DEFAULT_START_CHAR;
        stopChar = DEFAULT_STOP_CHAR;
        N = 2f;
    }

    protected void updateProperties(BarcodeSymbologyInner barcode) {
        super.updateProperties(barcode);
        barcode.setType(0);
        // An invalid character is replaced here by the default, which also updates the field
        // itself before it is sent.
        if (startChar != 'A' && startChar != 'B' && startChar != 'C' && startChar != 'D')
            startChar = DEFAULT_START_CHAR;
        barcode.setStartChar(startChar);
        if (stopChar != 'A' && stopChar != 'B' && stopChar != 'C' && stopChar != 'D')
            stopChar = DEFAULT_STOP_CHAR;
        barcode.setStopChar(stopChar);
        barcode.setN(N);
    }

    public void constructBarcodeSettingFromServlet(HttpServletRequest request) {
        super.constructBarcodeSettingFromServlet(request);
        // Only the first character of a non-empty value is used, so "Dx" gives 'D'; an empty value
        // is skipped and the current character kept.
        if (request.getParameter("START-CHAR") != null && request.getParameter("START-CHAR").length() > 0)
            setStartChar(request.getParameter("START-CHAR").charAt(0));
        if (request.getParameter("STOP-CHAR") != null && request.getParameter("STOP-CHAR").length() > 0)
            setStopChar(request.getParameter("STOP-CHAR").charAt(0));
        if (request.getParameter("N") != null)
            N = Float.parseFloat(request.getParameter("N"));
    }

    public void constructBarcodeSettingFromIReport(Map paras) {
        super.constructBarcodeSettingFromIReport(paras);
        if (paras.get("START-CHAR") != null && ((String) paras.get("START-CHAR")).length() > 0)
            setStartChar(((String) paras.get("START-CHAR")).charAt(0));
        if (paras.get("STOP-CHAR") != null && ((String) paras.get("STOP-CHAR")).length() > 0)
            setStopChar(((String) paras.get("STOP-CHAR")).charAt(0));
        if (paras.get("N") != null)
            N = Float.parseFloat((String) paras.get("N"));
    }

    public char getStartChar() {
        return startChar;
    }

    public void setStartChar(char s) {
        // The check is case-sensitive: 'b' is not accepted and becomes the default 'A'.
        if (s != 'A' && s != 'B' && s != 'C' && s != 'D')
            s = DEFAULT_START_CHAR;
        startChar = s;
    }

    public char getStopChar() {
        return stopChar;
    }

    public void setStopChar(char s) {
        if (s != 'A' && s != 'B' && s != 'C' && s != 'D')
            s = DEFAULT_STOP_CHAR;
        stopChar = s;
    }

    public float getN() {
        return N;
    }

    public void setN(float n) {
        N = n;
    }
}
