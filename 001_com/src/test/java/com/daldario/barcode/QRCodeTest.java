/*
 * Draws QR codes through the factory and the bean, decodes each image, and checks the text, the
 * mode indicator in the first raw byte, the error-correction level, byte segments, structured
 * append and the symbology identifier. The read helper also checks that each stream output is a
 * GIF. One test draws through Graphics2D and checks the origin and the reported size.
 */
package com.daldario.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.fennovex.barcode.Decode;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class QRCodeTest {

    /**
     * Takes the factory's interface type and casts it, so a factory returning another class fails
     * here with ClassCastException.
     */
    private static Result read(IJasperRenderer qr) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((QRCode) qr).createBarcodeImage(out);
        assertEquals("GIF8", new String(out.toByteArray(), 0, 4, "ISO-8859-1"));
        return Decode.read(out.toByteArray());
    }

    /** The first four bits of the data codewords name the mode. */
    @ParameterizedTest
    @CsvSource({ "0, HELLO WORLD 123, 2, 0, L", "1, HELLO WORLD 123, 2, 1, M", "3, 0123456789012345, 1, 2, Q",
            "2, 'Grüße, 123!', 4, 3, H", "4, 点茗, 8, 0, L" })
    void drawsEachEncodingAndLevel(int encoding, String data, int indicator, int ecl, String level) throws Exception {
        Result result = read(BarcodeFactory.createQRCode(data, encoding, 1, ecl));
        assertEquals(data, result.getText());
        // The top four bits of the first raw byte hold the standard QR mode indicator: 1 numeric,
        // 2 alphanumeric, 4 byte, 8 Kanji.
        assertEquals(indicator, (result.getRawBytes()[0] & 0xFF) >> 4);
        // Rows pass ecl 0 to 3 and expect the levels L, M, Q and H in that order.
        assertEquals(level, result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    void drawsTheBytesOfBinaryData() throws Exception {
        QRCode qr = new QRCode();
        qr.setEncoding(QRCode.ENCODING_BYTE);
        byte[] bytes = { 'Q', 'R', 0, (byte) 0xE9, (byte) 0xFF };
        qr.setBinaryData(bytes);
        List<?> segments = (List<?>) read(qr).getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
        // Bytes 0, E9 and FF are compared byte for byte, so any change in them, such as a charset
        // conversion, fails the test.
        assertArrayEquals(bytes, (byte[]) segments.get(0));
    }

    @Test
    void drawsAFreshObjectAtTheRectangle() throws Exception {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.lightGray);
        g.fillRect(0, 0, 200, 200);
        QRCode qr = new QRCode();
        qr.setData("HELLO");
        qr.renderBarcode(g, new Rectangle2D.Double(30, 20, 0, 0));
        // The white quiet zone starts at the origin, while the pixels just left of and above it
        // keep the grey.
        assertEquals(Color.white.getRGB(), image.getRGB(30, 20));
        assertEquals(Color.lightGray.getRGB(), image.getRGB(29, 20));
        assertEquals(Color.lightGray.getRGB(), image.getRGB(30, 19));
        assertEquals("HELLO", Decode.read(image).getText());
        // margins of 20 and 21 modules with the quiet zone of 4 on each side, at 3 pixels
        assertEquals(new java.awt.Dimension(40 + 29 * 3, 40 + 29 * 3), qr.getBarcodeSize());
    }

    @Test
    void factoryHandsStructuredAppendFnc1AndEci() throws Exception {
        Result result = read(BarcodeFactory.createQRCode("Grüße", QRCode.ENCODING_AUTO, 1, QRCode.ECL_L, true, 2, 1,
                1, (byte) 0, 26, false, 3, 20));
        assertEquals("Grüße", result.getText());
        // ZXing packs the symbol's position into the high four bits and the count minus one into
        // the low four, so 0x11 is position 1 of 2.
        assertEquals(0x11, result.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE));
        // ]Q4 is the identifier for a QR symbol with FNC1 in first position that also carries an
        // ECI.
        assertEquals("]Q4", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
    }
}
