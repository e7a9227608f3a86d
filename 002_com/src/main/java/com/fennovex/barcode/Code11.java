/*
 * Code 11 barcode with only the shared linear settings; its type field and inner symbology id are
 * both 1.
 */
package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

public class Code11 extends AbstractLinear {

    public Code11() {
        type = 1;
    }

    protected void updateProperties(BarcodeSymbologyInner barcode) {
        super.updateProperties(barcode);
        barcode.setType(1);
    }

}
