package com.fennovex.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class DataMatrixTest {

    private static DataMatrix matrix(String data, int dataMode, int formatMode) {
        DataMatrix dm = new DataMatrix();
        dm.setData(data);
        dm.setDataMode(dataMode);
        dm.setFormatMode(formatMode);
        dm.setX(4);
        return dm;
    }

    /** The symbol's rows x columns: the image less the quiet zone of 2 modules on each side, at 4 pixels a module. */
    private static String size(BufferedImage image) {
        return (image.getHeight() / 4 - 4) + "x" + (image.getWidth() / 4 - 4);
    }

    private static String mixed(int length) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < length; i++)
            data.append((char) (i % 3 == 0 ? 'A' + i % 26 : i % 3 == 1 ? '0' + i % 10 : 128 + i % 128));
        return data.toString();
    }

    @Test
    void drawsDecodableBytes() throws Exception {
        DataMatrix dm = matrix("Hello, World 123", DataMatrix.M_AUTO, DataMatrix.F_10X10);
        Result result = Decode.read(dm.drawBarcodeToBytes());
        assertEquals("Hello, World 123", result.getText());
        assertEquals(BarcodeFormat.DATA_MATRIX, result.getBarcodeFormat());
    }

    // "!#$%..." crashed the automatic mode choice (look-ahead from the wrong place); 300 bytes
    // in Base 256 had two stray codewords after their length; "ABC" took C40 and a 12x12
    // symbol; bytes 232..234 stayed in ASCII and took 24x24; an empty EDIFACT segment crashed;
    // Text lost the upper bit of a last lone value; ZXing takes an EDIFACT end within two
    // codewords of the symbol's end for ASCII, so "ABCD" needs 14x14.
    @ParameterizedTest
    @CsvSource({ "0, 'Hello, World 123', 18x18", "1, 'Hello, World 123', 18x18", "2, 'Hello, World 123', 20x20",
            "3, 'Hello, World 123', 18x18", "4, HELLO WORLD 123, 16x16", "5, 'Hello, World 123', 20x20",
            "6, 'Hello, World 123', 18x18", "0, !#$%56*>\r56!#$%!#$%, 20x20", "0, '\r1AB\r$)&!(#$#%$!\u00e9\u00ff\u00e9', 20x20", "6, MIXED300, 72x72", "0, MIXED300, 72x72",
            "0, ABC, 10x10", "0, \u00e8\u00e9\u00ea\u00e8\u00e9\u00ea\u00e8\u00e9\u00ea\u00e8\u00e9\u00ea, 18x18", "5, '', 12x12",
            "3, AB\u00e9, 14x14", "5, ABCD, 14x14" })
    void encodesEachDataMode(int dataMode, String data, String size) throws Exception {
        if (data.equals("MIXED300"))
            data = mixed(300);
        BufferedImage image = matrix(data, dataMode, DataMatrix.F_10X10).drawBarcode();
        assertEquals(size, size(image));
        if (!data.isEmpty())
            assertEquals(data, Decode.read(image).getText());
    }

    // The last triplet holds no part of a character: "AB!" is 14, 15 and shift 2, 0, so it packs
    // (14, 15, 0) as 89, 217, then 254 and "!" whole in ASCII (34).
    @ParameterizedTest
    @CsvSource({ "2, 230, AB!", "3, 239, ab!" })
    void endsC40AndTextOnAWholeCharacter(int dataMode, int latch, String data) throws Exception {
        Result result = Decode.read(matrix(data, dataMode, DataMatrix.F_10X10).drawBarcode());
        assertEquals(data, result.getText());
        assertArrayEquals(new byte[] { (byte) latch, 89, (byte) 217, (byte) 254, 34 }, Arrays.copyOf(result.getRawBytes(), 5));
    }

    @Test
    void drawsEachFormatWhereTheDataFits() throws Exception {
        String[] sizes = { "10x10", "12x12", "14x14", "16x16", "18x18", "20x20", "22x22", "24x24", "26x26", "32x32",
                "36x36", "40x40", "44x44", "48x48", "52x52", "64x64", "72x72", "80x80", "88x88", "96x96", "104x104",
                "120x120", "132x132", "144x144", "8x18", "8x32", "12x26", "12x36", "16x36", "16x48" };
        for (int format = 0; format < sizes.length; format++) {
            String data = format == 23 ? mixed(1500) : "AB12";
            BufferedImage image = matrix(data, DataMatrix.M_AUTO, format).drawBarcode();
            assertEquals(sizes[format], size(image));
            assertEquals(data, Decode.read(image).getText(), sizes[format]);
        }
    }

    @Test
    void growsOrRefusesDataTheFormatCannotHold() throws Exception {
        String data = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";
        BufferedImage square = matrix(data, DataMatrix.M_ASCII, DataMatrix.F_10X10).drawBarcode();
        assertEquals("32x32", size(square));
        assertEquals(data, Decode.read(square).getText());
        BufferedImage rectangle = matrix(data.substring(0, 30), DataMatrix.M_ASCII, DataMatrix.F_8X18).drawBarcode();
        assertEquals("16x36", size(rectangle));
        assertEquals(data.substring(0, 30), Decode.read(rectangle).getText());
        BufferedImage large = matrix(data, DataMatrix.M_ASCII, DataMatrix.F_16X48).drawBarcode();
        assertEquals("32x32", size(large));
        assertThrows(Exception.class, () -> matrix(mixed(2000), DataMatrix.M_BASE256, DataMatrix.F_10X10).drawBarcode());
        DataMatrix fnc1 = matrix("AB~1CD", DataMatrix.M_BASE256, DataMatrix.F_10X10);
        fnc1.setProcessTilde(true);
        assertThrows(Exception.class, fnc1::drawBarcode);
    }

    @Test
    void marksStructuredAppendAndFnc1() throws Exception {
        DataMatrix dm = matrix("ABC", DataMatrix.M_AUTO, DataMatrix.F_10X10);
        dm.setStructuredAppend(true);
        dm.setSymbolCount(3);
        dm.setSymbolIndex(1);
        dm.setFileID(1000);
        Result result = Decode.read(dm.drawBarcode());
        // ZXing 3.5.3 reads no structured append for Data Matrix (it skips 233 and takes the next
        // codewords for data), so the decoded codewords show it: 233, position 2 of 3 as
        // 1 * 16 + 17 - 3, file id 1000 as 1000 / 254 + 1 and 1000 % 254 + 1, then "ABC".
        assertArrayEquals(new byte[] { (byte) 233, 30, 4, (byte) 239, 66, 67, 68 }, Arrays.copyOf(result.getRawBytes(), 7));

        DataMatrix gs1 = matrix("0109501101530003~110AB12", DataMatrix.M_AUTO, DataMatrix.F_10X10);
        gs1.setProcessTilde(true);
        gs1.setFnc1Mode(1);
        result = Decode.read(gs1.drawBarcode());
        assertEquals("]d2", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
        // ZXing writes GS for every FNC1, the first one too
        assertEquals("\u001d0109501101530003\u001d10AB12", result.getText());
    }
}
