/*
 * Tests the Barcode bean end to end. Each test builds a Barcode, sets its type and data, and draws
 * it to a file, a stream or a Graphics2D. It then reads the result back with Decode and checks the
 * text, the format's signature bytes or ZXing's metadata. The code128 helper sets only type and
 * data, so every other setting keeps the bean's defaults. Drawing into a grey-filled image shows
 * exactly where the barcode's own background begins. Reusing one Barcode across two renders shows
 * that each render follows the setters called before it.
 */
package com.daldario.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.fennovex.barcode.Decode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class BarcodeTest {

    /**
     * Despite its name, the helper works for any type code passed in; the tests also use it for
     * EAN-128, the code sets and ISBN.
     */
    private static Barcode code128(int type, String data) {
        Barcode barcode = new Barcode();
        barcode.setType(type);
        barcode.setData(data);
        return barcode;
    }

    @ParameterizedTest
    @CsvSource({ "x.gif, true", "x.jpg, false" })
    void writesAFileByItsExtension(String name, boolean gif, @TempDir Path dir) throws Exception {
        Path file = dir.resolve(name);
        // The format comes from the file name alone: the test expects a GIF for .gif and a JPEG
        // for .jpg.
        assertTrue(code128(Barcode.CODE128, "ABC-123").createBarcodeImage(file.toString()));
        byte[] bytes = Files.readAllBytes(file);
        // Reading as ISO-8859-1 maps each byte to one char. A GIF starts with the ASCII text GIF8
        // and a JPEG with the bytes FF D8, so 4 or 2 bytes are compared.
        assertEquals(gif ? "GIF8" : "\u00ff\u00d8", new String(bytes, 0, gif ? 4 : 2, "ISO-8859-1"));
        assertEquals("ABC-123", Decode.read(bytes).getText());
    }

    @Test
    void writesAGifToAStream() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A stream has no extension to choose by, and the test expects a GIF on it.
        assertTrue(code128(Barcode.CODE128, "ABC-123").createBarcodeImage(out));
        assertEquals("GIF8", new String(out.toByteArray(), 0, 4, "ISO-8859-1"));
        assertEquals("ABC-123", Decode.read(out.toByteArray()).getText());
    }

    @Test
    void drawsAtTheRectangleOrigin() throws Exception {
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.lightGray);
        g.fillRect(0, 0, 400, 200);
        // Only the rectangle's origin is expected to matter: a zero-sized rectangle still gets a
        // full barcode.
        code128(Barcode.CODE128, "ABC-123").renderBarcode(g, new Rectangle2D.Double(30, 20, 0, 0));
        // the barcode's white background begins at the origin
        assertEquals(Color.white.getRGB(), image.getRGB(30, 20));
        // The pixels just left of and just above the origin keep the grey fill, so nothing is
        // painted before the origin.
        assertEquals(Color.lightGray.getRGB(), image.getRGB(29, 20));
        assertEquals(Color.lightGray.getRGB(), image.getRGB(30, 19));
        assertEquals("ABC-123", Decode.read(image).getText());
    }

    @Test
    void drawsEan128AsGs1() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ZXing reports the symbology identifier ]C1 for FNC1 in first position and returns the AI
        // without its brackets, so the check compares 16 digits.
        code128(Barcode.EAN128, "(01)09501101530003").createBarcodeImage(out);
        Result result = Decode.read(out.toByteArray());
        assertEquals("]C1", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
        assertEquals("0109501101530003", result.getText());
    }

    @ParameterizedTest
    @CsvSource({ "23, ABC-123", "24, abc-123", "25, 123456" })
    void drawsEachCodeSet(int type, String data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        code128(type, data).createBarcodeImage(out);
        Result result = Decode.read(out.toByteArray());
        // Upper case, lower case and digit-only data must each decode as Code 128 with the text
        // unchanged.
        assertEquals(BarcodeFormat.CODE_128, result.getBarcodeFormat());
        assertEquals(data, result.getText());
    }

    @Test
    void drawsTheTypeAndDataLastGiven() throws Exception {
        Barcode barcode = code128(Barcode.CODE128, "FIRST-1");
        // A render runs before the setters change, so any result held over from it would show up
        // as FIRST-1 in the second image.
        barcode.createBarcodeImage(new ByteArrayOutputStream());
        barcode.setType(Barcode.ISBN);
        barcode.setData("978-0-306-40615-7");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        barcode.createBarcodeImage(out);
        // The hyphens are not encoded: the 13 digits come back as plain text.
        assertEquals("9780306406157", Decode.read(out.toByteArray()).getText());
    }

    @Test
    void factoryMakesADrawingBarcode() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((Barcode) BarcodeFactory.createLinear(22, "HELLO")).createBarcodeImage(out);
        assertEquals("HELLO", Decode.read(out.toByteArray()).getText());
    }
}
