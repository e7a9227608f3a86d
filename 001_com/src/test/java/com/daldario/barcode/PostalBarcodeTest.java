/*
 * Draws postal type codes into a white 800 by 100 image and compares the bar states
 * PostalTest.states reads from it with the strings PostalTest holds for each case. Text is off,
 * bars are 2 pixels wide and 36 high, and the barcode is drawn at the origin. RM4SCC is drawn both
 * with and without its check character, against two different expected strings.
 */
package com.daldario.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.fennovex.barcode.PostalTest;

class PostalBarcodeTest {

    /** POSTNET, PLANET and ONECODE draw through BarcodeLayout, RM4SCC through BarcodeRenderer 31 or 56. */
    @ParameterizedTest
    @CsvSource({ "38, 55555-1237, true, " + PostalTest.POSTNET_55555_1237,
            "37, 55555-1237, true, " + PostalTest.PLANET_55555_1237,
            "36, 01234567094987654321, true, " + PostalTest.ONECODE_01234567094987654321,
            "39, SN34RD1A, true, " + PostalTest.RM4SCC_SN34RD1AK, "39, SN34RD1A, false, " + PostalTest.RM4SCC_SN34RD1A })
    void drawsThePostalSymbologies(int type, String data, boolean addCheckSum, String bars) throws Exception {
        Barcode barcode = new Barcode();
        barcode.setType(type);
        barcode.setData(data);
        barcode.setAddCheckSum(addCheckSum);
        // With the text off, the image holds only bars for states to read.
        barcode.setShowText(false);
        barcode.setBarWidth(2);
        barcode.setBarHeight(36);
        BufferedImage image = new BufferedImage(800, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 800, 100);
        // A zero-sized rectangle: only its origin 0,0 places the barcode.
        barcode.renderBarcode(g, new Rectangle2D.Double(0, 0, 0, 0));
        assertEquals(bars, PostalTest.states(image));
    }
}
