/*
 * Draws EAN and UPC type codes through the Barcode bean, with an optional supplement, and checks
 * what ZXing reads back. The main text must include the computed check digit. The supplement must
 * appear as UPC_EAN_EXTENSION metadata. An empty sData column means no supplement, so the metadata
 * must be absent.
 */
package com.daldario.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.fennovex.barcode.Decode;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class EANUPCTest {

    /** Layout codes 6, 10, 11 and 12 and renderer codes 39 to 42. */
    @ParameterizedTest
    @CsvSource({ "41, 03600029145, 12, 0, 036000291452", "12, 5901234123457, 52495, 0, 5901234123457",
            "7, 9638507, '', 0, 96385074", "45, 123456, 52495, 1, 11234562",
            "13, 978-0-306-40615-7, '', 0, 9780306406157", "14, 978-0-306-40615-7, 52495, 0, 9780306406157",
            "15, 0317-8471, '', 0, 9770317847001", "16, 0317-8471, 12, 0, 9770317847001" })
    void drawsEachTypeWithItsSupplement(int type, String data, String sData, int numberSystem, String expected)
            throws Exception {
        Barcode barcode = new Barcode();
        barcode.setType(type);
        barcode.setData(data);
        barcode.setSData(sData);
        // The number system is set on every row. Only the row with six data digits passes 1, and
        // its expected 11234562 starts with that digit.
        barcode.setUPCENumberSystem(numberSystem);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        barcode.createBarcodeImage(out);
        Result result = Decode.read(out.toByteArray());
        // Worked: 03600029145 reads back as 036000291452 with its check digit, and hyphenated data
        // reads back as 13 plain digits.
        assertEquals(expected, result.getText());
        // The CSV's quoted '' gives an empty string, not null, so isEmpty decides whether null is
        // expected.
        assertEquals(sData.isEmpty() ? null : sData, result.getResultMetadata().get(ResultMetadataType.UPC_EAN_EXTENSION));
    }
}
