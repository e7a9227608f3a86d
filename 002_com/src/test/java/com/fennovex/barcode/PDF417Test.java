/*
 * Tests the PDF417 encoder by drawing symbols and decoding them with ZXing. It checks text, error
 * correction level, errors corrected and macro metadata, and compares image sizes with widths and
 * heights worked out from rows and columns. The pdf417 helper sets rows 4 X high, and the sizes
 * assume 2 pixels a module, so each row is 8 pixels.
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
import com.google.zxing.pdf417.PDF417ResultMetadata;

class PDF417Test {

    static final String DIGITS = "1234567890123456789012345678901234567890";

    /**
     * Adds each code from `from` up to `to` - 1 as one char, so bytes(0, 256) holds all 256
     * values.
     */
    static String bytes(int from, int to) {
        StringBuilder data = new StringBuilder();
        for (int i = from; i < to; i++)
            data.append((char) i);
        return data.toString();
    }

    /** Start 17, left and right row indicators 17 each, the columns, stop 18, quiet zones 2 + 2. */
    static int width(int columns) {
        // Doubled for 2 pixels a module. For example, width(4) is (17 + 17 + 68 + 17 + 18 + 4) * 2
        // = 282.
        return (17 + 17 + 17 * columns + 17 + 18 + 4) * 2;
    }

    static PDF417 pdf417(String data, int dataMode) {
        PDF417 pdf = new PDF417();
        pdf.setData(data);
        pdf.setDataMode(dataMode);
        // rows 4 X tall: a whole number of pixels
        pdf.setXtoYRatio(0.25f);
        return pdf;
    }

    @Test
    void drawsTheRowsAndColumnsSet() throws Exception {
        // An anonymous subclass with an instance initializer sets the data and keeps every other
        // default.
        Result result = Decode.read(new PDF417() {{ setData("PDF417 test 12345"); }}.drawBarcode());
        assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
        assertEquals("PDF417 test 12345", result.getText());

        // 1 length descriptor, 10 text codewords and 8 EC codewords fit 6 x 4
        PDF417 pdf = pdf417("PDF417 test 12345", PDF417.M_TEXT);
        pdf.setRowCount(6);
        pdf.setColumnCount(4);
        BufferedImage image = pdf.drawBarcode();
        assertEquals(width(4), image.getWidth());
        // Six rows of 4 X at 2 pixels a module.
        assertEquals(6 * 8, image.getHeight());
        assertEquals("PDF417 test 12345", Decode.read(image).getText());
    }

    @Test
    void growsTheRowsWhenTheDataDoesNotFit() throws Exception {
        // 1 length descriptor, 1 latch, 15 + 15 + 5 codewords of 100 digits and 8 EC codewords
        // do not fit the default 3 x 5: 9 rows of 5
        String data = DIGITS + DIGITS + DIGITS.substring(20);
        // The data is 100 digits. The column count stays at the default 5, and only the rows grow
        // from 3 to 9.
        BufferedImage image = pdf417(data, PDF417.M_NUMERIC).drawBarcode();
        assertEquals(width(5), image.getWidth());
        assertEquals(9 * 8, image.getHeight());
        assertEquals(data, Decode.read(image).getText());
    }

    @ParameterizedTest
    @CsvSource({ "0, PDF417 test 12345", "1, PDF417 test 12345", "3, " + DIGITS, "2, bytes",
            "0, auto", "1, shifts" })
    void encodesEachDataMode(int dataMode, String data) throws Exception {
        // Builds data no CSV row can hold: every byte value, text mixed with bytes 128 to 139 and
        // a digit run, or mixed case with single Latin-1 letters. Zero errors corrected means the
        // correction codewords agree with the data.
        if (data.equals("bytes"))
            data = bytes(0, 256);
        else if (data.equals("auto"))
            data = "Mixed: abc DEF \u00e9x~\n;<>[]" + bytes(128, 140) + DIGITS + " tail";
        else if (data.equals("shifts"))
            data = "Mixed: abc\u00e9 DEF x~\n;<>[] aB a\u00ffb";
        Result result = Decode.read(pdf417(data, dataMode).drawBarcode());
        assertEquals(data, result.getText());
        assertEquals(0, result.getResultMetadata().get(ResultMetadataType.ERRORS_CORRECTED));
    }

    @Test
    void encodesTheErrorCorrectionLevel() throws Exception {
        PDF417 pdf = pdf417("PDF417 test 12345", PDF417.M_AUTO);
        // ZXing reports the level read from the symbol as the string 8.
        pdf.setEcl(8);
        Result result = Decode.read(pdf.drawBarcode());
        assertEquals("PDF417 test 12345", result.getText());
        assertEquals("8", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        assertEquals(0, result.getResultMetadata().get(ResultMetadataType.ERRORS_CORRECTED));
    }

    @Test
    void truncatedRowsEndInAOneModuleStopBar() throws Exception {
        PDF417 pdf = pdf417("PDF417 test 12345", PDF417.M_TEXT);
        pdf.setTruncated(true);
        BufferedImage image = pdf.drawBarcode();
        // no right row indicator, and a stop of 1 module
        assertEquals((17 + 17 + 17 * 5 + 1 + 4) * 2, image.getWidth());
        int stop = image.getWidth() - 3 * 2;
        for (int y = 0; y < image.getHeight(); y++) {
            assertEquals(0xff000000, image.getRGB(stop, y));
            assertEquals(0xffffffff, image.getRGB(stop - 1, y));
            assertEquals(0xffffffff, image.getRGB(stop + 2, y));
        }
        assertEquals("PDF417 test 12345", Decode.read(image).getText());
    }

    @ParameterizedTest
    @CsvSource({ "1, false", "2, true" })
    void macroSymbolsCarrySegmentAndFileId(int segmentIndex, boolean last) throws Exception {
        PDF417 pdf = pdf417("PDF417 test 12345", PDF417.M_TEXT);
        pdf.setMacro(true);
        pdf.setMacroSegmentIndex(segmentIndex);
        pdf.setMacroSegmentCount(3);
        pdf.setMacroFileIndex(17);
        Result result = Decode.read(pdf.drawBarcode());
        assertEquals("PDF417 test 12345", result.getText());
        PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
        assertEquals(segmentIndex, macro.getSegmentIndex());
        assertEquals(3, macro.getSegmentCount());
        assertEquals("017", macro.getFileId());
        assertEquals(last, macro.isLastSegment());
    }

    @Test
    void refusesWhatNoSymbolHolds() {
        // A letter in numeric mode, a char above 255 in byte mode and level 9, above the highest
        // level 8, each throw at drawing.
        assertThrows(Exception.class, () -> pdf417("12a4", PDF417.M_NUMERIC).drawBarcode());
        assertThrows(Exception.class, () -> pdf417("\u0100", PDF417.M_BYTE).drawBarcode());
        PDF417 pdf = pdf417("ABC", PDF417.M_TEXT);
        pdf.setEcl(9);
        assertThrows(Exception.class, pdf::drawBarcode);
        // 928 codewords at most: 1111 bytes take 927 with the latch, 2 EC codewords at level 0
        pdf = pdf417(bytes(0, 256).repeat(5).substring(0, 1111), PDF417.M_BYTE);
        pdf.setEcl(0);
        assertThrows(Exception.class, pdf::drawBarcode);
    }
}
