package com.fennovex.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.daldario.barcode.inner.spec.rss.RSSExpandedEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/** GS1 DataBar, engine ids 48..53. Drawn at X = 1 pixel with no text, one pixel is one module. */
class DataBarTest {

    private static BufferedImage draw(AbstractLinear barcode, String data) throws Exception {
        barcode.setData(data);
        barcode.setShowText(false);
        return barcode.drawBarcode();
    }

    /** The element widths along pixel row y, from the first module. */
    private static String widths(BufferedImage image, int y) {
        StringBuilder widths = new StringBuilder();
        int run = 1;
        for (int x = 1; x <= image.getWidth(); x++) {
            if (x < image.getWidth() && dark(image, x, y) == dark(image, x - 1, y)) {
                run++;
            } else {
                widths.append(run);
                run = 1;
            }
        }
        return widths.toString();
    }

    /** The modules along pixel row y, 1 for dark. */
    private static String modules(BufferedImage image, int y) {
        StringBuilder modules = new StringBuilder();
        for (int x = 0; x < image.getWidth(); x++)
            modules.append(dark(image, x, y) ? '1' : '0');
        return modules.toString();
    }

    private static boolean dark(BufferedImage image, int x, int y) {
        return (image.getRGB(x, y) & 0xff) < 128;
    }

    @Test
    void omnidirectionalDecodesAsTheGtin() throws Exception {
        GS1DataBar bar = new GS1DataBar();
        bar.setData("(01)00012345678905");
        Result result = Decode.read(bar.drawBarcode());
        assertEquals("00012345678905", result.getText());
        assertEquals(BarcodeFormat.RSS_14, result.getBarcodeFormat());
    }

    @Test
    void truncatedIsTheSameSymbolLower() throws Exception {
        BufferedImage full = draw(new GS1DataBar(), "(01)00012345678905");
        BufferedImage truncated = draw(new GS1DataBarTruncated(), "(01)00012345678905");
        assertEquals("00012345678905", Decode.read(truncated).getText());
        assertEquals(widths(full, 0), widths(truncated, 0));
        assertEquals(96, truncated.getWidth());
        assertEquals(13, truncated.getHeight());
        assertTrue(full.getHeight() > truncated.getHeight());
    }

    @Test
    void stackedRowsAndSeparatorMatchTheStandard() throws Exception {
        BufferedImage image = draw(new GS1DataBarStacked(), "(01)00012345678905");
        // 5 modules of the left half, the separator, 7 modules of the right half
        assertEquals(13, image.getHeight());
        String top = "01010100100000000100111111100001011100101101111010";
        String bottom = "10111001010110000101111111000111001100111101110101";
        for (int y = 0; y < 5; y++)
            assertEquals(top, modules(image, y));
        assertEquals("00001010101011111010000000111010100011010010000000", modules(image, 5));
        for (int y = 6; y < 13; y++)
            assertEquals(bottom, modules(image, y));
    }

    @Test
    void stackedOmnidirectionalHasThreeSeparatorRows() throws Exception {
        BufferedImage image = draw(new GS1DataBarStackedOmnidirectional(), "(01)00012345678905");
        assertEquals(30 + 3 + 30, image.getHeight());
        assertEquals("01010100100000000100111111100001011100101101111010", modules(image, 29));
        assertEquals("00001011011111111010000000010100100011010010000000", modules(image, 30));
        assertEquals("00000101010101010101010101010101010101010101010000", modules(image, 31));
        assertEquals("00000110101001111010000000101000110011000010000000", modules(image, 32));
        assertEquals("10111001010110000101111111000111001100111101110101", modules(image, 33));
        // the right finder of value 3 moves the dark module under its narrow space one module right
        image = draw(new GS1DataBarStackedOmnidirectional(), "(01)10000001399865");
        assertEquals("00000011110110111010000000000100100011010001100000", modules(image, 32));
    }

    @Test
    void limitedMatchesTheStandardAndCarriesTheLinkageFlag() throws Exception {
        GS1DataBarLimited limited = new GS1DataBarLimited();
        BufferedImage image = draw(limited, "(01)15012345678907");
        // guard, left character, check character, right character, guard
        assertEquals("11" + "32223212111123" + "11211112112211" + "21211232132222" + "11", widths(image, 0));
        limited.setComposite(true);
        assertEquals("11" + "11311124141123" + "11211112112211" + "21211232132222" + "11",
                widths(draw(limited, "(01)15012345678907"), 0));
    }

    @Test
    void expandedDecodesToTheElementString() throws Exception {
        GS1DataBarExpanded expanded = new GS1DataBarExpanded();
        expanded.setData("(01)98898765432106(3202)012345(15)991231");
        Result result = Decode.read(expanded.drawBarcode());
        assertEquals("(01)98898765432106(3202)012345(15)991231", result.getText());
        assertEquals(BarcodeFormat.RSS_EXPANDED, result.getBarcodeFormat());
    }

    /** Rows of symbol characters: 30 pixels each, with 3 separator rows between two. */
    @ParameterizedTest
    @CsvSource({ "4, 2, (01)98898765432106(3202)012345(15)991231",
            // an odd last row of the multiple of 4 runs right to left
            "8, 2, (01)90012345678908(3102)012345(15)991231(10)A", "2, 3, (01)00012345678905" })
    void expandedStackedRowsDecodeTogether(int segments, int rows, String data) throws Exception {
        GS1DataBarExpandedStacked stacked = new GS1DataBarExpandedStacked();
        stacked.setSegmentSize(segments);
        BufferedImage image = draw(stacked, data);
        assertEquals(rows * 30 + (rows - 1) * 3, image.getHeight());
        assertEquals(data, Decode.read(image).getText());
    }

    @Test
    void expandedStackedLastRowFollowsTheStandard() throws Exception {
        GS1DataBarExpandedStacked stacked = new GS1DataBarExpandedStacked();
        stacked.setSegmentSize(6);
        BufferedImage image = draw(stacked, "(01)98898765432106(3202)012345(15)991231");
        assertEquals("1010001111001011000101111111100111000110111101000010100000", modules(image, 33).substring(0, 58));
        // light over the last four modules of the shorter last row, the stop guard among them
        assertEquals("0000110000110100111010000000010000111001000010111000000000", modules(image, 32).substring(0, 58));
        stacked.setSegmentSize(4);
        image = draw(stacked, "(01)90000001900562(10)41852963074185296307(21)4185");
        // five light modules over a last row that starts with an extra space
        assertTrue(modules(image, image.getHeight() - 31).startsWith("0000000100"), modules(image, image.getHeight() - 31));
        stacked.setSegmentSize(8);
        image = draw(stacked, "(01)90012345678908(3102)012345(15)991231(10)A");
        // reversed, as the last row holds two finders, from its own left guard
        assertTrue(modules(image, image.getHeight() - 1).startsWith("10101110011000111101"));
        stacked.setSegmentSize(2);
        image = draw(stacked, "(01)00012345678905");
        // a padding character gives the last row a second segment: 53 modules, not 36
        assertTrue(modules(image, image.getHeight() - 1).substring(36).contains("1"));
    }

    /** The encodation method is the first bits after the linkage flag of the first data character. */
    @ParameterizedTest
    @CsvSource({ "(01)90012345678908(3103)001750, 0100", "(01)90012345678908(3203)012345, 0101",
            "(01)98898765432106(3202)012345(15)991231, 0111101", "(01)90012345678908(3100)012345(11)991231, 0111000",
            // no weight above 99999 in the 20 bits of the 0111 methods
            "(01)90012345678908(3103)123456, 1", "(01)90012345678908(3922)795, 01100",
            // 393x has a method of its own
            "(01)90012345678908(3932)97812345, 01101", "(01)00012345678905(10)ABC-123/x, 1", "(10)ABC123, 00" })
    void expandedChoosesTheShortestMethod(String data, String method) throws Exception {
        int[] codewords = RSSExpandedEncoder.encodeMessage(data.chars().toArray(), 0);
        String bits = String.format("%12s", Integer.toBinaryString(codewords[0])).replace(' ', '0');
        assertTrue(bits.startsWith("0" + method), bits);
        GS1DataBarExpanded expanded = new GS1DataBarExpanded();
        assertEquals(data, Decode.read(draw(expanded, data)).getText());
    }

    @Test
    void expandedEndsVariableLength392xDataWithFnc1() {
        int[] codewords = RSSExpandedEncoder.encodeMessage("(01)90012345678908(3922)795(10)ABC".chars().toArray(), 0);
        StringBuilder bits = new StringBuilder();
        for (int codeword : codewords)
            bits.append(String.format("%12s", Integer.toBinaryString(codeword)).replace(' ', '0'));
        // after linkage, method, length bits, GTIN and the AI's last digit: "79" and "5" with FNC1
        assertEquals("1011110" + "1001001", bits.substring(50, 64));
    }

    @Test
    void refusesDataThatIsNoGs1StringOfTheSymbology() {
        String[][] cases = { { "48", "(01)00012345678901" }, { "48", "00012345678905X" }, { "49", "(01)1234" },
                { "51", "(01)20012345678909" }, { "52", "0100012345678905" }, { "52", "(01)00012345678901" },
                { "53", "(01)123" } };
        for (String[] c : cases) {
            AbstractLinear barcode = switch (c[0]) {
                case "48" -> new GS1DataBar();
                case "49" -> new GS1DataBarStacked();
                case "51" -> new GS1DataBarLimited();
                case "52" -> new GS1DataBarExpanded();
                default -> new GS1DataBarExpandedStacked();
            };
            barcode.setData(c[1]);
            Exception e = assertThrows(Exception.class, barcode::drawBarcode, c[1]);
            assertTrue(e.getMessage().startsWith("invalid data for barcode type " + c[0]), e.getMessage());
        }
    }
}
