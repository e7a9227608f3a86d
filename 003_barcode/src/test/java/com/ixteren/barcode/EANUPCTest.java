/*
 * Draws each EAN/UPC symbology number, with or without a supplement, and checks the format ZXing
 * reads, the full number with its check digit, and the supplement reported as the extension, or
 * none when empty.
 */
package com.ixteren.barcode;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.fennovex.barcode.Decode;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class EANUPCTest {

    @ParameterizedTest
    @CsvSource({ "11, 9638507, '', EAN_8, 96385074", "16, 590123412345, 52495, EAN_13, 5901234123457",
            "20, 978-0-306-40615-7, 52495, EAN_13, 9780306406157", "22, 0317-8471, 12, EAN_13, 9770317847001",
            "38, 03600029145, 12, UPC_A, 036000291452", "40, 123456, '', UPC_E, 01234565" })
    void drawsTheSymbologyWithItsSupplement(int symbology, String data, String supplement, String format,
            String expected) throws Exception {
        BarCode barCode = new BarCode();
        barCode.setSymbology(symbology);
        barCode.setCodeToEncode(data);
        barCode.setSupplementCode(supplement);
        Result result = Decode.read(barCode.draw());
        assertEquals(format, result.getBarcodeFormat().name());
        // The expected text carries the check digit the code adds: 9638507 weighted 3,1,3,1,3,1,3
        // sums to 86, so EAN-8 reads 96385074.
        assertEquals(expected, result.getText());
        assertEquals(supplement.isEmpty() ? null : supplement,
                result.getResultMetadata().get(ResultMetadataType.UPC_EAN_EXTENSION));
    }
}
