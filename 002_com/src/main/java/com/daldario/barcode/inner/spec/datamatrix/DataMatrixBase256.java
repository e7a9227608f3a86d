/*
 * Encodes a run of bytes in Data Matrix Base 256 mode: a length field of one or two codewords,
 * then one codeword per byte. Every codeword goes through the 255-state randomizing step keyed on
 * its 1-based position in the whole symbol, which is why the caller passes codewordOffset. Slot 0
 * of the result holds the count.
 */
package com.daldario.barcode.inner.spec.datamatrix;

class DataMatrixBase256 {

    private static void verifyDataStream(int[] srcStream, int offset,
            int dataLen) {
        if ((offset < 0) || (offset >= srcStream.length)) {
            System.out.println("DataMatrix Base 256 Mode: empty data stream.");
        }

        if ((dataLen < 0) || (offset + dataLen > srcStream.length)) {
            System.out.println("DataMatrix Base 256 Mode: empty data stream.");
        }

        for (int i = offset; i < offset + dataLen; i++) {
            int value = srcStream[i];
            if ((value < 0) || (value > 255)) {
                System.out.println("DataMatrix Base 256 Mode: invalid character "
                        + value + " at " + i);
            }
        }
    }

    public static int[] Convert(int[] srcStream, int offset,
            int dataLen,
            int codewordOffset) {
        int bufLen = 2 * dataLen + 2 +1;
        int[] codewords = new int[bufLen];

        int len = 0;
        if (dataLen < 250) {
            len++;
            codewords[len] = apply255StateAlgorithm(dataLen, codewordOffset + 1);
        } else if (dataLen < 1556) {
            len++;
            codewords[len] = apply255StateAlgorithm(dataLen / 250 + 249, codewordOffset + 1);
            len++;
            codewords[len] = apply255StateAlgorithm(dataLen % 250, codewordOffset + 2);
        }
        int lengthCodewords = dataLen < 250 ? 1 : 2;

        for (int i = 0; i < dataLen; i++) {
            len++;
            codewords[len] = apply255StateAlgorithm(srcStream[offset + i],
                    codewordOffset + lengthCodewords + i + 1);
        }

        codewords[0] = len;

        return codewords;
    }

    /**
     * Adds (149 × pos mod 255) + 1 to the value and wraps above 255 by subtracting 256; value 200
     * at position 1 gives 200 + 150 = 350, returned as 94.
     */
    private static int apply255StateAlgorithm(int value, int pos) {
        int tmp = value + 149 * pos % 255 + 1;
        return (tmp <= 255) ? tmp : tmp - 256;
    }
}
