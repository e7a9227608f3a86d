/*
 * Checks that symbology 201 draws a QR Code that ZXing decodes. One test maps the error correction
 * setting and the group settings to the symbol's level and structured append. The other feeds
 * Kanji as Shift JIS codes and expects drawing to fail for a code that is not Kanji.
 */
package com.ixteren.barcode;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.fennovex.barcode.Decode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class QRCodeTest {

    @Test
    void drawsSymbology201AsQRCodeWithLevelAndGroup() throws Exception {
        BarCode barCode = new BarCode();
        barCode.setSymbology(201);
        barCode.setCodeToEncode("HELLO WORLD 123");
        // Level 3 is the highest, which ZXing reports as "H".
        barCode.setQrCodeEcl(3);
        barCode.setGroupEnabled(true);
        barCode.setGroupItemCount(2);
        barCode.setGroupItemId(1);
        barCode.setGroupId(7);
        Result result = Decode.read(barCode.draw());
        assertEquals("HELLO WORLD 123", result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
        assertEquals("H", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        // symbol 1 (counting from 0) of 2, and the group id as parity
        assertEquals(0x11, result.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE));
        assertEquals(7, result.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_PARITY));
    }

    /** setQRCodeKanjiData writes "~9" and the Shift JIS code of each character, with tilde processing off. */
    @Test
    void drawsKanjiGivenByShiftJisCodes() throws Exception {
        BarCode barCode = new BarCode();
        barCode.setSymbology(201);
        barCode.setQrCodeDataMode(4);
        // The two Shift JIS codes decode to the two characters expected below.
        barCode.setQRCodeKanjiData(new int[] { 0x935F, 0xE4AA });
        Result result = Decode.read(barCode.draw());
        assertEquals("\u70b9\u8317", result.getText());
        // The top four bits of the first data byte are the mode indicator, and 8 is the Kanji
        // mode.
        assertEquals(8, (result.getRawBytes()[0] & 0xFF) >> 4);
        // 0x41 is a single-byte code with no Kanji form, so draw must throw.
        barCode.setQRCodeKanjiData(new int[] { 0x41 });
        assertThrows(Exception.class, barCode::draw);
    }
}
