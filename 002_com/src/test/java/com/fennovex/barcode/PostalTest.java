package com.fennovex.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * POSTNET, PLANET, RM4SCC and Intelligent Mail, checked against the worked examples of their
 * standards by reading the bars back from the image. The other parts' tests use the examples.
 */
public class PostalTest {

    /** Frame, 5 5 5 5 5 1 2 3 7, check digit 2, frame: F full, S short. */
    public static final String POSTNET_55555_1237 = "FSFSFSSFSFSSFSFSSFSFSSFSFSSSSFFSSFSFSSFFSFSSSFSSFSFF";
    public static final String PLANET_55555_1237 = "FFSFSFFSFSFFSFSFFSFSFFSFSFFFFSSFFSFSFFSSFSFFFSFFSFSF";
    /** Start, S N 3 4 R D 1 A, stop: F full, A ascender, D descender, T tracker. */
    public static final String RM4SCC_SN34RD1A = "AFTFTFDTADTAFDTFAFTADTFADTDAFDADAF";
    /** The same with the check character K before the stop. */
    public static final String RM4SCC_SN34RD1AK = "AFTFTFDTADTAFDTFAFTADTFADTDAFDADAADDAF";
    /** USPS-B-3200's example of tracking code 01234567094987654321 with no routing code. */
    public static final String ONECODE_01234567094987654321 = "ATTFATTDTTADTAATTDTDTATTDAFDDFADFDFTFFFFFTATFAAAATDFFTDAADFTFDTDT";

    /**
     * The state of each bar in an image drawn without text, from where its dark pixels begin and
     * end: F, A, D, T, or S for a short bar standing on the bottom line below the middle.
     */
    public static String states(BufferedImage image) {
        int[][] extents = new int[image.getWidth()][];
        int top = Integer.MAX_VALUE;
        int bottom = -1;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if ((image.getRGB(x, y) & 0xFF) < 128) {
                    extents[x] = (extents[x] == null) ? new int[] { y, y } : new int[] { extents[x][0], y };
                }
            }
            if (extents[x] != null) {
                top = Math.min(top, extents[x][0]);
                bottom = Math.max(bottom, extents[x][1]);
            }
        }
        int tolerance = (bottom - top) / 6;
        StringBuilder states = new StringBuilder();
        for (int x = 0; x < extents.length; x++) {
            if (extents[x] == null || (x > 0 && extents[x - 1] != null))
                continue;
            boolean high = extents[x][0] <= top + tolerance;
            boolean low = extents[x][1] >= bottom - tolerance;
            boolean middle = extents[x][0] <= (top + bottom) / 2;
            states.append(high ? (low ? 'F' : 'A') : low ? (middle ? 'D' : 'S') : 'T');
        }
        return states.toString();
    }

    private static AbstractLinear postal(String name, String data) throws Exception {
        AbstractLinear code = (AbstractLinear) Class.forName("com.fennovex.barcode." + name).getDeclaredConstructor().newInstance();
        code.setData(data);
        code.setShowText(false);
        code.setX(2);
        code.setY(36);
        return code;
    }

    @ParameterizedTest
    @CsvSource({ "Postnet, 55555-1237, " + POSTNET_55555_1237, "Planet, 55555-1237, " + PLANET_55555_1237,
            "RM4SCC, SN34RD1A, " + RM4SCC_SN34RD1AK, "Onecode, 01234567094987654321, " + ONECODE_01234567094987654321 })
    void drawsTheWorkedExamples(String name, String data, String bars) throws Exception {
        AbstractLinear code = postal(name, data);
        code.setAddCheckSum(true);
        assertEquals(bars, states(code.drawBarcode()));
    }

    @Test
    void shortBarsFollowTheShortTallRatio() throws Exception {
        Postnet code = (Postnet) postal("Postnet", "12345");
        code.setShortTallRatio(0.25f);
        BufferedImage image = code.drawBarcode();
        int shortest = Integer.MAX_VALUE;
        int tallest = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            int dark = 0;
            for (int y = 0; y < image.getHeight(); y++)
                dark += ((image.getRGB(x, y) & 0xFF) < 128) ? 1 : 0;
            if (dark > 0) {
                shortest = Math.min(shortest, dark);
                tallest = Math.max(tallest, dark);
            }
        }
        assertEquals(36, tallest);
        assertEquals(9, shortest);
    }

    /** USPS-B-3200's examples of the same tracking code with a routing code of 5, 9 and 11 digits. */
    @ParameterizedTest
    @CsvSource({ "01234, DTTAFADDTTFTDTFTFDTDDADADAFADFATDDFTAAAFDTTADFAAATDFDTDFADDDTDFFT",
            "012345678, ADFTTAFDTTTTFATTADTAAATFTFTATDAAAFDDADATATDTDTTDFDTDATADADTDFFTFA",
            "01234567891, AADTFFDFTDADTAADAATFDTDDAAADDTDTTDAFADADDDTFFFDDTTTADFAAADFTDAADA" })
    void onecodeTakesTheRoutingCodeAfterTheTrackingCode(String routing, String bars) throws Exception {
        assertEquals(bars, states(postal("Onecode", "01234567094987654321" + routing).drawBarcode()));
    }

    @ParameterizedTest
    @CsvSource({ "Postnet, 5555A", "Planet, 12.34", "RM4SCC, sn34rd1a", "Onecode, 0123456709498765432",
            "Onecode, 012345670949876543210", "Onecode, 05234567094987654321", "Onecode, 0123456709498765432A" })
    void refusesDataTheSymbologyDoesNotTake(String name, String data) throws Exception {
        AbstractLinear code = postal(name, data);
        assertThrows(Exception.class, code::drawBarcode);
    }
}
