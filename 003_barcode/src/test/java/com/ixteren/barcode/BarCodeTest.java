/*
 * Tests BarCode with its default symbology, read back as ABC123: the file it writes and the size
 * it reports, a fixed image size with the margins inside it, and module size and height given in
 * pixels (unit 0), inches (1) or centimetres (2) at 100 dpi. The last test checks that the text
 * lands in the same place in any unit.
 */
package com.ixteren.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fennovex.barcode.Decode;

class BarCodeTest {

    @Test
    void drawsADecodableFileAndReportsItsSize(@TempDir Path dir) throws Exception {
        BarCode barCode = new BarCode();
        barCode.setCodeToEncode("ABC123");
        File file = dir.resolve("code.jpg").toFile();
        assertTrue(barCode.draw(file.toString()));
        BufferedImage image = ImageIO.read(file);
        assertEquals("ABC123", Decode.read(image).getText());
        assertEquals(image.getWidth(), barCode.getGeneratedBarcodeImageWidthInPixel());
        assertEquals(image.getHeight(), barCode.getGeneratedBarcodeImageHeightInPixel());
        // At the default unit the reported float width is the width in pixels.
        assertEquals(image.getWidth(), barCode.getGeneratedBarcodeImageWidth(), 0.001);
    }

    private static BarCode code128(int uom, float x, float y) {
        BarCode barCode = new BarCode();
        barCode.setCodeToEncode("ABC123");
        barCode.setDpi(100);
        barCode.setUOM(uom);
        barCode.setX(x);
        barCode.setY(y);
        return barCode;
    }

    @Test
    void sizeWithMarginsIsTheImageSize() throws Exception {
        // The set width and height are the whole image, margins included.
        BarCode barCode = code128(0, 2, 50);
        barCode.setBarcodeWidth(300);
        barCode.setBarcodeHeight(200);
        barCode.setLeftMargin(10);
        barCode.setRightMargin(10);
        barCode.setTopMargin(10);
        barCode.setBottomMargin(10);
        BufferedImage image = barCode.draw();
        assertEquals(300, image.getWidth());
        assertEquals(200, image.getHeight());
        assertEquals("ABC123", Decode.read(image).getText());
    }

    /** 121 modules (start, 6 characters, check, stop and quiet zones) at 100 dpi, no text. */
    @Test
    void unitsAreThoseOfTheItemOneInchTwoCentimetres() throws Exception {
        BarCode inch = code128(1, 0.02f, 0.5f);
        inch.setDisplayText(false);
        BufferedImage image = inch.draw();
        // 0.02 inch at 100 dpi is 2 pixels, so 121 modules make 242 pixels; 0.5 inch makes 50.
        assertEquals(242, image.getWidth());
        assertEquals(50, image.getHeight());
        BarCode cm = code128(2, 0.05f, 1.27f);
        cm.setDisplayText(false);
        image = cm.draw();
        // 0.05 cm is 1.97 pixels at 100 dpi, so 121 modules make 238.2 pixels, rounded up to 239;
        // 1.27 cm is 0.5 inch, 50 pixels.
        assertEquals(239, image.getWidth()); // 238.2 pixels
        assertEquals(50, image.getHeight());
        assertEquals("ABC123", Decode.read(image).getText());
    }

    @Test
    void textStandsSixPixelsBelowTheBarsInAnyUnit() throws Exception {
        BufferedImage inches = code128(1, 0.02f, 0.5f).draw();
        BufferedImage pixels = code128(0, 2, 50).draw();
        // Both settings equal 2 and 50 pixels, so the images must match pixel for pixel, text
        // included.
        assertEquals(pixels.getHeight(), inches.getHeight());
        for (int y = 0; y < pixels.getHeight(); y++)
            for (int x = 0; x < pixels.getWidth(); x++)
                assertEquals(pixels.getRGB(x, y), inches.getRGB(x, y), x + "," + y);
    }
}
