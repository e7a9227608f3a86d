/*
 * Code 93 barcode with only the shared linear settings; its type field is 3 but it sends inner id
 * 5.
 */
package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

public class Code93 extends AbstractLinear {

    public Code93() {
        type = 3;
    }

    protected void updateProperties(BarcodeSymbologyInner barcode) {
        super.updateProperties(barcode);
        barcode.setType(5);
    }
}
