package com.fennovex.barcode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/** Reads the barcode in an image with ZXing; the tests of every part use it. */
public class Decode {

    public static Result read(BufferedImage image) throws Exception {
        return read(image, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    public static Result read(byte[] bytes) throws Exception {
        return read(ImageIO.read(new ByteArrayInputStream(bytes)));
    }

    /** GS1 data reads as "]C1" and the element string, with GS (29) for each separating FNC1. */
    public static String readGS1(BufferedImage image) throws Exception {
        return read(image, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE, DecodeHintType.ASSUME_GS1, Boolean.TRUE)).getText();
    }

    private static Result read(BufferedImage image, Map<DecodeHintType, ?> hints) throws Exception {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
        return new MultiFormatReader().decode(bitmap, hints);
    }
}
