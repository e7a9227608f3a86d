/*
 * Turns a run of input values into Data Matrix ASCII-mode codewords and returns them in an array
 * whose slot 0 holds the count, with the codewords from slot 1 on. Digit pairs share one codeword,
 * values 128 to 255 take an upper-shift prefix, FNC1 gets its own codeword, and ECI sequences from
 * the control manager go in ahead of the character at their position.
 */
package com.daldario.barcode.inner.spec.datamatrix;

import com.daldario.barcode.inner.message.CtrlFuncMgr;
import com.daldario.barcode.inner.message.CtrlItem;
import com.daldario.barcode.inner.message.UserInput;

class DataMatrixASCII {

    /**
     * Reports an out-of-range offset, length or value only by printing a message, and returns
     * normally either way.
     */
    private static void verifyDataStream(int[] srcStream, int offset,
            int dataLen) {
        if ((offset < 0) || (offset >= srcStream.length)) {
            System.out.println("DataMatrix ASCII Mode: empty data stream.");
        }

        if ((dataLen < 0) || (offset + dataLen > srcStream.length)) {
            System.out.println("DataMatrix ASCII Mode: empty data stream.");
        }

        for (int i = offset; i < offset + dataLen; i++) {
            int value = srcStream[i];
            if(((value < 0) ||
                    (value > 255)) && value != UserInput.FNC1) {
                System.out.println("DataMatrix ASCII Mode: invalid character " +
                        value + " at " + i);
            }
        }
    }

    public static int[] Convert(int[] srcStream, int offset, int dataLen,
            CtrlFuncMgr ctrlFuncMgr) {
        // Each input value yields at most two codewords, plus slot 0 for the count and ten spare
        // slots.
        int[] codewords = new int[2 * dataLen + 1 + 10];

        int len = 0;
        for (int i = 0; i < dataLen; i++) {
            CtrlItem item = ctrlFuncMgr.getECICtrlItem(offset + i);
            if (item != null) {
                int[] eciSeq = ECIUtil.getECICodewordSeq(item.getValue());
                System.arraycopy(eciSeq, 0, codewords, len + 1, eciSeq.length);
                len += eciSeq.length;
            }

            // Two adjacent digits become 130 plus their two-digit value, so "47" gives 177, and
            // the extra i++ skips the second digit.
            if ((i < dataLen - 1)
                    && ((srcStream[offset + i] >= 48)
                            && (srcStream[offset + i] <= 57))
                    && ((srcStream[(offset + i + 1)] >= 48)
                            && (srcStream[(offset + i + 1)] <= 57))) {
                int val = (srcStream[offset + i] - 48) * 10
                        + (srcStream[(offset + i + 1)] - 48);
                len++;
                codewords[len] = (val + 130);
                i++;
            } else {
                // Values below 128 are stored plus one, so 'A' (65) gives 66; values 128 to 255
                // become 235 followed by the value minus 127.
                int charVal = srcStream[offset + i];
                if (charVal < 128) {
                    len++;
                    codewords[len] = (charVal + 1);
                }else if (charVal < 256) {
                    len++;
                    codewords[len] = 235;
                    len++;
                    codewords[len] = (charVal - 128 + 1);
                }else if(charVal == UserInput.FNC1){
                    // FNC1 marker
                    len++;
                    codewords[len] = 232;
                }
            }
        }

        codewords[0] = len;
        return codewords;
    }
}
