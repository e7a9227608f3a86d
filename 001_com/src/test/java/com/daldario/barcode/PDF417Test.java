/*
 * Draws PDF417 symbols to a stream, reads them back, and checks the text, ZXing's error-correction
 * and macro metadata, and the pixel size. One test goes through the bean's setters with binary
 * data. The other goes through the long createPDF417 factory and checks the exact image size that
 * follows from its settings.
 */
package com.daldario.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import com.fennovex.barcode.Decode;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.pdf417.PDF417ResultMetadata;

class PDF417Test {

    /**
     * Package-visible, so other tests in this package can reuse the write-and-read round trip.
     */
    static BufferedImage draw(PDF417 pdf) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pdf.createBarcodeImage(out);
        return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    void beanDrawsBinaryDataInByteCompaction() throws Exception {
        // All 256 byte values, each paired with the char of the same code, so the decoded text can
        // be compared char by char.
        byte[] bytes = new byte[256];
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 256; i++) {
            bytes[i] = (byte) i;
            text.append((char) i);
        }
        PDF417 pdf = new PDF417();
        pdf.setDataMode(PDF417.Binary);
        pdf.setBinaryData(bytes);
        BufferedImage image = draw(pdf);
        assertEquals(text.toString(), Decode.read(image).getText());
        // The size the bean reports must match the width of the image it wrote.
        assertEquals(image.getWidth(), pdf.getBarcodeSize().width);
    }

    @Test
    void factoryMakesAMacroPdf417() throws Exception {
        PDF417 pdf = (PDF417) BarcodeFactory.createPDF417("ABC123", PDF417.Text, 90, 6, 2, 3, 10, 10, 10, 10, 8, false,
                true, 17, 1, 3);
        BufferedImage image = draw(pdf);
        Result result = Decode.read(image);
        assertEquals("ABC123", result.getText());
        assertEquals("8", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
        assertEquals(1, macro.getSegmentIndex());
        assertEquals(3, macro.getSegmentCount());
        // The file id comes back as a three-digit string.
        assertEquals("017", macro.getFileId());
        // 90 rows of 6 columns hold the 512 EC codewords of level 8; 2 pixel modules, rows 3
        // modules tall and 10 pixel margins
        assertEquals(20 + (17 + 17 + 6 * 17 + 17 + 18 + 4) * 2, image.getWidth());
        assertEquals(20 + 90 * 6, image.getHeight());
    }
}
