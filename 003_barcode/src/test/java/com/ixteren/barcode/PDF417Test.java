/*
 * Draws symbology 203 as a truncated PDF417 in data mode 3 with level 0 and 6 rows by 5 columns,
 * and turns on the group settings. It then checks the image size and what ZXing decodes, including
 * the error correction level and the macro segment index, count and file id.
 */
package com.ixteren.barcode;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.fennovex.barcode.Decode;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.pdf417.PDF417ResultMetadata;

class PDF417Test {

    @Test
    void symbology203DrawsPdf417WithItsGroupAsMacro() throws Exception {
        String digits = "1234567890123456789012345678901234567890";
        BarCode barCode = new BarCode();
        barCode.setSymbology(203);
        barCode.setCodeToEncode(digits);
        barCode.setPdf417DataMode(3);
        barCode.setPdf417Ecl(0);
        barCode.setPdf417RowCount(6);
        barCode.setPdf417ColumnCount(5);
        barCode.setPdf417Truncated(true);
        barCode.setPdf417XtoYRatio(0.25f);
        barCode.setGroupEnabled(true);
        barCode.setGroupItemId(1);
        barCode.setGroupItemCount(3);
        barCode.setGroupId(17);
        BufferedImage image = barCode.draw();
        // truncated rows: start, left row indicator, 5 columns and the one module stop, at X = 2
        assertEquals((17 + 17 + 5 * 17 + 1 + 4) * 2, image.getWidth());
        // An X to Y ratio of 0.25 makes each row four modules tall. At X = 2 that is 8 pixels a
        // row, so 6 rows give 48.
        assertEquals(6 * 8, image.getHeight());
        Result result = Decode.read(image);
        assertEquals(digits, result.getText());
        assertEquals("0", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
        // The group item id and count come back as the macro segment index and segment count.
        // Group id 17 is read as the file id "017".
        assertEquals(1, macro.getSegmentIndex());
        assertEquals(3, macro.getSegmentCount());
        assertEquals("017", macro.getFileId());
    }
}
