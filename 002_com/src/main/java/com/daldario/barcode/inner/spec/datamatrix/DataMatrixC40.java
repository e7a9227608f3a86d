/*
 * Encodes input in Data Matrix C40 mode: each character becomes one or two C40 values (up to four
 * for 128..255), three values pack into two codewords, and the run ends with unlatch 254.
 * Characters that would leave a single value after the last whole triplet go to DataMatrixASCII
 * after the unlatch. ECI sequences from the control manager are placed before the triplet that
 * starts with their character. The result holds the count in slot 0 and the codewords from slot 1.
 */
package com.daldario.barcode.inner.spec.datamatrix;

import com.daldario.barcode.inner.message.CtrlFuncMgr;
import com.daldario.barcode.inner.message.CtrlItem;
import com.daldario.barcode.inner.message.UserInput;

class DataMatrixC40 {

    private static void verifyDataStream(int[] srcStream, int offset,
            int dataLen) {
        if ((offset < 0) || (offset >= srcStream.length)) {
            System.out.println("DataMatrix C40 Mode: empty data stream.");
        }

        if ((dataLen < 0) || (offset + dataLen > srcStream.length)) {
            System.out.println("DataMatrix C40 Mode: empty data stream.");
        }

        for (int i = offset; i < offset + dataLen; i++) {
            int value = srcStream[i];
            if(((value < 0) ||
                    (value > 255)) && value != UserInput.FNC1) {
                System.out.println("DataMatrix C40 Mode: invalid character "
                        + value + " at " + i);
            }
        }
    }

    public static int[] Convert(int[] srcStream, int offset, int dataLen,
            CtrlFuncMgr ctrlFuncMgr) {
        // Six slots per character covers the worst case of four values: upper shift plus a
        // two-value shifted character.
        int maxBufLen = 2 * dataLen * 3;
        int[] buf = new int[maxBufLen + 10];
        // The source position + 1 of the character whose values begin at each index of buf.
        int[] sourceAt = new int[maxBufLen + 10];
        int tmpTotalLen = 0;

        int len = 0;
        for (int i = 0; i < dataLen; i++) {
            int charVal = srcStream[offset + i];
            sourceAt[len] = offset + i + 1;

            // Values 128 to 255 get shift 2 and upper shift (1, 30) ahead of the mapping of the
            // value minus 128.
            if ((charVal >= 128) && (charVal <= 255)) {
                buf[(len++)] = 1;
                buf[(len++)] = 30;
                charVal -= 128;
            }

            int[] valArray = charMapping(charVal);
            if (valArray != null) {
                if (valArray.length == 1)
                    buf[(len++)] = valArray[0];
                else {
                    buf[(len++)] = valArray[0];
                    buf[(len++)] = valArray[1];
                }
            }
        }
        tmpTotalLen = len;
        // The triplets end with a whole character: one that the last triplet would split goes out
        // in ASCII after 254, with the characters after it.
        int packed = tmpTotalLen;
        int asciiFrom = offset + dataLen;
        // Backs packed off to the start of the last character, found as the previous index whose
        // sourceAt is set; for "ABCD" the values 14, 15, 16, 17 leave packed at 3 and send D to
        // ASCII.
        while (packed % 3 == 1) {
            do packed--; while (sourceAt[packed] == 0);
            asciiFrom = sourceAt[packed] - 1;
        }

        int[] codewords = new int[tmpTotalLen + 10];
        len = 0;

        for (int i = 0; i < packed / 3; i++) {
            // An ECI goes before the triplet that begins with its character.
            CtrlItem item = sourceAt[i * 3] > 0 ? ctrlFuncMgr.getECICtrlItem(sourceAt[i * 3] - 1) : null;
            if (item != null) {
                int[] eciSeq = ECIUtil.getECICodewordSeq(item.getValue());
                System.arraycopy(eciSeq, 0, codewords, len + 1, eciSeq.length);
                len += eciSeq.length;
            }

            // For A, B, C (14, 15, 16) this is 22400 + 600 + 16 + 1 = 23017, written as 89 and
            // 233.
            int val = 1600 * buf[(i * 3)] + 40 * buf[(i * 3 + 1)] + buf[(i * 3 + 2)]
                    + 1;
            len++;
            codewords[len] = (val / 256);
            len++;
            codewords[len] = (val % 256);
        }

        // Leftovers: two values pack with a zero third; then 254, and the characters after the
        // triplets in ASCII.
        if (packed % 3 == 2) {
            int val = 1600 * buf[(packed - 2)] + 40 * buf[(packed - 1)] + 1;
            len++;
            codewords[len] = (val / 256);
            len++;
            codewords[len] = (val % 256);
        }
        len++;
        codewords[len] = 254;
        // Runs only when a character was moved out of the triplets; otherwise the output ends at
        // the unlatch.
        if (asciiFrom < offset + dataLen) {
            int[] ascii = DataMatrixASCII.Convert(srcStream, asciiFrom, offset + dataLen - asciiFrom, ctrlFuncMgr);
            System.arraycopy(ascii, 1, codewords, len + 1, ascii[0]);
            len += ascii[0];
        }

        codewords[0] = len;
        return codewords;
    }

    /**
     * Returns the C40 values for one character: a basic-set value alone (space 3, digits 4..13,
     * A..Z 14..39), or a shift value (0, 1 or 2) followed by the value within that set; any other
     * input gets null and adds nothing to the output.
     */
    private static int[] charMapping(int val) {
        int[] result = null;

        if (val == 32) {
            result = new int[1];
            result[0] = 3;
        } else if ((val >= 48) && (val <= 57)) {
            result = new int[1];
            result[0] = (val - 44);
        } else if ((val >= 65) && (val <= 90)) {
            result = new int[1];
            result[0] = (val - 51);
        } else if ((val >= 0) && (val <= 31)) {
            result = new int[2];
            result[0] = 0;
            result[1] = val;
        } else if ((val >= 33) && (val <= 47)) {
            result = new int[2];
            result[0] = 1;
            result[1] = (val - 33);
        } else if ((val >= 58) && (val <= 64)) {
            result = new int[2];
            result[0] = 1;
            result[1] = (val - 43);
        } else if ((val >= 91) && (val <= 95)) {
            result = new int[2];
            result[0] = 1;
            result[1] = (val - 69);
        } else if (val == UserInput.FNC1) {
            // FNC1 marker, encoded in shift 2 set
            result = new int[2];
            result[0] = 1;
            result[1] = 27;
        }else if ((val >= 96) && (val <= 127)) {
            result = new int[2];
            result[0] = 2;
            result[1] = (val - 96);
        }

        return result;
    }
}
