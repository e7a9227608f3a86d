/*
 * Tests BarCode's Data Matrix output (symbology 202) by reading it back with Decode: every data
 * mode from 0 to 6, a rectangular format, a structured append header in the raw codewords, and ECI
 * 26 data. Each symbol is drawn at 4 pixels per module.
 */
package com.ixteren.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.fennovex.barcode.Decode;
import com.google.zxing.Result;

class DataMatrixTest {

    private static BarCode dataMatrix(String data, int dataMode) {
        BarCode barCode = new BarCode();
        barCode.setSymbology(202);
        barCode.setCodeToEncode(data);
        barCode.setDataMatrixDataMode(dataMode);
        barCode.setX(4);
        return barCode;
    }

    @Test
    void drawsEachDataMode() throws Exception {
        for (int dataMode = 0; dataMode <= 6; dataMode++) {
            // Mode 4 gets text without lowercase letters or a comma; the other modes all take the
            // same mixed text.
            String data = dataMode == 4 ? "HELLO WORLD 123" : "Hello, World 123";
            // drawOutputAsBytes gives encoded image bytes, which Decode reads as it would a file.
            assertEquals(data, Decode.read(dataMatrix(data, dataMode).drawOutputAsBytes()).getText(), "mode " + dataMode);
        }
        BarCode rectangle = dataMatrix("ABC123", 0);
        rectangle.setDataMatrixFormatMode(25);
        java.awt.image.BufferedImage image = rectangle.draw();
        // 8x32 modules and a quiet zone of 2 on each side, 4 pixels each
        assertEquals((32 + 4) * 4, image.getWidth());
        assertEquals((8 + 4) * 4, image.getHeight());
        assertEquals("ABC123", Decode.read(image).getText());
    }

    @Test
    void writesGroupAndEci() throws Exception {
        BarCode group = dataMatrix("ABC", 0);
        group.setGroupEnabled(true);
        group.setGroupItemCount(2);
        group.setGroupItemId(0);
        group.setGroupId(7);
        Result result = Decode.read(group.draw());
        // structured append: symbol 1 of 2 is 0 * 16 + 17 - 2, file id 7 is 1, 8
        assertArrayEquals(new byte[] { (byte) 233, 15, 1, 8 }, Arrays.copyOf(result.getRawBytes(), 4));

        BarCode utf8 = dataMatrix("Gr\u00fc\u00dfe", 0);
        utf8.setEci(26);
        // the data in ECI 26's UTF-8
        assertEquals("Gr\u00fc\u00dfe", Decode.read(utf8.draw()).getText());
    }
}
