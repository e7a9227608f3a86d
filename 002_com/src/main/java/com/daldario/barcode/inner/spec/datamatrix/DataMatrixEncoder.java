package com.daldario.barcode.inner.spec.datamatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.daldario.barcode.inner.message.CtrlFuncMgr;
import com.daldario.barcode.inner.message.CtrlItem;
import com.daldario.barcode.inner.message.UserInput;

/**
 * Builds the Data Matrix data codewords for one message into values, with length counting how many
 * are filled. Modes are numbered 1 ASCII, 2 C40, 3 Text, 4 X12, 5 EDIFACT and 6 Base 256.
 */
class DataMatrixEncoder {
	/**
	 * 0 chooses a mode per segment automatically; 1 to 6 forces that one mode for the whole
	 * message.
	 */
	public int		    sysMode = 0;
	private int	 	    currMode;
	private CtrlFuncMgr ctrlFuncMgr;

	private int[]       srcStream;
	/**
	 * Fixed capacity: appending more than MAX_DATA_CODEWORD_PER_SYMBOL codewords throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int []      values	= new int[DataMatrixUtil.MAX_DATA_CODEWORD_PER_SYMBOL];		
	private int 	    length;				    
	/**
	 * True once an EDIFACT segment is written: a reader takes its end for ASCII within two
	 * codewords of the symbol's end.
	 */
	public boolean      usesEDIFACT;
	/** The ECI's character set, whose bytes the characters become. */
	public Charset      charset = StandardCharsets.ISO_8859_1;

    public DataMatrixEncoder() {
		// Field initialisers run first, so sysMode is still 0 here and currMode starts as ASCII
		// (1).
		reset();
	}

	private void reset() {
        length = 0;
        srcStream = null;
        ctrlFuncMgr = null;
		switch(sysMode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
              currMode = sysMode;
              break;          
			// Any value outside 1..6 falls back to ASCII.
			default: 
              currMode = 1;
              break;
		}
	}
	
    public int[] getValues() {
		return values;
	}
	
	public int getLength() {
		return length;
	}
	
    public void processMessage(UserInput userInput) {
        srcStream = userInput.getValidMsgValSeq(true);
        
        ctrlFuncMgr = userInput.getCtrlFuncMgr();
        
        int[] msgValSeq = inCharset(userInput.getValidMsgValSeq(true));
        int[] tmpArray = new int[msgValSeq.length];
        int tmpIdx = 0;
        
        //let's remove special control characters
        for(int idx = 0; idx < msgValSeq.length; idx++) {
            // Values in 1704194..1704199 and 1704210..1704215 are dropped, so no mode converter
            // ever sees them. tmpArray is sized to the input because the kept sequence can only
            // shrink.
            if ( (msgValSeq[idx] >= 1704194) && 
                 (msgValSeq[idx] <= 1704199) 
                 ||
                 (msgValSeq[idx] >= 1704210) && 
                 (msgValSeq[idx] <= 1704215) ) { 
                continue;
            }
            //let's save the sp char into temp bufer
            if ( msgValSeq[idx] == UserInput.FNC1 ) {
                tmpArray[tmpIdx ++] = UserInput.FNC1;
            } else {
                //other characters are copied to temp buffer
                tmpArray[tmpIdx ++] = msgValSeq[idx];
            }
        }
        //let's copy it to the message value sequence
        srcStream = new int[tmpIdx];
        // srcStream now holds only the kept values, so srcStream.length is the number of values to
        // encode.
        System.arraycopy(tmpArray, 0, srcStream, 0, tmpIdx);
        
        ctrlFuncMgr = userInput.getCtrlFuncMgr();
        
        //which mode to be processed in data stream encoding?
        if ( sysMode == 0 ) {
            // With sysMode 0 the modes are picked as encoding goes; any other value is passed on
            // as a fixed mode.
            processDataStream(srcStream, 0, srcStream.length, userInput);
        } else {
            processDataStream(srcStream, 0, srcStream.length, sysMode, userInput);
        }
    }
    
    /** The characters as the bytes of charset, the control values as they are. */
    private int[] inCharset(int[] valSeq) {
        int[] result = new int[valSeq.length * 4];
        int count = 0;
        for (int i = 0; i < valSeq.length; i++) {
            if (valSeq[i] > 0xFFFF) {
                result[count++] = valSeq[i];
                continue;
            }
            byte[] bytes = String.valueOf((char) valSeq[i]).getBytes(charset);
            for (int k = 0; k < bytes.length; k++)
                result[count++] = bytes[k] & 0xFF;
        }
        return Arrays.copyOf(result, count);
    }

    /**
    *  Encode a segment of data stream in a specified mode.
    */
    private void processDataStream(int[] srcStream, int offset, int dataLen, int mode, UserInput userInput) {
        //process FNC1 1 2 3
        processSpecialHeader();
        
        //process structured append
        processStructuredAppend();
        
        //process FNC1 header
        processFNC1Feature(userInput);
        processECIHeader();
        
        //start encoding
		switch (mode) {
			// The header codewords are already appended ahead of any data, in this order: special
			// header, structured append, FNC1.
			case 1 : // ASCII
              processASCIIStream(srcStream, offset, dataLen);
              break;
			case 2 : // C40
              processC40Stream(srcStream, offset, dataLen);
              break;
			case 3 : // Text
              processTextStream(srcStream, offset, dataLen);
              break;
			case 5 : // EDIFACT
              processEDIFACTStream(srcStream, offset, dataLen);
              break;
			case 4 : // X12
              processX12Stream(srcStream, offset, dataLen);            
              break;
			case 6 : // Base 256
              processBase256Stream(srcStream, offset, dataLen);
			default:
              break;
        }
        
    }
    
    /**
    * Figure out the mode - then use that to encode to data string.
    */    
    private void processDataStream(int[] srcStream, int offset, int dataLen, UserInput userInput) {
        
        // processedLen is relative to offset. Each pass encodes N values from currPos in currMode,
        // and the getConsecutive methods may change currMode for the next pass.
        int processedLen = 0;
        
        //process F N C 1, 2, 3
        processSpecialHeader();
        
        //process structured append
        processStructuredAppend();
        
        //process FNC1 header
        processFNC1Feature(userInput);        
        processECIHeader();
        
        // always go into ascii, and look for a better mode
        currMode = 1;                
        
        // Loop starts here
        while (processedLen < dataLen) {
            
            int currPos = offset + processedLen; 
            int N = 0;
            
            switch (currMode) {
                case 1 :
                  N = getConsecutiveASCIIChar(srcStream, currPos, dataLen);
                  processASCIIStream(srcStream, currPos, N);
                  break;
                    
                case 2 :
                  N = getConsecutiveC40Char(srcStream, currPos, dataLen);
                  processC40Stream(srcStream, currPos, N);
                  break;
                    
                case 3 :
                  N = getConsecutiveTextChar(srcStream, currPos, dataLen);
				  processTextStream(srcStream, currPos, N);
                  break;
                    
                case 5 :
                  N = getConsecutiveEDIFACTChar(srcStream, currPos, dataLen);
			      processEDIFACTStream(srcStream, currPos, N);
                  break;
                    
                case 4 :
                  N = getConsecutiveX12Char(srcStream, currPos, dataLen);
                  processX12Stream(srcStream, currPos, N);
                  break;
                    
                case 6 :
                  N = getConsecutiveBase256Char(srcStream, currPos, dataLen);
                  processBase256Stream(srcStream, currPos, N);
                  break;               
                  
                default:
                  break;
            }
            
            //count already saved characters
            processedLen += N;           
        }
    }

    
    /**
    * Process F N C 1,2,3 feature if any.
    */    
    private void processSpecialHeader() {
        
        // Only the first of these three items found at position 0 is encoded, tried in the order
        // 2760704, 2760705, 2760706. An item at any other position adds nothing here.
        CtrlItem item = ctrlFuncMgr.getCtrlItem( 2760704 );
        if (item != null && item.getPos() == 0) {
            appendCodeword(DataMatrixUtil.CODEWORD_READER_PROGRAMMING);
            return;
        }
        
        item = ctrlFuncMgr.getCtrlItem( 2760705 );
        if (item != null && item.getPos() == 0) {
            appendCodeword(DataMatrixUtil.CODEWORD_05_MACRO);
            return;
        }
        
        item = ctrlFuncMgr.getCtrlItem( 2760706 );
        if (item != null && item.getPos() == 0) {
            appendCodeword(DataMatrixUtil.CODEWORD_06_MACRO);
        }
        
    }    
    
    /**
    * Process this extended feature if any.
    */
    private void processStructuredAppend() {
        CtrlItem item = ctrlFuncMgr.getMacroCtrlItem();
        if (item != null) {
            //the value holds the symbol position in its upper 16 bits and the symbol count in its lower 16 bits
            int symbolPosition = (item.getValue() >> 16) & 0x0000FFFF;
            int symbolCount = (item.getValue() & 0x0000FFFF);
            
            //use the following formula  :
            //(symbol position mod 16)*16 + (16 - ((symbol count - 1) mod 16)) 
            int seqId = (symbolPosition % 16) * 16 + (16 - ((symbolCount - 1) % 16));
            // Example: symbol position 2 of 3 symbols gives seqId (2 % 16) * 16 + (16 - (2 % 16))
            // = 32 + 14 = 46.
            appendCodeword( DataMatrixUtil.CODEWORD_STRUCTURED_APPEND );
            appendCodeword( seqId );
            
            //is there any file id ctrl item ?
            CtrlItem fileIdItem = ctrlFuncMgr.getFileIdCtrlItem();
            // With no file id item the id is 0, which is written as the two codewords 1, 1.
            int fileID = 0;
            if(fileIdItem != null) {
                fileID = fileIdItem.getValue();                
            }
            // The id is split base 254 with each digit offset by 1, so neither codeword is 0. For
            // example, 1000 gives 1000 / 254 + 1 = 4 and 1000 % 254 + 1 = 239.
            appendCodeword( fileID/ 0xFE + 0x01 );
            appendCodeword( fileID % 0xFE + 0x01 );
        }
    }
    

    private void processFNC1Feature(UserInput userInput) {
        // This single header codeword follows any special header and structured append codewords.
        if( userInput.getFeatureSupport().isFNC1In1stPos() ) {
            appendCodeword(DataMatrixUtil.CODEWORD_FNC1_HEADER);
        }
    }

    /** The ECI item at position -1 stands ahead of the data, in ASCII, whichever mode follows. */
    private void processECIHeader() {
        CtrlItem item = ctrlFuncMgr.getECICtrlItem(-1);
        if (item != null) {
            appendCodewords(ECIUtil.getECICodewordSeq(item.getValue()), true);
        }
    }

    private void processASCIIStream(int[] srcStream, int offset, int dataLen) {
        // Convert returns a count-prefixed array: element 0 holds the number of codewords that
        // follow, which appendCodewords(..., false) relies on.
        int []result = DataMatrixASCII.Convert(srcStream, offset, dataLen, ctrlFuncMgr);
        appendCodewords(result, false);
    }

    private void processC40Stream(int[] srcStream, int offset, int dataLen) {
        
        int []result = DataMatrixC40.Convert(srcStream, offset, dataLen, ctrlFuncMgr);        
        
        // The latch goes in front of the converted codewords even though Convert has already run.
        appendCodeword(DataMatrixUtil.CODEWORD_LATCH_TO_C40);
        appendCodewords(result, false);
    }

    private void processTextStream(int[] srcStream, int offset, int dataLen) {
        
        int []result = DataMatrixText.Convert(srcStream, offset, dataLen, ctrlFuncMgr);
        
        // Text Convert always ends its output with 254, so after this segment the codewords are
        // back in ASCII.
        appendCodeword(DataMatrixUtil.CODEWORD_LATCH_TO_TEXT);
        appendCodewords(result, false);
    }

    private void processX12Stream(int[] srcStream, int offset, int dataLen) {
        int []result = DataMatrixX12.Convert(srcStream, offset, dataLen);
        
        appendCodeword(DataMatrixUtil.CODEWORD_LATCH_TO_X12);
        appendCodewords(result, false);
    }

    private void processEDIFACTStream(int[] srcStream, int offset, int dataLen) {
        int []result = DataMatrixEDIFACT.Convert(srcStream, offset, dataLen);
        
        usesEDIFACT = true;
        appendCodeword(DataMatrixUtil.CODEWORD_LATCH_TO_EDIFACT);
        appendCodewords(result, false);
    }

    private void processBase256Stream(int[] srcStream, int offset, int dataLen) {
        //1. get current codeword offset of this stream in data matrix
        int codewordOffset = getLength() + 1;
        
        //2. do base 256 conversion
        int []result = DataMatrixBase256.Convert(srcStream, offset, dataLen, codewordOffset);
        
        //3. append codewords
        appendCodeword(DataMatrixUtil.CODEWORD_LATCH_TO_BASE256);
        appendCodewords(result, false);
    }

	/**
	 * Returns how many values from offset stay in ASCII. When the look-ahead picks another mode,
	 * it sets currMode and stops there.
	 */
	private int getConsecutiveASCIIChar(int[] strStream, int offset, int length) {	    
  
        int cnt = offset;
        while(cnt < length) {
            //1. two consecutive digits => can be encoded in one codeword
            if (cnt < length - 1 && isDigitCharacter(strStream[cnt]) && isDigitCharacter(strStream[cnt + 1])) {                
                // A digit pair costs one ASCII codeword, so it is consumed without a look-ahead.
                cnt += 2;
                continue;
            }
            
            //2. check if previous 4 chars can be encoded in a much better mode
            int nextMode = processLookAheadTest(strStream, cnt, length);
            // A look-ahead result equal to the current mode keeps this value in ASCII.
            if (nextMode == currMode) {
                cnt ++;
                continue;
            }
            
            //3. a better mode is found
            currMode = nextMode;
            break;
        }
        
        return (cnt - offset);
	}

	/**
	 * Any value in 0..255, or equal to FNC1, stays in C40 without a look-ahead; only other
	 * values trigger one.
	 */
	private int getConsecutiveC40Char(int[] strStream, int offset, int length) {	
	    
        int cnt = offset;
        while(cnt < length) {
            
            //1. check if the charater is really a native character
            if (strStream[cnt] == UserInput.FNC1 ||
                 strStream[cnt] >= 0 && strStream[cnt] <= 255) {
                cnt ++;
                continue;
            }
            
            //2. check if previous 4 chars can be encoded in a much better mode
            int nextMode = processLookAheadTest(strStream, cnt, length);
            if (nextMode == currMode) {
                cnt ++;
                continue;
            }
            
            //3. a better mode is found
            currMode = nextMode;
            break;
        }    
        
        return (cnt - offset);                
	}
    
	/**
	 * Same rule as C40: 0..255 and FNC1 stay in Text.
	 */
	private int getConsecutiveTextChar(int[] strStream, int offset, int length) {	
	    
        int cnt = offset;
        while(cnt < length) {
            
            //1. check if the charater is really a native character
            if (strStream[cnt] == UserInput.FNC1 ||
                 strStream[cnt] >= 0 && strStream[cnt] <= 255) {
                cnt ++;
                continue;
            }
            
            //2. check if previous 4 chars can be encoded in a much better mode
            int nextMode = processLookAheadTest(strStream, cnt, length);
            if (nextMode == currMode) {
                cnt ++;
                continue;
            }
            
            //3. a better mode is found
            currMode = nextMode;
            break;
        }    
        
        return (cnt - offset);                
	}

	/**
	 * On the first non-native value the mode must change: to the look-ahead choice, or to ASCII if
	 * the look-ahead returns X12 again.
	 */
	private int getConsecutiveX12Char(int[] strStream, int offset, int length) {	
	    
        int cnt = offset;
        while(cnt < length) {
            
            //1. check if the charater is really a native character
            if (isNativeX12(strStream[cnt])) {
                cnt ++;
                continue;
            }
            
            //2. check if previous 4 chars can be encoded in a much better mode
            int nextMode = processLookAheadTest(strStream, cnt, length);
            
            //3. switch to the better mode, or fall back to ascii
            currMode = ( nextMode != currMode ) ? nextMode : 1;
            break;
        }    
        
        return (cnt - offset);                
	}	

	/**
	 * Same rule as X12, using EDIFACT's native range 32..94.
	 */
	private int getConsecutiveEDIFACTChar(int[] strStream, int offset, int length) {	
	    
        int cnt = offset;
        while(cnt < length) {
            
            //1. check if the charater is really a native character
            if (isNativeEDIFACT(strStream[cnt])) {
                cnt ++;
                continue;
            }
            
            //2. check if previous 4 chars can be encoded in a much better mode
            int nextMode = processLookAheadTest(strStream, cnt, length);
            
            //3. switch to the better mode, or fall back to ascii
            currMode = (nextMode != currMode) ? nextMode : 1;
            break; 
        }    
        
        return (cnt - offset);                
	}
    
	/**
	 * Only 0..255 stays in Base 256; unlike C40 and Text, FNC1 ends the run here.
	 */
	private int getConsecutiveBase256Char(int[] strStream, int offset, int length) {	
	    
        int cnt = offset;
        while(cnt < length) {
            
            //1. check if the charater is really a native character
            if (strStream[cnt] >= 0 && strStream[cnt] <= 255) {
                cnt ++;
                continue;
            }
            
            //2. check if previous 4 chars can be encoded in a much better mode
            int nextMode = processLookAheadTest(strStream, cnt, length);
            
            //3. switch to the better mode, or fall back to ascii
            currMode = (nextMode != currMode) ? nextMode : 1;
            break; 
        }    
        
        return (cnt - offset);                
	}
    
    /** 
    * Look ahead to find out an optimized mode for current position
    */
    private int processLookAheadTest(int[] strStream, int offset, int length) {

        // Costs are counted in codewords. From ASCII, every other mode starts with one codeword
        // for its latch (1.25 for Base 256); the branch below replaces these when already in
        // another mode.
        float cntASCII		= 0.0f;
        float cntC40		= 1.0f;
        float cntText		= 1.0f;
        float cntX12		= 1.0f;
        float cntEDF		= 1.0f;
        float cntB256 	    = 1.25f;
        
        int []count;
        
        float tmp;
        
        // obtain cost of coding the current character in other mode
        if (currMode != 1) {
            
            // Outside ASCII, leaving costs one more codeword. The current mode gets 0 below
            // because it needs no latch.
            cntASCII = 1.0f;
            cntC40   = 2.0f;
            cntText  = 2.0f;
            cntX12   = 2.0f;
            cntEDF   = 2.0f;
            cntB256  = 2.25f;
            
            switch (currMode) {
                
                case 2:
                cntC40 = 0.0f; break;
                    
                case 3:
                cntText = 0.0f; break;
                    
                case 4:
                cntX12 = 0.0f; break;
                    
                case 5:
                cntEDF = 0.0f; break;
                    
                case 6:
                cntB256 = 0.0f; break;
                    
                default:
                break;
                
            }
            
        }
        
        int readPos = offset;        
        
        while (readPos < length) {
            
            //1. check each character for each mode
            int currCharVal = strStream[readPos++];
            if (isDigitCharacter(currCharVal)) {
                // Two digits share one ASCII codeword, so each digit costs half.
                cntASCII += 0.5f;
            } else if (isExtendedASCII(currCharVal)) {
                cntASCII = (float)Math.ceil(cntASCII) + 2.0f;
            } else {
                cntASCII = (float)Math.ceil(cntASCII) + 1.0f;
            }
            
            // C40, Text and X12 pack three values into two codewords, so a native value costs 2/3
            // and shifted values cost more.
            if (isNativeC40(currCharVal)) {
                cntC40 += 2.0f / 3.0f;
            } else if (isExtendedASCII(currCharVal)) {
                cntC40 += 8.0f / 3.0f;
            } else {
                cntC40 += 4.0f / 3.0f;
            }    
            
            if (isNativeText(currCharVal)) {
                cntText += 2.0f / 3.0f;
            } else if (isExtendedASCII(currCharVal)) {
                cntText += 8.0f / 3.0f;
            } else {
                cntText += 4.0f / 3.0f;
            }    
            
            if (isNativeX12(currCharVal)) {
                cntX12 += 2.0f / 3.0f;
            } else if (isExtendedASCII(currCharVal)) {
                cntX12 += 13.0f / 3.0f;
            } else {
                cntX12 += 10.0f / 3.0f;
            }                    
            
            if (isNativeEDIFACT(currCharVal)) {
                // EDIFACT packs four values into three codewords, so each native value costs 3/4.
                cntEDF += 3.0f / 4.0f;
            } else if (isExtendedASCII(currCharVal)) {
                cntEDF += 17.0f / 4.0f;
            } else {
                cntEDF += 13.0f / 4.0f;
            }    
            
            // Base 256 costs one codeword per value, but four for FNC1.
            if (currCharVal == UserInput.FNC1 ){
                cntB256 += 4.0f;
            } else {
                cntB256 += 1.0f;
            }       
            
            // 2. check which one is better than others
            if ( (readPos - offset) >= 4) {
                
                // Decisions start once at least 4 values are read. A mode must beat the others by
                // a full codeword, and ASCII wins ties (<=). Example from ASCII with "1234": ASCII
                // 2.0, C40/Text/X12 3.67, EDIFACT 4.0, Base 256 5.25; 2.0 + 1 <= all of them, so 1
                // is returned.
                if ((tmp = cntASCII + 1.0f) <= cntC40 && 
                    tmp <= cntText  && 
                    tmp <= cntX12   && 
                    tmp <= cntEDF   && 
                    tmp <= cntB256)    {
                    
                    return 1;
                }
                
                if ((tmp = cntB256 + 1.0f) <= cntASCII && 
                    tmp < cntC40    && 
                    tmp < cntText   && 
                    tmp < cntX12    && 
                    tmp < cntEDF)     {
                    return 6;
                }
                
                if ((tmp = cntEDF + 1.0f) < cntASCII && 
                    tmp < cntC40   && 
                    tmp < cntText  && 
                    tmp < cntX12   && 
                    tmp < cntB256)     {
                    
                    return 5;
                }
                
                if ((tmp = cntText + 1.0f) < cntASCII && 
                    tmp < cntC40   && 
                    tmp < cntX12   && 
                    tmp < cntEDF   && 
                    tmp < cntB256)     {
                    
                    return 3;
                }
                
                if ((tmp = cntX12 + 1.0f) < cntASCII && 
                    tmp < cntC40   && 
                    tmp < cntText  && 
                    tmp < cntEDF   && 
                    tmp < cntB256 )     {
                    
                    return 4;
                }
                
                if ((tmp = cntC40 + 1.0f) < cntASCII && 
                    tmp < cntText  && 
                    tmp < cntEDF   && 
                    tmp < cntB256  && 
                    tmp <= cntX12)     {
                    
                    return 2;
                }
                
            }
            
        }
        
        // Reached only when the input ends before a clear winner. Costs are rounded up to whole
        // codewords and compared without the one-codeword margin. ASCII wins ties, and C40 is
        // returned when no other mode is strictly lowest.
        count = new int[6];
        count[0] = (int) Math.ceil(cntASCII);
        count[1] = (int) Math.ceil(cntC40);
        count[2] = (int) Math.ceil(cntText);
        count[3] = (int) Math.ceil(cntX12);
        count[4] = (int) Math.ceil(cntEDF);
        count[5] = (int) Math.ceil(cntB256);

        if(count[0] <= count[1] && count[0] <= count[2] && count[0] <= count[3] && count[0] <= count[4] && count[0] <= count[5]){
            return 1;
        }

        if (count[5] < count[0] && count[5] < count[1] && count[5] < count[2] && count[5] < count[3] && count[5] < count[4]) {
            return 6;
        }

        if (count[4] < count[0] && count[4] < count[1] && count[4] < count[2] && count[4] < count[3] && count[4] < count[5]) {
            return 5;
        }

        if (count[2] < count[0] && count[2] < count[1] && count[2] < count[3] && count[2] < count[4] && count[2] < count[5]) {
            return 3;
        }

        if (count[3] < count[0] && count[3] < count[1] && count[3] < count[2] && count[3] < count[4] && count[3] < count[5]) {
            return 4;
        }

        return (2);
    }    
    
    
    /**
    * Determines whether the data character is a digit [0..9].
    */
    private boolean isDigitCharacter(int aCharVal) {
        if (aCharVal >= 0x30 && aCharVal <= 0x39) {
            return (true);
        }
        return (false);
    }
    
    /**
    * Determines whether the data character is an extended [128..255].
    */
    private boolean isExtendedASCII(int aCharVal) {
        if (aCharVal >= 0x80 && aCharVal <= 0xFF) {
            return (true);
        }
        return (false);
    }
    
    /**
	* Determines whether the data character is an C40 native character [A..Z 0..9 (space)].
    */
    private boolean isNativeC40(int aCharVal) {
        if ( (aCharVal >= 0x30 && aCharVal <= 0x39) || 
             (aCharVal >= 0x41 && aCharVal <= 0x5A) ||
             (aCharVal == 0x20) ) {
            return (true);
        }
        return (false);
    }
    
    /**
	* Determines whether the data character is an TEXT native character [a..z 0..9 (space)].
    */
    private boolean isNativeText(int aCharVal) {
        if ( (aCharVal >= 0x30 && aCharVal <= 0x39) ||
             (aCharVal >= 0x61 && aCharVal <= 0x7A) || 
             (aCharVal == 0x20) ) 
        {
            return (true);
        }
        return (false);
    }

    /**
	* Determines whether the data character is an X12 native character [A..Z 0..9 (space) 13 42 62]
    */
    private boolean isNativeX12(int aCharVal) {
        if ( (aCharVal >= 0x30 && aCharVal <= 0x39) ||
             (aCharVal >= 0x41 && aCharVal <= 0x5A) ||
             (aCharVal == 0x20 || aCharVal == 0x0D  ||
             aCharVal == 0x2A  || aCharVal == 0x3E) ) 
        {
            return (true);
        }
        return (false);
    }    
    
    /**
	* Determines whether the data character is an EDIFACT native character [32..94] 
    */
    private boolean isNativeEDIFACT(int aCharVal) {
        if (aCharVal >= 0x20 && aCharVal <= 0x5E) {
            return (true);
        }
        return (false);
    }
    
	private void appendCodeword(int codewordVal) {
		// Throws ArrayIndexOutOfBoundsException once values is full.
		values[length++] = codewordVal;
	}

    /**
	* append an array of codewords to the ones already encoded
    */
	private void appendCodewords(int[] codewordVals, boolean isAll) {
        // With isAll false, element 0 is read as the count and elements 1..count are appended;
        // element 0 itself is never appended.
        if ( isAll ) {
            for(int i = 0; i < codewordVals.length; i++) {
                appendCodeword(codewordVals[i]);
            }            
        } else {
            for(int i = 1; i <= codewordVals[0]; i++) {
                appendCodeword(codewordVals[i]);
            }
        }
	}
    
}
