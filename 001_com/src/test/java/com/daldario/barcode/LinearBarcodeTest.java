/*
 * Draws each linear type code through the Barcode bean and checks the result one of three ways.
 * Most rows compare the text LinearTest.read gets from the image. Type 30 is read with
 * Decode.readGS1 instead. A row whose expected value starts with "=" compares drawn modules: the
 * module pattern read from the image must equal what LinearTest.engineModules gives for the inner
 * type number after the sign. Type 4 passes a flag to LinearTest.read. The MSI test repeats the
 * module check with the checksum off.
 */
package com.daldario.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.fennovex.barcode.Decode;
import com.fennovex.barcode.LinearTest;

/** Barcode's linear types, through its layout codes and its renderer codes. */
class LinearBarcodeTest {

    /** What ZXing reads, or with "=N" the modules the engine draws for inner type N. */
    @ParameterizedTest
    @CsvSource({ "0, 1234, A12346A", "1, 123-45, =1", "2, 1234, =2", "3, CODE-39, CODE-39P",
            "4, Code-39, Code-39J", "5, TEST93, TEST93", "6, test93, test93", "18, 1234567890123, 12345678901231",
            "19, 123456, 01234565", "20, 56310243031, =20", "21, 2134807501640, =21",
            "30, 10614141123456789, ]C100106141411234567897", "31, 4029, =32", "32, 4029, =32", "33, 4029, =33",
            "34, 4029, =34", "35, 4029, =35" })
    void drawsEachType(int type, String data, String expected) throws Exception {
        Barcode barcode = new Barcode();
        barcode.setType(type);
        barcode.setData(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        barcode.createBarcodeImage(out);
        // The image is read back from the written bytes, so the module reading sees the encoded
        // file.
        java.awt.image.BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        // For "=N" rows the number is an inner type, not the bean type. Row 31 expects the pattern
        // of inner type 32, so bean codes 31 and 32 must draw alike here.
        if (expected.startsWith("="))
            assertEquals(LinearTest.engineModules(Integer.parseInt(expected.substring(1)), data, true),
                    LinearTest.modules(image));
        else if (type == 30)
            assertEquals(expected, Decode.readGS1(image));
        else
            assertEquals(expected, LinearTest.read(image, type == 4));
    }

    @Test
    void msiWithoutChecksumDrawsNoCheckDigit() throws Exception {
        Barcode barcode = new Barcode();
        barcode.setType(Barcode.MSI);
        barcode.setData("4029");
        barcode.setAddCheckSum(false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        barcode.createBarcodeImage(out);
        // engineModules gets false here to match setAddCheckSum(false), where drawsEachType always
        // passes true.
        assertEquals(LinearTest.engineModules(31, "4029", false),
                LinearTest.modules(ImageIO.read(new ByteArrayInputStream(out.toByteArray()))));
    }
}
