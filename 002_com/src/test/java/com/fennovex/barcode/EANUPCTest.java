/*
 * Checks the EAN and UPC family end to end. Each test builds a symbol through BarcodeFactory with
 * the code helper and draws it. It then either decodes the image with ZXing through Decode or
 * inspects its pixels. The decoding tests compare the format ZXing reports, the full text with its
 * check digit and the supplement ZXing returns as UPC_EAN_EXTENSION. The pixel tests find the
 * guard bars and the red human readable text.
 */
package com.fennovex.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class EANUPCTest {

    /**
     * Casts the factory result, so a type whose class is not an AbstractEANUPC fails here. An
     * empty supData means no supplement, as the null extension in the first test shows.
     */
    private static AbstractEANUPC code(String type, String data, String supData) {
        AbstractEANUPC code = (AbstractEANUPC) BarcodeFactory.createBarcode(type);
        code.setData(data);
        code.setSupData(supData);
        return code;
    }

    /**
     * Data comes without its check digit, except ISBN and ISSN, whose own check digit the EAN-13
     * replaces. For 590123412345: odd places sum 5+0+2+4+2+4 = 17 and even places 9+1+3+1+3+5 =
     * 22. Then 17 + 3 * 22 = 83, and 7 brings it to 90, so the text ends in 7.
     */
    @ParameterizedTest
    @CsvSource({ "ean13, 590123412345, EAN_13, 5901234123457", "ean8, 9638507, EAN_8, 96385074",
            "upca, 03600029145, UPC_A, 036000291452", "isbn, 978-0-306-40615-7, EAN_13, 9780306406157",
            "isbn, 0-306-40615-2, EAN_13, 9780306406157", "issn, 0317-8471, EAN_13, 9770317847001",
            "issn, 2049-369X, EAN_13, 9772049369004", "ean13, 690123456789, EAN_13, 6901234567892",
            "upce, 1123457, UPC_E, 11234579" })
    void drawsEachSymbologyWithItsCheckDigit(String type, String data, String format, String expected) throws Exception {
        Result result = Decode.read(code(type, data, "").drawBarcode());
        assertEquals(format, result.getBarcodeFormat().name());
        assertEquals(expected, result.getText());
        assertNull(result.getResultMetadata().get(ResultMetadataType.UPC_EAN_EXTENSION));
    }

    /**
     * Six digits with the number system set apart. The text starts with that digit, 0 or 1, and
     * ends in a check digit that changes with it, 5 against 2.
     */
    @ParameterizedTest
    @CsvSource({ "0, 01234565", "1, 11234562" })
    void drawsUpceInEitherNumberSystem(int numberSystem, String expected) throws Exception {
        UPCE code = (UPCE) code("upce", "123456", "");
        code.setUpceNumber(numberSystem);
        Result result = Decode.read(code.drawBarcode());
        assertEquals("UPC_E", result.getBarcodeFormat().name());
        assertEquals(expected, result.getText());
    }

    /**
     * Supplements of 2 and 5 digits decode for every type. The ISSN row pads its supplement with
     * spaces, and the extension read equals the trimmed value.
     */
    @ParameterizedTest
    @CsvSource({ "ean13, 590123412345, 12, 5901234123457", "ean8, 9638507, 52495, 96385074",
            "upca, 03600029145, 52495, 036000291452", "upce, 123456, 12, 01234565",
            "isbn, 978-0-306-40615-7, 52495, 9780306406157", "issn, 0317-8471, ' 12 ', 9770317847001" })
    void drawsTheSupplementBesideTheSymbol(String type, String data, String supData, String expected) throws Exception {
        Result result = Decode.read(code(type, data, supData).drawBarcode());
        assertEquals(expected, result.getText());
        assertEquals(supData.trim(), result.getResultMetadata().get(ResultMetadataType.UPC_EAN_EXTENSION));
    }

    /**
     * A 3 digit supplement leaves the image as wide as none at all, so nothing is drawn beside the
     * symbol.
     */
    @Test
    void drawsASupplementOfAnyOtherLengthNotAtAll() throws Exception {
        BufferedImage plain = code("ean13", "590123412345", "").drawBarcode();
        BufferedImage other = code("ean13", "590123412345", "123").drawBarcode();
        assertEquals(plain.getWidth(), other.getWidth());
        assertNull(Decode.read(other).getResultMetadata().get(ResultMetadataType.UPC_EAN_EXTENSION));
    }

    @Test
    void refusesLettersAndWrongLengths() {
        // Each method reference evaluates code(...) at once, so the setters must accept bad values
        // and only drawBarcode may throw. UPC-A refuses 12 digits, so it takes its data without
        // the check digit.
        assertThrows(Exception.class, code("ean13", "59012341234A", "")::drawBarcode);
        assertThrows(Exception.class, code("ean13", "59012341234", "")::drawBarcode);
        assertThrows(Exception.class, code("upca", "036000291452", "")::drawBarcode);
        assertThrows(Exception.class, code("isbn", "978-0-306-4061X-7", "")::drawBarcode);
        assertThrows(Exception.class, code("ean8", "9638507", "1A")::drawBarcode);
    }

    /** Bars 30 pixels high at 1 pixel a module, with the EAN-13 quiet zone of 11 modules. */
    @Test
    void drawsGuardBarsLongerAndDigitsUnderTheirGroups() throws Exception {
        AbstractEANUPC code = code("ean13", "590123412345", "");
        code.setTextColor(Color.red);
        BufferedImage image = code.drawBarcode();
        // below the data bars only the guard bars go on: modules 0, 2, 46, 48, 92 and 94
        StringBuilder guards = new StringBuilder();
        // Row 32 lies just below the 30 pixel data bars, so only the longer guard bars reach it.
        // Subtracting the 11 pixel quiet zone turns x into a module number.
        for (int x = 0; x < image.getWidth(); x++)
            if (image.getRGB(x, 32) == Color.black.getRGB())
                guards.append(x - 11).append(' ');
        assertEquals("0 2 46 48 92 94 ", guards.toString());
        // red text left of the symbol (the first digit), under each half and none to its right
        assertTrue(hasRed(image, 0, 11), "first digit");
        // With the 11 pixel quiet zone, the left group covers modules 3 to 44, pixels 14 to 55,
        // and the right group modules 50 to 91, pixels 61 to 102. Pixel 106 and after lie past
        // module 94.
        assertTrue(hasRed(image, 14, 56) && hasRed(image, 61, 103), "groups");
        assertFalse(hasRed(image, 106, image.getWidth()), "right");
    }

    @Test
    void drawsTheIsbnAboveTheBarsInTheTopTextFont() throws Exception {
        AbstractEANUPC code = code("isbn", "978-0-306-40615-7", "");
        code.setTopTextColor(Color.red);
        code.setTopTextFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 20));
        BufferedImage image = code.drawBarcode();
        int top = image.getHeight(), bottom = 0;
        // Tests each row as a one pixel high subimage to find the first and last rows that hold
        // red, the top text's height.
        for (int y = 0; y < image.getHeight(); y++)
            if (hasRed(image.getSubimage(0, y, image.getWidth(), 1), 0, image.getWidth())) {
                top = Math.min(top, y);
                bottom = y;
            }
        // the 20 point text stands more than 11 pixels high, and the bars begin below it
        assertTrue(bottom - top > 11, top + ".." + bottom);
        int bar = 0;
        // Walks right along a row 15 pixels below the text to the first black pixel, the first
        // bar's left edge. The pixel just under the text there must be light.
        while (image.getRGB(bar, bottom + 15) != Color.black.getRGB())
            bar++;
        assertNotEquals(Color.black.getRGB(), image.getRGB(bar, bottom + 1));
        // the text, wider than the symbol, is whole in the image, the symbol in its middle
        assertFalse(hasRed(image, 0, 1) || hasRed(image, image.getWidth() - 1, image.getWidth()));
        // At one pixel a module, bar + 94 is the last bar column, so the right margin must match
        // the left margin bar to within a pixel.
        assertEquals(image.getWidth() - 1 - (bar + 94), bar, 1);
        assertEquals("9780306406157", Decode.read(image).getText());
    }

    /**
     * Red above 200 and green below 100 lets antialiased text edges count. Columns run from fromX
     * inclusive to toX exclusive over every row.
     */
    private static boolean hasRed(BufferedImage image, int fromX, int toX) {
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = fromX; x < toX; x++) {
                Color c = new Color(image.getRGB(x, y));
                if (c.getRed() > 200 && c.getGreen() < 100)
                    return true;
            }
        return false;
    }
}
