/*
 * Checks DataMatrix through its stream output. The draw helper writes the symbol to memory and
 * reads the bytes back as an image, which Decode then reads. One test runs every encoding on the
 * same mixed text. The other checks the factory's fixed 12x36 format by its exact pixel size.
 */
package com.daldario.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

import com.fennovex.barcode.Decode;

class DataMatrixTest {

    /**
     * The round trip through the written bytes means the checks see the encoded file, not an
     * in-memory drawing.
     */
    private static BufferedImage draw(DataMatrix dm) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        dm.createBarcodeImage(out);
        return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    void drawsEachEncoding() throws Exception {
        int[] encodings = { DataMatrix.AUTO, DataMatrix.ASCII, DataMatrix.C40, DataMatrix.TEXT, DataMatrix.BASE256 };
        // Each encoding, AUTO included, must return the same text of letters, punctuation, spaces
        // and digits. The message names the encoding that failed.
        for (int encoding : encodings) {
            DataMatrix dm = new DataMatrix();
            dm.setData("Hello, World 123");
            dm.setEncoding(encoding);
            dm.setModuleSize(4);
            assertEquals("Hello, World 123", Decode.read(draw(dm)).getText(), "encoding " + encoding);
        }
    }

    @Test
    void factoryDrawsTheFormatAsked() throws Exception {
        DataMatrix dm = (DataMatrix) BarcodeFactory.createDataMatrix("ABC123", DataMatrix.C40, DataMatrix.FORMAT_12X36, 4f);
        BufferedImage image = draw(dm);
        // 12x36 modules and a quiet zone of 2 on each side, 4 pixels each
        assertEquals((36 + 4) * 4, image.getWidth());
        assertEquals((12 + 4) * 4, image.getHeight());
        assertEquals("ABC123", Decode.read(image).getText());
    }
}
