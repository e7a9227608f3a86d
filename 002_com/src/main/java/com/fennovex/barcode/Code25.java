/*
 * Code 25 barcode that adds one float setting, N, default 2, loaded under the N key and passed to
 * the inner barcode.
 */
package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class Code25 extends AbstractLinear {

    private float N;

    public Code25() {
        type = 4;
        N = 2f;
    }

    protected void updateProperties(BarcodeSymbologyInner barcode) {
        super.updateProperties(barcode);
        // The inner symbology id is 2, not the type field's value of 4, which follows the factory
        // numbering.
        barcode.setType(2);
        barcode.setN(N);
    }

    public void constructBarcodeSettingFromServlet(HttpServletRequest request) {
        super.constructBarcodeSettingFromServlet(request);
        if (request.getParameter("N") != null) {
            N = Float.parseFloat(request.getParameter("N"));
        }
    }

    public void constructBarcodeSettingFromIReport(Map paras) {
        super.constructBarcodeSettingFromIReport(paras);
        if (paras.get("N") != null) {
            N = Float.parseFloat((String) paras.get("N"));
        }
    }

    public float getN() {
        return N;
    }

    public void setN(float n) {
        N = n;
    }
}
