package com.ixteren.barcode.birt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fennovex.barcode.birt.ReportRun;

class BirtReportTest {

    /** The engine runs barcode.rptdesign with 003's item "Barcode". */
    @Test
    void reportDrawsTheItems(@TempDir File dir) throws Exception {
        ReportRun.assertReport(dir, "Report-003", "HELLO QR 003");
    }

    @Test
    void eciLeavesTheErrorCorrectionLevel() throws Exception {
        BarcodeItem item = (BarcodeItem) ReportRun.newBarcode().getReportItem();
        item.setQRCodeECL(2);
        item.setQRCodeECI(26);
        assertEquals(2, item.getQRCodeECL());
        assertEquals(26, item.getQRCodeECI());
    }
}
