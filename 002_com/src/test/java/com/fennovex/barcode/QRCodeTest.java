/*
 * Checks the QR code generator by drawing symbols and reading them back with Decode, which returns
 * ZXing Result objects. The assertions compare the decoded text, the mode indicator in the first
 * raw codeword, the metadata ZXing records (level, structured append, symbology identifier) and
 * the image size in pixels. Every symbol is built by qr() outside assertThrows, so bad input must
 * pass the setters and be refused only by drawBarcode.
 */
package com.fennovex.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class QRCodeTest {

    /**
     * Sets the mode before the data and nothing else, so version, level and module size stay at
     * the QRCode defaults unless a test changes them.
     */
    private static QRCode qr(int mode, String data) {
        QRCode qr = new QRCode();
        qr.setDataMode(mode);
        qr.setData(data);
        return qr;
    }

    private static Object meta(Result result, ResultMetadataType type) {
        return result.getResultMetadata().get(type);
    }

    @Test
    void drawsADecodableSymbolWithItsQuietZone() throws Exception {
        BufferedImage image = qr(QRCode.M_AUTO, "HELLO WORLD 123").drawBarcode();
        Result result = Decode.read(image);
        assertEquals("HELLO WORLD 123", result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
        // version 1: 21 modules and 4 on each side, at 2 pixels
        assertEquals(29 * 2, image.getWidth());
        assertEquals(29 * 2, image.getHeight());
        // A quiet zone of 4 modules at 2 pixels leaves pixels 0 to 7 white, and pixel 8 is the
        // dark top-left corner of the finder pattern; both values include the opaque alpha byte.
        assertEquals(0xFFFFFFFF, image.getRGB(7, 7));
        assertEquals(0xFF000000, image.getRGB(8, 8));
    }

    /** The first four bits of the data codewords name the mode the data is written in. */
    @ParameterizedTest
    @CsvSource({ "0, HELLO WORLD 123, 2", "1, HELLO WORLD 123, 2", "3, 0123456789012345, 1",
            "2, 'Grüße, 123!', 4", "4, 点茗, 8", "0, 点茗, 8", "0, 12345678901234567890abc, 1",
            "0, abc12345678901234567890, 4" })
    void writesEachModeAndChoosesTheShortestForAuto(int mode, String data, int indicator) throws Exception {
        Result result = Decode.read(qr(mode, data).drawBarcode());
        assertEquals(data, result.getText());
        // Masking with 0xFF stops a negative byte from sign-extending before the shift, so 0x80
        // gives 8. In the mixed auto rows only the first segment counts: leading digits give
        // numeric (1), leading letters give byte (4).
        assertEquals(indicator, (result.getRawBytes()[0] & 0xFF) >> 4);
    }

    @Test
    void refusesDataOutsideTheModeOrAnyVersion() {
        assertThrows(Exception.class, qr(QRCode.M_NUMERIC, "12A")::drawBarcode);
        assertThrows(Exception.class, qr(QRCode.M_ALPHANUMERIC, "abc")::drawBarcode);
        assertThrows(Exception.class, qr(QRCode.M_KANJI, "abc")::drawBarcode);
        // 7090 digits is one more than version 40 holds in numeric mode even at level L, so no
        // version fits.
        assertThrows(Exception.class, qr(QRCode.M_AUTO, "1".repeat(7090))::drawBarcode);
    }

    /** Version 7 brings the version information, 10 and 27 longer character counts, 32 an odd alignment step. */
    @ParameterizedTest
    @CsvSource({ "1, 0, L", "7, 1, M", "10, 2, Q", "27, 3, H", "32, 0, L", "40, 3, H" })
    void keepsTheVersionAndLevelAskedFor(int version, int ecl, String level) throws Exception {
        QRCode qr = qr(QRCode.M_AUTO, "HELLO WORLD 123");
        qr.setVersion(version);
        qr.setEcl(ecl);
        BufferedImage image = qr.drawBarcode();
        Result result = Decode.read(image);
        assertEquals("HELLO WORLD 123", result.getText());
        assertEquals(level, meta(result, ResultMetadataType.ERROR_CORRECTION_LEVEL));
        // Each side is 17 + 4 × version modules plus 4 quiet modules on each side, at 2 pixels:
        // version 40 gives 185 modules, 370 pixels, although the text would fit version 1.
        assertEquals((17 + 4 * version + 8) * 2, image.getWidth());
    }

    @Test
    void raisesAVersionTooSmall() throws Exception {
        QRCode qr = qr(QRCode.M_BYTE, "x".repeat(100));
        qr.setEcl(QRCode.ECL_H);
        BufferedImage image = qr.drawBarcode();
        assertEquals("x".repeat(100), Decode.read(image).getText());
        // 100 bytes at level H need version 10 (version 9 holds 98)
        assertEquals((17 + 4 * 10 + 8) * 2, image.getWidth());
    }

    @Test
    void writesStructuredAppendEciAndFnc1Headers() throws Exception {
        QRCode qr = qr(QRCode.M_AUTO, "ABC");
        qr.setStructuredAppend(true);
        qr.setSymbolCount(3);
        qr.setSymbolIndex(1);
        qr.setParity(0x5A);
        Result result = Decode.read(qr.drawBarcode());
        assertEquals("ABC", result.getText());
        // The sequence byte holds the index in its high four bits and the count less one in its
        // low four: index 1 of 3 gives 0x12.
        assertEquals(0x12, meta(result, ResultMetadataType.STRUCTURED_APPEND_SEQUENCE));
        assertEquals(0x5A, meta(result, ResultMetadataType.STRUCTURED_APPEND_PARITY));
        qr.setSymbolIndex(3);
        // Indices run from 0 to count − 1, so index 3 of 3 is refused.
        assertThrows(Exception.class, qr::drawBarcode);

        qr = qr(QRCode.M_AUTO, "Grüße При");
        qr.setEci(26);
        result = Decode.read(qr.drawBarcode());
        assertEquals("Grüße При", result.getText());
        // Modifier 2 marks ECI data without FNC1.
        assertEquals("]Q2", meta(result, ResultMetadataType.SYMBOLOGY_IDENTIFIER));

        // an FNC1 inside the data separates GS1 fields: '%' in alphanumeric, GS in byte segments
        for (int mode : new int[] { QRCode.M_ALPHANUMERIC, QRCode.M_BYTE }) {
            qr = qr(mode, "~110AB12~121%");
            qr.setProcessTilde(true);
            qr.setFnc1Mode(QRCode.FNC1_1ST_POS);
            result = Decode.read(qr.drawBarcode());
            // The leading ~1 leaves no character, the inner one comes back as GS, and the literal
            // '%' must come back as '%' in either mode.
            assertEquals("10AB12\u001d21%", result.getText());
            assertEquals("]Q3", meta(result, ResultMetadataType.SYMBOLOGY_IDENTIFIER));
        }

        // ZXing 3.5.3 reads no application indicator after the FNC1 second position mode: with
        // indicator 07 it takes the high four bits for the terminator, so the raw codewords show it
        qr = qr(QRCode.M_NUMERIC, "123");
        qr.setFnc1Mode(QRCode.FNC1_2ND_POS);
        qr.setApplicationIndicator(7);
        result = Decode.read(qr.drawBarcode());
        assertEquals("]Q5", meta(result, ResultMetadataType.SYMBOLOGY_IDENTIFIER));
        byte[] raw = result.getRawBytes();
        // 1001, the indicator 00000111, numeric mode 0001, the count 3 in ten bits, then 123 in ten
        assertArrayEquals(new byte[] { (byte) 0x90, 0x71, 0x00, (byte) 0xC7 }, java.util.Arrays.copyOf(raw, 4));
    }
}
