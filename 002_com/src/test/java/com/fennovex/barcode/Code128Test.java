/*
 * Tests the Code 128 and GS1-128 generator by drawing symbols, decoding them back with the Decode
 * helper and comparing text, symbology identifier, raw codewords, EPS output and image size. Each
 * test builds a fresh Code128 or EAN128 and sets data and options before drawing. Bad data is
 * refused only when drawBarcode runs, not in the setter. Expected widths are counted in modules:
 * 11 for each character, 13 for the stop and 10 for each quiet zone, times the pixels per module.
 */
package com.fennovex.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class Code128Test {

    @Test
    void drawsDecodableBytesAndReportsTheirSize() throws Exception {
        Code128 code = new Code128();
        code.setData("Hello-123");
        byte[] bytes = code.drawBarcodeToBytes();
        Result result = Decode.read(bytes);
        assertEquals("Hello-123", result.getText());
        assertEquals(BarcodeFormat.CODE_128, result.getBarcodeFormat());
        BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        // The reported pixel size must equal the image just drawn, so getBarcodeInfo describes the
        // last drawing.
        assertEquals(image.getWidth(), code.getBarcodeInfo().getWidthInPixel());
        assertEquals(image.getHeight(), code.getBarcodeInfo().getHeightInPixel());
        assertEquals("Hello-123", code.getBarcodeInfo().getData());
    }

    @Test
    void writesEpsHoldingTheBars(@TempDir Path dir) throws Exception {
        Code128 code = new Code128();
        code.setData("ABC");
        Path file = dir.resolve("code.eps");
        code.drawBarcode2EPS(file.toString());
        String eps = Files.readString(file);
        assertTrue(eps.startsWith("%!PS-Adobe-3.0 EPSF-3.0"), eps);
        // the background, then start B, A, B, C and the check character with 3 bars each, and
        // the stop with 4
        assertEquals(1 + 5 * 3 + 4, eps.lines().filter(l -> l.endsWith(" fill")).count(), eps);
        // one pixel is one point
        BufferedImage image = code.drawBarcode();
        // The trailing newline makes the height match exactly rather than as the prefix of a
        // longer number.
        assertTrue(eps.contains("%%BoundingBox: 0 0 " + image.getWidth() + " " + image.getHeight() + "\n"), eps);
    }

    @Test
    void takesDataAndSizeFromAReportMap() throws Exception {
        Code128 code = new Code128();
        // With SHOW-TEXT off, the image height is the Y value of 50 pixels alone, with no text
        // line added.
        code.constructBarcodeSettingFromIReport(Map.of("DATA", "REPORT-42", "X", "2", "Y", "50", "SHOW-TEXT", "f"));
        BufferedImage image = code.drawBarcode();
        assertEquals("REPORT-42", Decode.read(image).getText());
        // start, 9 characters and check of 11 modules, stop of 13, quiet zones of 10, at 2 pixels
        assertEquals((11 * 11 + 13 + 2 * 10) * 2, image.getWidth());
        assertEquals(50, image.getHeight());
    }

    @ParameterizedTest
    @CsvSource({ "1, ABC-123", "2, abc-123", "3, 123456", "0, ABCD1234567890abc", "0, ab\t1234" })
    void encodesEachCodeSet(int codeSet, String data) throws Exception {
        Code128 code = new Code128();
        // Set 1 is paired with uppercase, 2 with lowercase, 3 with an even digit run and 0
        // (automatic) with mixed data that includes a tab.
        code.setCodeSet(codeSet);
        code.setData(data);
        assertEquals(data, Decode.read(code.drawBarcode()).getText());
    }

    @Test
    void refusesDataOutsideTheCodeSet() {
        Code128 code = new Code128();
        code.setCodeSet(Code128.SET_C);
        // Five digits cannot be split into the digit pairs that set C encodes.
        code.setData("12345");
        assertThrows(Exception.class, code::drawBarcode);
        code.setCodeSet(Code128.SET_A);
        // Lowercase letters lie outside set A, so drawing must throw.
        code.setData("abc");
        assertThrows(Exception.class, code::drawBarcode);
    }

    @Test
    void autoUsesCodeSetCForDigitRuns() throws Exception {
        Code128 auto = new Code128();
        auto.setData("12345678");
        Code128 setC = new Code128();
        setC.setCodeSet(Code128.SET_C);
        setC.setData("12345678");
        // Equal widths show that automatic mode packs the eight digits as four set C pairs.
        assertEquals(setC.drawBarcode().getWidth(), auto.drawBarcode().getWidth());
    }

    @Test
    void gs1ElementsGetFnc1AfterVariableLengthData() throws Exception {
        EAN128 ean = new EAN128();
        // Only the variable-length AI 10 is followed by the GS separator, since AI 01 has a fixed
        // length; readGS1 prefixes the ]C1 identifier.
        ean.setData("(10)AB12(01)09501101530003");
        assertEquals("]C110AB12\u001d0109501101530003", Decode.readGS1(ean.drawBarcode()));
        // Data without the opening parenthesis of its first AI is refused.
        ean.setData("01)09501101530003");
        assertThrows(Exception.class, ean::drawBarcode);
    }

    @Test
    void putsTheApplicationIndicatorBeforeFnc1InSecondPosition() throws Exception {
        Code128 code = new Code128();
        code.setData("1234");
        code.setFnc1Mode(2);
        // A letter is given as its code plus 100; the decoder returns it as "A" ahead of the data.
        code.setApplicationIndicator('A' + 100);
        Result result = Decode.read(code.drawBarcode());
        assertEquals("A1234", result.getText());
        assertEquals("]C2", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
        // two digits go in code set C, ahead of FNC1: Start C, 07, FNC1, 12, 34 (ZXing 3.5.3 reads
        // ]C2 after a single character only)
        code.setApplicationIndicator(7);
        // The first five raw codewords are 105 for Start C, 7 for the indicator, 102 for FNC1,
        // then 12 and 34.
        byte[] raw = Decode.read(code.drawBarcode()).getRawBytes();
        assertArrayEquals(new byte[] { 105, 7, 102, 12, 34 }, java.util.Arrays.copyOf(raw, 5));
    }

    @Test
    void tildeGivesCharactersByCode() throws Exception {
        Code128 code = new Code128();
        code.setProcessTilde(true);
        // ~d065 gives the character of decimal code 65, "A", and ~~ gives a literal tilde.
        code.setData("~d065~~B");
        assertEquals("A~B", Decode.read(code.drawBarcode()).getText());
    }

    @Test
    void sizesFollowUnitResolutionMarginsRotationAndAutoResize() throws Exception {
        Code128 code = new Code128();
        code.setData("AB");
        code.setUom(1); // inch
        code.setResolution(100);
        code.setX(0.02f);
        code.setY(0.5f);
        code.setLeftMargin(0.1f);
        code.setShowText(false);
        BufferedImage image = code.drawBarcode();
        // start, A, B, check (11 modules each), stop (13) and quiet zones (20) at 2 pixels
        assertEquals(10 + (4 * 11 + 13 + 20) * 2, image.getWidth());
        assertEquals(50, image.getHeight());
        // The width is reported in the chosen unit, so it is the pixel width divided by the
        // resolution of 100 dpi.
        assertEquals(image.getWidth() / 100f, code.getBarcodeInfo().getWidth(), 0.001);

        code.setRotate(1);
        // Rotation 1 turns the image a quarter, swapping width and height, and the turned image
        // still decodes.
        BufferedImage turned = code.drawBarcode();
        assertEquals(image.getHeight(), turned.getWidth());
        assertEquals("AB", Decode.read(turned).getText());

        code.setRotate(0);
        code.setAutoResize(true);
        // With auto resize, 3.18 in at 100 dpi gives 318 pixels, and the 0.1 in left margin adds
        // 10, making 328; 1 in gives a height of 100.
        code.setBarcodeWidth(3.18f);
        code.setBarcodeHeight(1);
        image = code.drawBarcode();
        // the size inside the margins, and the 10 pixel left margin
        assertEquals(328, image.getWidth());
        assertEquals(100, image.getHeight());
        assertEquals("AB", Decode.read(image).getText());
    }
}
