/*
 * Runs only when DISPLAY is set. It checks that DesignerRun's property page edits the item's
 * codeToEncode and symbology. It also checks the image that the provider registered as
 * reportItemImageUI makes for the item: 120 by 50 points when the item has no size, otherwise its
 * width and height, each turned into pixels at the display's horizontal DPI.
 */
package com.ixteren.barcode.birt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.eclipse.birt.report.designer.ui.extensions.ReportItemImageProvider;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfEnvironmentVariable;
import org.junit.jupiter.api.io.TempDir;

import com.fennovex.barcode.birt.DesignerRun;
import com.fennovex.barcode.birt.ReportRun;

/** Needs a display: .ci/run starts Xvfb. */
@EnabledIfEnvironmentVariable(named = "DISPLAY", matches = ".+")
class DesignerTest {

    @Test
    void pageEditsTheItem(@TempDir File dir) throws Exception {
        DesignerRun.assertPageEdits(dir, "CodeToEncode: ", "codeToEncode", "Barcode Symbology: ", "symbology", 16);
    }

    /** The layout image is 120 x 50 pt for an item without a size, else the item's size. */
    @Test
    void layoutImageHasTheItemsSize() throws Exception {
        ExtendedItemHandle handle = ReportRun.newBarcode();
        int dpi = Display.getDefault().getDPI().x;
        ReportItemImageProvider provider = (ReportItemImageProvider) DesignerRun.uiExtension("reportItemImageUI");
        Image image = provider.getImage(handle);
        // At 96 DPI this is 120 * 96 / 72 = 160 by 50 * 96 / 72 = 66.67, which rounds to 67
        // pixels.
        assertEquals(new Rectangle(0, 0, Math.round(120 * dpi / 72f), Math.round(50 * dpi / 72f)), image.getBounds());
        // Each image goes back to disposeImage before the next getImage, so its SWT resources are
        // released.
        provider.disposeImage(handle, image);

        handle.setWidth("2in");
        handle.setHeight("1in");
        image = provider.getImage(handle);
        // An inch is dpi pixels, so "2in" by "1in" at 96 DPI gives 192 by 96.
        assertEquals(new Rectangle(0, 0, 2 * dpi, dpi), image.getBounds());
        provider.disposeImage(handle, image);
    }
}
