/*
 * Builds the designer's property page for a new Barcode item on a display and checks that editing
 * its data and choosing type 9 reach the item's properties and the report.
 */
package com.fennovex.barcode.birt.views;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfEnvironmentVariable;
import org.junit.jupiter.api.io.TempDir;

import com.fennovex.barcode.birt.DesignerRun;

/** Needs a display: .ci/run starts Xvfb. */
@EnabledIfEnvironmentVariable(named = "DISPLAY", matches = ".+")
class DesignerPageTest {

    @Test
    void pageEditsTheItem(@TempDir File dir) throws Exception {
        DesignerRun.assertPageEdits(dir, "Data: ", "data", "Barcode Type: ", "barcodeType", 9);
    }
}
