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
        assertEquals(image.getWidth(), barCode.getGeneratedBarcodeImageWidth(), 0.001);
    }
}
