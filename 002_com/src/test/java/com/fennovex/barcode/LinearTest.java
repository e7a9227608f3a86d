/*
 * Tests the linear symbologies at two levels. Public classes, made by BarcodeFactory or directly,
 * are drawn and then either decoded with ZXing by read or turned by modules into a string of dark
 * and light modules for comparison with worked examples. engineModules draws the inner
 * BarcodeSymbologyInner by numeric type the same way. The text helper drives the inner spec
 * classes through codewords, an optional check sum, translation and human readable text, so check
 * digits and their text are tested without drawing.
 */
package com.fennovex.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.BasicSpec;
import com.daldario.barcode.inner.spec.codabar.SpecCodabar;
import com.daldario.barcode.inner.spec.code11.SpecCode11;
import com.daldario.barcode.inner.spec.code25.SpecCode25;
import com.daldario.barcode.inner.spec.code39.SpecCode39;
import com.daldario.barcode.inner.spec.code93.SpecCode93;
import com.daldario.barcode.inner.spec.msi.SpecMSI;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code39Reader;

/** Codabar, Code 11, the 2 of 5 family, Code 39, Code 93 and MSI. */
public class LinearTest {

    /** What ZXing reads, Codabar with its start and stop characters; Code 39 extended as ASCII. */
    public static String read(BufferedImage image, boolean code39Extended) throws Exception {
        // Code39Reader(false, true) reads extended Code 39 without a check character and returns
        // lower case as ASCII. Every other type goes through MultiFormatReader, where
        // RETURN_CODABAR_START_END keeps Codabar's start and stop letters in the text.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
        Reader reader = code39Extended ? new Code39Reader(false, true) : new MultiFormatReader();
        return reader.decode(bitmap, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE,
                DecodeHintType.RETURN_CODABAR_START_END, Boolean.TRUE)).getText();
    }

    /** The modules across the bars a quarter down the image, 1 dark, 0 light, quiet zones left out. */
    public static String modules(BufferedImage image) {
        StringBuilder row = new StringBuilder();
        // Compares only the low, blue byte, which is enough for black and white images. The worked
        // strings give a narrow element one character, so this relies on one pixel per module.
        // Trimming zeros at both ends drops the quiet zones.
        for (int x = 0; x < image.getWidth(); x++)
            row.append((image.getRGB(x, image.getHeight() / 4) & 0xff) < 128 ? '1' : '0');
        return row.toString().replaceAll("^0+|0+$", "");
    }

    /** The modules that the engine draws for an inner type, one pixel to the module. */
    public static String engineModules(int type, String data, boolean addCheckSum) throws Exception {
        // Bypasses the public classes and the factory, so the refusal test reaches the engine's
        // own checks.
        BarcodeSymbologyInner inner = new BarcodeSymbologyInner();
        inner.setType(type);
        inner.setData(data);
        inner.setAddCheckSum(addCheckSum);
        return modules(inner.renderBarcode());
    }

    @ParameterizedTest
    @CsvSource({ "codabar, A1234B, A1234B", "code39, CODE-39, CODE-39", "code93, TEST93, TEST93",
            "code93, Test 93 ext!, Test 93 ext!", "itf14, 1234567890123, 12345678901231",
            "interleaved25, 123456, 123456" })
    void decodesThroughTheFactory(String name, String data, String expected) throws Exception {
        // The decoded text equals the input, except that ITF-14's 13 digits gain the check digit
        // 1.
        AbstractBarcode barcode = BarcodeFactory.createBarcode(name);
        barcode.setData(data);
        assertEquals(expected, read(barcode.drawBarcode(), false));
    }

    @Test
    void codabarTakesStartAndStopFromTheSettingsAndCode39ExtendedLowerCase() throws Exception {
        // Only the stop character is set, so the A before 1234 comes from Codabar's default start.
        // Extended Code 39 is read with the extended reader to get lower case back.
        Codabar codabar = new Codabar();
        codabar.setData("1234");
        codabar.setStopChar('B');
        assertEquals("A1234B", read(codabar.drawBarcode(), false));
        Code39 code39 = new Code39();
        code39.setExtension(true);
        code39.setData("Code 39 ext.");
        assertEquals("Code 39 ext.", read(code39.drawBarcode(), true));
    }

    /** Worked examples in modules (narrow 1, wide 2), check digits included. */
    @ParameterizedTest
    @CsvSource({
            "code11, 123-45, 0, 1011001011010110100101101100101010110101011011011011010110110101011001",
            "code25, 1234, 0, 110110101101010101101011010101101101101010101010110101101101010110101101011",
            "identcode, 56310243031, 0, 10101101001100101011001101010100101001101101001001001101011010010011011010110010010101101101",
            "leitcode, 2134807501640, 0, 1010100110101011001101101001010011010100110010100101001101101001011011010010110110010100100101101101001101",
            "msi, 4029, 0, 1101001101001001001001001001001001101001101001001101001101001101001",
            "msi, 4029, 1, 1101001101001001001001001001001001101001101001001101001101001101001",
            "msi, 4029, 2, 1101001101001001001001001001001001101001101001001101001001001001001",
            "msi, 4029, 3, 1101001101001001001001001001001001101001101001001101001101001101101001001001001",
            "msi, 4029, 4, 1101001101001001001001001001001001101001101001001101001001001001101001001101001" })
    void drawsWorkedExamples(String name, String data, int msiMode, String expected) throws Exception {
        // Every row adds check digits. For MSI the checksum type changes only the tail: types 0
        // and 1 give the same modules, and type 2 differs in its last digit. Types 3 and 4 run 12
        // modules, one more digit, longer.
        AbstractLinear barcode = (AbstractLinear) BarcodeFactory.createBarcode(name);
        barcode.setData(data);
        barcode.setAddCheckSum(true);
        if (barcode instanceof MSI)
            ((MSI) barcode).setChecksumType(msiMode);
        assertEquals(expected, modules(barcode.drawBarcode()));
    }

    /**
     * Runs the spec in drawing order: data to codewords, check sum appended only when check is
     * set, translate, then the text from the validated message. Returns the first text entry.
     */
    private static String text(BasicSpec spec, String data, boolean check) {
        UserInput input = new UserInput(data, false, 0);
        int[] codewords = spec.convertCodeword(input);
        spec.translate(check ? spec.appendCheckSum(codewords) : codewords);
        return spec.convertToHRI(input.getValidMsgValSeq(false), check)[0].textStr;
    }

    @Test
    void checkDigitsAndTheirText() {
        // Code 11 appends one check character to the six character input and two, 4 and -, to the
        // eleven digit one.
        assertEquals("123-455", text(new SpecCode11(2), "123-45", true));
        assertEquals("123456789014-", text(new SpecCode11(2), "12345678901", true));
        assertEquals("12345670", text(new SpecCode25(2, 2), "1234567", true));
        // An odd digit count gets a leading zero, so 12345 becomes 012345. No zero is added once
        // the check digit makes the count even, as in 123457.
        assertEquals("012345", text(new SpecCode25(19, 2), "12345", false));
        assertEquals("123457", text(new SpecCode25(19, 2), "12345", true));
        // These types group digits with dots and set the check digit apart after a space.
        assertEquals("56.310 243.031 3", text(new SpecCode25(20, 2), "56310243031", true));
        assertEquals("21348.075.016.40 1", text(new SpecCode25(21, 2), "2134807501640", true));
        assertEquals("12345678901231", text(new SpecCode25(18, 2), "12345678901231", true));
        assertEquals("*CODE39W*", text(new SpecCode39(3, 2, 1, true), "CODE39", true));
        assertEquals("c", text(new SpecCode39(4, 2, 1, false), "c", false));
        assertEquals("A12345B", text(new SpecCodabar('A', 'B', 2, true), "1234", true));
        assertEquals("TEST93", text(new SpecCode93(), "TEST93", true));
        // The same 4029 gets a different tail, one or two digits, from each MSI spec. A lone 6
        // under the second spec gives 610.
        assertEquals("40295", text(new SpecMSI(31), "4029", true));
        assertEquals("40290", text(new SpecMSI(33), "4029", true));
        assertEquals("402958", text(new SpecMSI(34), "4029", true));
        assertEquals("402909", text(new SpecMSI(35), "4029", true));
        assertEquals("610", text(new SpecMSI(33), "6", true));
        // With showCheckSumChar cleared, the appended check stays out of the text. The Codabar
        // spec built with false as its last argument also shows no start and stop letters.
        SpecCode25 hidden = new SpecCode25(19, 2);
        hidden.showCheckSumChar = false;
        assertEquals("12345", text(hidden, "12345", true));
        SpecCodabar plain = new SpecCodabar('A', 'B', 2, false);
        plain.showCheckSumChar = false;
        assertEquals("1234", text(plain, "1234", true));
    }

    @ParameterizedTest
    @CsvSource({ "19, 12A456", "3, abc", "0, 12A34", "18, 123456789012", "18, 12345678901234", "31, 12.3",
            "20, 5631024303" })
    void refusesDataTheSymbologyCannotEncode(int type, String data) {
        // Inside the lambda the whole engine run, construction included, counts toward
        // assertThrows.
        assertThrows(Exception.class, () -> engineModules(type, data, false));
    }

    @Test
    void itf14DrawsItsBearerBarFrame() throws Exception {
        ITF14 itf = new ITF14();
        itf.setData("1234567890123");
        itf.setBearerBarHori(3);
        itf.setBearerBarVert(2);
        // Without text, the bottom rows belong to the lower bearer.
        itf.setShowText(false);
        BufferedImage image = itf.drawBarcode();
        int bottom = image.getHeight() - 1;
        // three pixels above and below the bars, two left and right, all round the quiet zones
        for (int y : new int[] { 0, 2, bottom - 2, bottom })
            assertEquals("1".repeat(image.getWidth()), row(image, y), "row " + y);
        // Row 3 is the first bar row. Only the two pixel vertical bearer shows at its left, then
        // the light quiet zone, so the frame surrounds the quiet zones.
        assertEquals("110000000000", row(image, 3).substring(0, 12));
        assertEquals("12345678901231", read(image, false));
    }

    /**
     * Unlike modules, keeps the whole row, quiet zones and bearers included.
     */
    private static String row(BufferedImage image, int y) {
        StringBuilder row = new StringBuilder();
        for (int x = 0; x < image.getWidth(); x++)
            row.append((image.getRGB(x, y) & 0xff) < 128 ? '1' : '0');
        return row.toString();
    }
}
