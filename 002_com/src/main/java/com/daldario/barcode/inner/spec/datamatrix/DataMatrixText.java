/*
 * Converts a run of values to Data Matrix Text-mode codewords. Each value becomes one to four
 * small values (upper shift, shift set, index), these are packed three at a time into codeword
 * pairs, and any ECI sequence goes just before the triplet that starts with its character. The
 * returned array holds the codeword count at index 0 and the codewords from index 1, the layout
 * the encoder's appendCodewords reads when isAll is false.
 */
package com.daldario.barcode.inner.spec.datamatrix;

import com.daldario.barcode.inner.message.CtrlFuncMgr;
import com.daldario.barcode.inner.message.CtrlItem;
import com.daldario.barcode.inner.message.UserInput;

class DataMatrixText {

    /**
     * Only prints a message for a bad range or a value outside 0..255 other than FNC1; it never
     * throws or changes the input.
     */
    private static void verifyDataStream(int[] srcStream, int offset, int dataLen) {
      
        if (offset < 0 || offset >= srcStream.length) { 
            System.out.println("DataMatrix Text Mode: empty data stream.");
        }
        if (dataLen < 0 || (offset + dataLen) > srcStream.length) { 
            System.out.println("DataMatrix Text Mode: empty data stream.");
        }
        for(int i = offset; i < offset + dataLen; i++) {    
            int value = srcStream[i];
            if ( (value < 0 || value > 255) && 
                    value != UserInput.FNC1 ) { 
                System.out.println("DataMatrix Text Mode: invalid character " + value + " at " + i);
            }
        }
    }

    public static int[] Convert(int[] srcStream, int offset, int dataLen, CtrlFuncMgr ctrlFuncMgr) {

        int[] buf = new int[dataLen * 3 * 2 + 10];
        // The source position + 1 of the character whose values begin at each index of buf.
        int[] sourceAt = new int[buf.length];
        int len = 0;
        
        int charVal;
        int val;

        // For example, 'a' (97) maps to 14 and 'A' (65) maps to shift 2 and 1, so 'A' takes two
        // slots in buf.
        for(int i = 0; i < dataLen; i++) {
            
            charVal = srcStream[i + offset];
            // A character that maps to nothing leaves len unchanged, so the next character
            // overwrites this entry.
            sourceAt[len] = offset + i + 1;
            //(1). figure out mapping
            if (charVal >= 0x80 && charVal <= 0xFF) {
                //Upper Shift
                buf[len ++] = 1;
                buf[len ++] = 30;
                charVal -= 0x80;
                
            }
            int[] valArray = charMapping(charVal);
            // Values below 0, or above 255 other than FNC1, map to null and add nothing.
            if (valArray != null) {
                if (valArray.length == 1) {
                    buf[len ++] = valArray[0];
                } else {
                    buf[len ++] = valArray[0];
                    buf[len ++] = valArray[1];
                }
            }
        }

        int tmpTotalLen = len;
        // The triplets end with a whole character: one that the last triplet would split goes out
        // in ASCII after 254, with the characters after it.
        int packed = tmpTotalLen;
        int asciiFrom = offset + dataLen;
        // A remainder of one value cannot be packed, so the last whole character is stepped back
        // over until the remainder is 0 or 2. For example, with "abcd" (four values), packed drops
        // to 3 and 'd' goes to ASCII.
        while (packed % 3 == 1) {
            // Indices where sourceAt is 0 are the second or later values of a character, so the
            // loop stops only at a character's first value.
            do packed--; while (sourceAt[packed] == 0);
            asciiFrom = sourceAt[packed] - 1;
        }
        len = 0;
        int[] codewords = new int[tmpTotalLen + 10];
        
        //(2). do packing
        for(int i = 0; i < packed / 3; i++) {
            
            //1. ECI, before the triplet that begins with its character
            CtrlItem item = sourceAt[i * 3] > 0 ? ctrlFuncMgr.getECICtrlItem(sourceAt[i * 3] - 1) : null;
            if(item != null) {
                int[] eciSeq = ECIUtil.getECICodewordSeq(item.getValue());
                System.arraycopy(eciSeq, 0, codewords, len + 1, eciSeq.length);
                len += eciSeq.length;
            }
            
            //2. pack three values to two codewords
            val = buf[i * 3] * 1600 + buf[i * 3 + 1] * 40 + buf[i * 3 + 2] + 1;
            codewords[++len] = val / 256;
            codewords[++len] = val % 256;
        }
        
        //(3). char left over
        if (packed % 3 == 2) {
            //a. two values left over
            val = buf[packed - 2] * 1600 + buf[packed - 1] * 40 + 1;
            codewords[++len] = val / 256;
            codewords[++len] = val % 256;
        }
        //b. 254 leaves Text, and the characters after the triplets go out in ASCII
        codewords[++len] = 254;
        if (asciiFrom < offset + dataLen) {
            int[] ascii = DataMatrixASCII.Convert(srcStream, asciiFrom, offset + dataLen - asciiFrom, ctrlFuncMgr);
            // Skips ascii[0], the count, and copies only the codewords.
            System.arraycopy(ascii, 1, codewords, len + 1, ascii[0]);
            len += ascii[0];
        }
        codewords[0] = len;
        
        return codewords;
    }
    
    /**
     * Returns one value for the basic set (space 3, digits 4..13, a..z 14..39) or a shift (0, 1 or
     * 2) followed by an index. For example, '!' gives 1, 0 and FNC1 gives 1, 27. Any other value
     * returns null.
     */
    private  static int[] charMapping(int val) {
        
        int []result = null;
        
        if(val == 32) {
            result = new int[1];
            result[0] = 3;
        } else if (val >= 48 && val <= 57) {
            result = new int[1];
            result[0] = val - 44;
        } else if(val >= 97 && val <= 122) {
            result = new int[1];
            result[0] = val - 83;
        } else if(val >= 0 && val <= 31) {
            result = new int[2];
            result[0] = 0;
            result[1] = val;
        } else if(val >= 33 && val <= 47) {
            result = new int[2];
            result[0] = 1;
            result[1] = val - 33;
        } else if(val >= 58 && val <= 64) {
            result = new int[2];
            result[0] = 1;
            result[1] = val - 43;
        } else if(val >= 91 && val <= 95) {
            result = new int[2];
            result[0] = 1;
            result[1] = val - 69;
        } else if(val == UserInput.FNC1) {
            result = new int[2];
            result[0] = 1;
            result[1] = 27;
        } else if(val == 96) {
            result = new int[2];
            result[0] = 2;
            result[1] = 0;
        } else if(val >= 65 && val <= 90) {
            result = new int[2];
            result[0] = 2;
            result[1] = val - 64;
        } else if(val >= 123 && val <= 127) {
            result = new int[2];
            result[0] = 2;
            result[1] = val - 96;
        }
        
        return result;
    }    
    
}
