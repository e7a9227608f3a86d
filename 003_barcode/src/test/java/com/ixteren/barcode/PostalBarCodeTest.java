/*
 * Draws symbologies 33 to 36 with the text line turned off. For each one, it compares the bar
 * states that PostalTest.states reads from the image with the state string PostalTest holds for
 * the same data.
 */
package com.ixteren.barcode;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.fennovex.barcode.PostalTest;

class PostalBarCodeTest {

    /** Symbologies 33..36; the checksum is off, so RM4SCC draws no check character. */
    @ParameterizedTest
    @CsvSource({ "33, 01234567094987654321, " + PostalTest.ONECODE_01234567094987654321,
            "34, 55555-1237, " + PostalTest.PLANET_55555_1237, "35, 55555-1237, " + PostalTest.POSTNET_55555_1237,
            "36, SN34RD1A, " + PostalTest.RM4SCC_SN34RD1A })
    void drawsThePostalSymbologies(int symbology, String data, String bars) throws Exception {
        BarCode barCode = new BarCode();
        barCode.setSymbology(symbology);
        barCode.setCodeToEncode(data);
        barCode.setDisplayText(false);
        assertEquals(bars, PostalTest.states(barCode.draw()));
    }
}
