package com.ixteren.barcode.birt;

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
}
