/*
 * Draws BarCode's linear symbologies by number and checks each picture in one of two ways: ZXing
 * decodes it through LinearTest.read, or its modules must equal those that
 * LinearTest.engineModules gives for an inner type. The barCode helper gives every instance a
 * module width X of 1. The bearer-bar test relies on that when it counts single pixels at the
 * edges.
 */
package com.ixteren.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.fennovex.barcode.LinearTest;

/** BarCode's linear symbologies by their numbers. */
class LinearBarCodeTest {

    private static BarCode barCode(int symbology, String data) {
        BarCode barCode = new BarCode();
        barCode.setSymbology(symbology);
        barCode.setCodeToEncode(data);
        barCode.setX(1);
        return barCode;
    }

    /** What ZXing reads, or with "=N" the modules the engine draws for inner type N. */
    @ParameterizedTest
    @CsvSource({ "1, A1234B, A1234B", "2, 123-45, =1", "3, 1234, =2", "4, CODE-39, CODE-39",
            "5, Code-39, =4", "6, TEST93, TEST93", "24, 1234567890123, 12345678901231", "25, 123456, 123456",
            "26, 56310243031, =20", "27, 2134807501640, =21", "28, 4029, =31", "29, 4029, =32",
            "30, 4029, =33", "31, 4029, =34", "32, 4029, =35" })
    void drawsEachSymbology(int symbology, String data, String expected) throws Exception {
        // A value starting with "=" names an inner type instead of a decoded text. For the row "2,
        // 123-45, =1", the modules drawn for symbology 2 must match the engine's modules for type
        // 1 with the same data.
        BufferedImage image = barCode(symbology, data).draw();
        if (expected.startsWith("="))
            assertEquals(LinearTest.engineModules(Integer.parseInt(expected.substring(1)), data, false),
                    LinearTest.modules(image));
        else
            assertEquals(expected, LinearTest.read(image, false));
    }

    @Test
    void itf14BearerBarIsAFrameOrTopAndBottomBars() throws Exception {
        // ZXing reads the 13 given digits plus the check digit 1, which is computed from them, so
        // both images must decode as 12345678901231.
        BarCode barCode = barCode(24, "1234567890123");
        barCode.setBearerBar(1);
        BufferedImage frame = barCode.draw();
        barCode.setBearerBar(2);
        BufferedImage bars = barCode.draw();
        // one pixel (X) all round the symbol and its quiet zones, or only above and below
        assertEquals(frame.getWidth(), bars.getWidth() + 2);
        assertEquals(frame.getHeight(), bars.getHeight());
        for (BufferedImage image : new BufferedImage[] { frame, bars }) {
            // The low byte of getRGB is the blue channel: 0 is a dark pixel and 0xff a white one.
            // Both images must be dark at mid-width on row 0 and on row 76.
            assertEquals(0, image.getRGB(image.getWidth() / 2, 0) & 0xff);
            assertEquals(0, image.getRGB(image.getWidth() / 2, 76) & 0xff);
            assertEquals("12345678901231", LinearTest.read(image, false));
        }
        // Row 40 at column 0 is dark only in the framed image, where the left bar stands. With top
        // and bottom bars alone, that pixel lies in the white quiet zone.
        assertEquals(0, frame.getRGB(0, 40) & 0xff);
        assertEquals(0xff, bars.getRGB(0, 40) & 0xff);
    }
}
