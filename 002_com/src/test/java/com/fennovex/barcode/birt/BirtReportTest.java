package com.fennovex.barcode.birt;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BirtReportTest {

    /** The engine runs barcode.rptdesign with 002's item "Barcode". */
    @Test
    void reportDrawsTheItems(@TempDir File dir) throws Exception {
        ReportRun.assertReport(dir, "Report-128", "HELLO QR 002");
    }
}
