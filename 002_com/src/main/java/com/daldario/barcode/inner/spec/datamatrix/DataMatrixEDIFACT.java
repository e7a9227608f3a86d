/*
 * Packs the leading run of characters in 32..94 as EDIFACT values, appends the unlatch, and sends
 * whatever follows to DataMatrixASCII, returning the count in slot 0 and the codewords after it.
 */
package com.daldario.barcode.inner.spec.datamatrix;

import com.daldario.barcode.inner.message.CtrlFuncMgr;

/**
 * Encodes input in Data Matrix EDIFACT mode: 6-bit values, four per three codewords, then unlatch
 * 31; from the first value outside 32..94 on, ASCII.
 */
class DataMatrixEDIFACT {

    /**
     * Reports problems by printing only, and returns normally.
     */
    private static void verifyDataStream(int[] srcStream, int offset,
            int dataLen) {
        if ((offset < 0) || (offset >= srcStream.length)) {
            System.out.println("DataMatrix EDIFACT Mode: empty data stream.");
        }

        if ((dataLen < 0) || (offset + dataLen > srcStream.length)) {
            System.out.println("DataMatrix EDIFACT Mode: empty data stream.");
        }

        for (int i = offset; i < offset + dataLen; i++) {
            int value = srcStream[i];
            if ((value < 32) || (value > 94)) {
                System.out.println("DataMatrix EDIFACT Mode: invalid character "
                        + value + " at " + i);
            }
        }
    }

    public static int[] Convert(int[] srcStream, int offset, int dataLen) {
        // One slot per character plus the unlatch.
        int[] buf = new int[dataLen + 1];
        int tmpTotalLen = 0;
        // Values from the first one outside 32..94 on follow the unlatch in ASCII.
        int ediLen = 0;
        while (ediLen < dataLen && srcStream[offset + ediLen] >= 32 && srcStream[offset + ediLen] <= 94)
            ediLen++;

        int len = 0;
        for (int i = 0; i < ediLen; i++) {
            int charVal = srcStream[offset + i];
            buf[(len++)] = charMapping(charVal);
        }

        // unlatch value
        buf[(len++)] = 31;
        tmpTotalLen = len;

        // EDIFACT values need at most one codeword each and ASCII at most two per remaining
        // character, plus slot 0 and ten spare slots.
        int[] codewords = new int[tmpTotalLen + 2 * (dataLen - ediLen) + 10];
        len = 0;
        for (int i = 0; i < tmpTotalLen / 4; i++) {
            // Four 6-bit values form 24 bits, split into three codewords; A, B, C and the unlatch
            // (1, 2, 3, 31) give 270559, written as 4, 32, 223.
            int val = (buf[(i * 4)] << 18) + (buf[(i * 4 + 1)] << 12)
                    + (buf[(i * 4 + 2)] << 6) + buf[(i * 4 + 3)];
            len++;
            codewords[len] = (val >> 16 & 0xFF);
            len++;
            codewords[len] = (val >> 8 & 0xFF);
            len++;
            codewords[len] = (val & 0xFF);
        }

        int remained = tmpTotalLen % 4;
        int bufIdx = 4 * (tmpTotalLen / 4);
        // A partial group is left-aligned: one value fills the top 6 bits of one codeword, two the
        // top 12 bits of two, three the top 18 bits of three, with zeros after.
        if (remained == 1) {
            int val = buf[bufIdx] << 2;
            len++;
            codewords[len] = (val & 0xFF);
        } else if (remained == 2) {
            int val = (buf[bufIdx] << 10) + (buf[(bufIdx + 1)] << 4);
            len++;
            codewords[len] = (val >> 8 & 0xFF);
            len++;
            codewords[len] = (val & 0xFF);
        } else if (remained == 3) {
            int val = (buf[bufIdx] << 18) + (buf[(bufIdx + 1)] << 12)
                    + (buf[(bufIdx + 2)] << 6);
            len++;
            codewords[len] = (val >> 16 & 0xFF);
            len++;
            codewords[len] = (val >> 8 & 0xFF);
            len++;
            codewords[len] = (val & 0xFF);
        }

        // The ASCII tail gets a new CtrlFuncMgr, so no manager from the caller is consulted for
        // ECI items here.
        int[] ascii = DataMatrixASCII.Convert(srcStream, offset + ediLen, dataLen - ediLen, new CtrlFuncMgr());
        System.arraycopy(ascii, 1, codewords, len + 1, ascii[0]);
        codewords[0] = len + ascii[0];

        return codewords;
    }

    /**
     * Maps 64..94 to 0..30 and keeps 32..63 as they are; anything else gives 0.
     */
    private static int charMapping(int val) {
        if ((val >= 64) && (val <= 94))
            return val - 64;
        if ((val >= 32) && (val <= 63)) {
            return val;
        }
        return 0;
    }
}
