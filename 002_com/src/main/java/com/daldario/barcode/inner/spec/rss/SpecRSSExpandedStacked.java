/*
 * Lays out an RSS Expanded Stacked symbol as a module grid. convertCodeword has RSSExpandedEncoder
 * encode the message with segmentWidth segments per row, and translate2D turns the element widths
 * into rows of AbstractBar. Symbol rows sit at every fourth grid row, with three separator rows
 * between each pair of them. When segmentWidth is a multiple of 4, odd rows run right to left. No
 * checksum is added, and the one-dimensional translate returns null.
 */
package com.daldario.barcode.inner.spec.rss;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.BasicSpec;
import com.daldario.barcode.inner.spec.util.UtilFun;

/**
 * The SpecRSSExpandedStacked class controls the process and the format of
 * the Expanded Stacked barcode.
 */
public class SpecRSSExpandedStacked extends BasicSpec 
{
	private static int MODULE_PER_CHARACTER = 17;
	private static int MODULE_PER_FINDER_PATTERN = 15;
	/**
	 * 17 + 15 + 17 = 49 modules per segment pair; this sizes the grid width in translate2D.
	 */
	private static int MODULE_PER_SEGMENT_PAIR = 49;
	private static int N_BAR = 1;
	private static int N_SPACE = 1;
	private static int[] ENCODE_START = new int[] { N_SPACE, N_BAR };
	private static int[] ENCODE_STOP = new int[] { N_SPACE, N_BAR };
	
	
	/**
	 * An element's cell value is the parity of its index, so even-indexed elements are spaces (0)
	 * and odd ones bars (1); UNUSED_MODULE marks cells past the end of a short last row.
	 */
	private static int BAR_MODULE = 1;
	private static int SPACE_MODULE = 0;
	private static int UNUSED_MODULE = 2;
	
	/**
	 * Segments per symbol row; setSegmentWidth keeps it even and within 2 to 20.
	 */
	private int segmentWidth;
	
	public SpecRSSExpandedStacked() 
	{
		type = 53;
		typeTwoWidth = false;
		
		featureChecksum = FEATURE_UNSUPPORTED;
		featureQuietZone = FEATURE_OPTIONAL;
		featureBearerBar = FEATURE_UNSUPPORTED;
		featureHRI = FEATURE_OPTIONAL;
		
		quietZoneType = 0;
		bearerBarType = 0;
		
		segmentWidth = 2;
	}
	
	@Override
	protected boolean validate(int aCharVal) 
	{
		if (aCharVal >= 0 && aCharVal <= 127)
			return true;
		return false;
	}
	
	@Override
	public final int[] validate(int[] srcValSeq) 
	{
		srcValSeq = UserInput.filterFunctionCharacter(srcValSeq);
		return srcValSeq;
	}
	
	@Override
	public int[] convertCodeword(UserInput userInput) 
	{
		return RSSExpandedEncoder.encodeMessage(userInput.getValidMsgValSeq(true), (type == 53) ? segmentWidth : 0);
	}
	
	@Override
	public int[] appendCheckSum(int[] codewordSeq) 
	{
		return codewordSeq;
	}
	
	@Override
	public AbstractBar[] translate(int[] codewordSeq) 
	{
		return null;
	}
	
	@Override
	public AbstractBar[][] translate2D(int[] codewordSeq) 
	{
		if(codewordSeq == null || codewordSeq.length == 0)
			return null;

		// Rows for codewordSeq.length + 1 segments, rounded up: width 4 with 5 codewords gives 6/4
		// = 1 plus a partial row, so 2 rows and 2*4-3 = 5 grid rows.
		int rowNum = (codewordSeq.length + 1) / segmentWidth;
		boolean lastRowIsPartial = ((codewordSeq.length + 1)% segmentWidth != 0);
		if (lastRowIsPartial)
			rowNum++;
		int totalRowNum = rowNum * 4 - 3;
		// For width 4 there are 2*49+4 = 102 columns, and calculateBarNumber gives 46, so each
		// symbol row takes 42 entries of elementWidths.
		int barNum = (segmentWidth/2) * MODULE_PER_SEGMENT_PAIR + 4;
		int elementPerRow = calculateBarNumber(segmentWidth);
		
		AbstractBar[][] result = new AbstractBar[totalRowNum][barNum];
		int[][] bitMatrix = new int[totalRowNum][barNum];
		for (int i = 0; i < result.length; i++) {
			result[i] = new AbstractBar[barNum];
			for(int j=0;j<result[i].length;j++) {
				result[i][j] = new AbstractBar();
			}
			bitMatrix[i] = new int[barNum];
			for (int j = 0; j < barNum; j++)
				bitMatrix[i][j] = UNUSED_MODULE;
				
		}
		int []elementWidths = RSSExpandedEncoder.getSymbolElementWidths(codewordSeq);
		
		for(int i=0;i<rowNum;i++) {
			boolean reverseFlag=false;
			boolean extraLeadingSpace = false;
			if (segmentWidth%4==0)
				reverseFlag = (i%2!=0);
			// A partial last row that would be reversed and holds an odd number of finder patterns
			// is written forward instead, with one extra leading space module.
			if (reverseFlag && i==rowNum-1 && lastRowIsPartial
					&& ((codewordSeq.length + 1) % segmentWidth + 1) / 2 % 2 != 0) {
				// Example: width 4 with 5 codewords makes row 1 reversed and partial, and (6 % 4 +
				// 1) / 2 = 1 is odd, so it is written forward.
				reverseFlag = false;
				extraLeadingSpace = true;
			}
			//Encode Start
			bitMatrix[4*i][0] = (i%2==0)?SPACE_MODULE:BAR_MODULE;
			bitMatrix[4*i][1] = (i%2==0)?BAR_MODULE:SPACE_MODULE;
			// Data starts after the two start-guard modules; even rows open with space then bar,
			// odd rows with bar then space.
			int offset = 2;
			if (extraLeadingSpace) {
				bitMatrix[4*i][0] = SPACE_MODULE;
				bitMatrix[4*i][1] = SPACE_MODULE;
				bitMatrix[4*i][2] = BAR_MODULE;
				offset++;
			}
			// A reversed row runs right to left between its own guards.
			int rowModules = 0;
			// Mirrors the index for reversed rows: the first module lands at rowModules+1 and the
			// last at 2, the same span a forward row fills.
			for(int j=i*(elementPerRow-4);j<(i+1)*(elementPerRow-4) && j<elementWidths.length;j++)
				rowModules += elementWidths[j];
			for(int j=0;j<elementPerRow - 4;j++) {
				if (i*(elementPerRow-4)+j >= elementWidths.length)
					continue;
				int elementOffset = i*(elementPerRow-4)+j; 
				for(int k=0;k<elementWidths[elementOffset];k++) {
					int moduleIdx = (!reverseFlag)? (offset++): (rowModules+3-(offset++));
					bitMatrix[4*i][moduleIdx] = elementOffset%2;
					// The separator rows directly below and above take the inverse of each symbol
					// module.
					if (i!=rowNum-1) {
						bitMatrix[4*i+1][moduleIdx] = (bitMatrix[4*i][moduleIdx] == SPACE_MODULE)?BAR_MODULE:SPACE_MODULE;
					}
					if (i!=0) {
						bitMatrix[4*i-1][moduleIdx] = (bitMatrix[4*i][moduleIdx] == SPACE_MODULE)?BAR_MODULE:SPACE_MODULE;
					}
					// For elements at offsets 8, 10 and 32 within each block of 42, the adjacent
					// separator modules instead alternate from the previous separator module,
					// taken in writing direction.
					if (elementOffset%42 == 8 || elementOffset %42 == 10 || elementOffset%42==32) {
						int prevModuleIdx = (!reverseFlag)?(moduleIdx-1):(moduleIdx+1);
						if (i!=rowNum-1) {
							bitMatrix[4*i+1][moduleIdx] = (bitMatrix[4*i+1][prevModuleIdx] == SPACE_MODULE)?BAR_MODULE:SPACE_MODULE;
						}
						if (i!=0) {
							bitMatrix[4*i-1][moduleIdx] = (bitMatrix[4*i-1][prevModuleIdx] == SPACE_MODULE)?BAR_MODULE:SPACE_MODULE;
						}
					}
				}
			}
			// Over the extra leading space, the separator above keeps five light modules.
			if (extraLeadingSpace)
				bitMatrix[4*i-1][4] = SPACE_MODULE;
			// The end guard fills offset and offset+1, chosen from the cell just before it and the
			// row's parity; offset ends on the final guard module.
			if (i%2==0) {
				if (bitMatrix[4*i][offset-1]==BAR_MODULE) {
					bitMatrix[4*i][offset++] = SPACE_MODULE;
					bitMatrix[4*i][offset] = BAR_MODULE;
				} else {
					bitMatrix[4*i][offset++] = BAR_MODULE;
					bitMatrix[4*i][offset] = SPACE_MODULE;
				}
			} else {
				if (bitMatrix[4*i][offset-1] == SPACE_MODULE) {
					bitMatrix[4*i][offset++] = BAR_MODULE;
					bitMatrix[4*i][offset] = SPACE_MODULE;
				} else {
					bitMatrix[4*i][offset++] = SPACE_MODULE;
					bitMatrix[4*i][offset] = BAR_MODULE;
				}
			}
			// A short last row leaves cells after its end guard marked unused.
			if (i==rowNum-1) {
				for(int j=offset+1;j<barNum;j++)
					bitMatrix[4*i][j] = UNUSED_MODULE;
			}
			
			assignBarValue(result[i*4],0,bitMatrix[4*i],false);
		}
		
		for(int i=0;i<rowNum-1;i++) {
			
			for(int j=0;j<barNum;j++) {
				// Columns 4 to barNum-5 of the middle separator row alternate space and bar; the
				// four columns at each edge of all three separator rows are spaces.
				if (j>=4 && j<barNum-4) {
					bitMatrix[4*i+2][j] = (j%2==0)?SPACE_MODULE:BAR_MODULE;
					// Where the next symbol row is unused, the four modules before j, the last
					// of that row, are cleared. j is at least 4 here, so j-1-k never goes negative.
					if (bitMatrix[4*i+4][j] == UNUSED_MODULE) {
						for(int k=0;k<4;k++)
							bitMatrix[4*i+3][j-1-k] = SPACE_MODULE;
					}
				} else {
					bitMatrix[4*i+1][j] = SPACE_MODULE;
					bitMatrix[4*i+2][j] = SPACE_MODULE;
					bitMatrix[4*i+3][j] = SPACE_MODULE;
				}
			}
			// Only separator rows get module height 1 here; symbol rows pass isSeperator false, so
			// their height is not set.
			assignBarValue(result[i*4+1], 0, bitMatrix[4*i+1], true);
			assignBarValue(result[i*4+2], 0, bitMatrix[4*i+2], true);
			assignBarValue(result[i*4+3], 0, bitMatrix[4*i+3], true);
		}
		
		return result;
	}
	
	private int calculateBarNumber(int symbolNum) 
	{
		int finderPatternNum = symbolNum/2;
		return symbolNum * 8 + finderPatternNum * 5 + 2 + 2;
	}
	
	/**
	 * Maps BAR_MODULE to type 0 and both space and unused cells to type 1, each one module wide,
	 * and returns the index after the last cell.
	 */
	private int assignBarValue(AbstractBar[] target, int startId, int[] src, boolean isSeperator) 
	{
		int tmpId = startId;
		for(int i=0;i<src.length;i++) {
			if (src[i]==BAR_MODULE)
				target[tmpId].setType(0);
			else
				target[tmpId].setType(1);
			
			target[tmpId].setModuleWidth(1.0F);
			if(isSeperator) {
				target[tmpId].setModuleHeight(1.0F);
			}
			target[tmpId].setInterval(false);
			tmpId++;
		}
		return tmpId;
	}
		
	//Used to print text
	@Override
	public PaintableText[] convertToHRI(int[] msgSeqVal, boolean hasChecksum) 
	{
		// Produces one text line; since appendCheckSum returns its input unchanged, the text is
		// the message as given.
		PaintableText[] result = new PaintableText[1];
		result[0] = new PaintableText();
		
		if (hasChecksum && showCheckSumChar) {
			msgSeqVal = appendCheckSum(msgSeqVal); 
		}
		result[0].textStr=UtilFun.convertToString(msgSeqVal);
		result[0].distanceY = textMarginInPixel;
		
		return result;
	}
	
	public int getSegmentWidth() {
		return segmentWidth;	
	}
	
	/**
	 * Odd widths and widths outside 2 to 20 are ignored, and the old value stays.
	 */
	public void setSegmentWidth(int segmentWidth) {
		if (segmentWidth < 2 || segmentWidth >  20)
			return;
		if (segmentWidth %2!=0 )
			return;
		this.segmentWidth = segmentWidth;	
	}
}
