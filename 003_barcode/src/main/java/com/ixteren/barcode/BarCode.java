package com.ixteren.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Holds barcode settings and builds a fresh BarcodeSymbologyInner on every draw. The
 * generated-size getters depend on the last one built.
 */
public class BarCode implements Serializable, IBarCode{


	private  int symbology ;
	
	private String codeToEncode ;
	private String supplementCode ;
	private boolean checksumEnabled ;
	protected int barcodeUnit;
	private float X;
	private float Y;
	protected float leftMargin;
	protected float rightMargin;
	protected float topMargin;
	protected float bottomMargin;
	protected int dpi;
	protected int orientation;
	protected float barcodeWidth;
	protected float barcodeHeight;

    private boolean displayText;
    private Font textFont;
    
    private boolean displayStartStop;
    private float wideNarrowRatio;
    private int bearerBar;
	
    protected boolean tildeEnabled = false;
    protected int eci ;
    protected int fnc1;
    
    protected int applicationIndicator;
    
    private int dataMatrixDataMode;
    private int dataMatrixFormatMode;
    
    private int qrCodeDataMode;
    private int qrCodeEcl;
    private int qrCodeVersion;
    
    
    private int pdf417DataMode;
    private int pdf417Ecl;
    private int pdf417RowCount;
    private int pdf417ColumnCount;
    private boolean pdf417Truncated;
    private float pdf417XtoYRatio;
    
    
    private boolean groupEnabled;
    private int groupItemCount;
    private int groupItemId;
    private int groupId;
    
	private BarcodeSymbologyInner innerBarcode;
	
	public BarCode() {
		super();
		this.symbology = 7;
		this.eci = 3;
		this.fnc1 = 0;
		this.applicationIndicator = 0;
		
		this.barcodeUnit = 0;
		this.bottomMargin = 0f;                    
		this.topMargin = 0f;                   
		this.rightMargin = 0f;                
		this.leftMargin = 0f;                 
		this.dpi = 72;                    
		this.orientation = 0;             
		this.barcodeWidth = 0f;             
		this.barcodeHeight = 0f;
		this.innerBarcode = null;
		
	    // This replaces the 7 set above, so a new instance starts at -1. That value falls to the
	    // linear branch in constructBarcodeInner and to the default case in convert2InnerType, so
	    // it renders with inner type 22, the same as symbology 7.
	    this.symbology = -1;

	    this.codeToEncode = "";
	    this.supplementCode = "";
	    this.checksumEnabled = false;
	    this.bearerBar = 0;
	    

	    this.displayText = true;
	    
	    this.textFont = new Font("Arial", Font.PLAIN, 11);

	    this.X = 2;
	    this.Y = 75;
	    
	    this.dataMatrixDataMode = 0;
	    this.dataMatrixFormatMode = 0;
	    this.groupEnabled = false;
	    this.groupId = 0;
	    this.groupItemCount = 0;
	    this.groupItemId = 0;
	    
	    this.qrCodeDataMode = 0;
	    this.qrCodeEcl = 0;
	    this.qrCodeVersion = 1;
	    
	    this.pdf417DataMode = 1;
	    this.pdf417Ecl = 2;
	    this.pdf417RowCount = 3;
	    this.pdf417ColumnCount = 5;
	    this.pdf417Truncated = false;
	    // Makes the default PDF417 row height three times X.
	    this.pdf417XtoYRatio = 0.333333f;
	    
	    this.displayStartStop = true;
	    this.wideNarrowRatio = 2;

	}
	
	protected BarcodeSymbologyInner constructBarcodeInner(){
		// Ids 201, 202 and 203 each get their own 2D builder. Every other value, including unknown
		// ones, is built as a linear barcode.
		if(this.symbology == 202){
			return constructDataMatrixBarcodeInner();
		}else if(this.symbology == 201){
			return constructQRCodeBarcodeInner();
		}else if(this.symbology == 203){
			return constructPDF417BarcodeInner();
		}else{
			
			// The supplement code, checksum, text display, start/stop text and wide/narrow ratio
			// are set only on linear barcodes.
			BarcodeSymbologyInner linear = new BarcodeSymbologyInner();
			linear.setType( convert2InnerType(this.symbology) );
			linear.setData(this.codeToEncode);
			linear.setSData(supplementCode);
			linear.setAddCheckSum(checksumEnabled);
			// bearer bars are only applied to symbology 24
			if(this.symbology == 24){
				linear.setBearerBar(this.bearerBar);
				// For symbology 24 the bearer bar thickness follows the module width X in both
				// directions.
				linear.setBearerBarHori(this.X);
				linear.setBearerBarVert(this.X);
			}else
				linear.setBearerBar(0);
			linear.setShowText(this.displayText);
			linear.setTextFont(this.textFont);
			linear.setBarWidth(this.X);
			linear.setBarHeight(this.Y);
			linear.setShowStartStopInText(this.displayStartStop);
			linear.setN(this.wideNarrowRatio);
			
			// Applies the settings shared by all four builders: tilde, ECI, FNC1, application
			// indicator, unit, margins, resolution, rotation and size.
			setBarcodeInnerBasicSetting(linear);
			return linear;
		}
	}
	
	/*
	 * Maps the public symbology id to the inner library's type id.
	 */
	private int convert2InnerType(int outType){
		// The mapping is not a fixed offset. For example, 1 becomes 0, 7 becomes 22, 17 becomes 26
		// and 19 becomes 46. Any id not listed, including the constructor's -1, maps to 22. The 2D
		// ids 201 to 203 map to the same values their dedicated builders pass to setType.
		switch(outType){
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 2;
		case 4:
			return 3;
		case 5:
			return 4;
		case 6:
			return 5;
		case 7:
			return 22;
		case 8:
			return 23;
		case 9:
			return 24;
		case 10:
			return 25;
		case 11:
			return 7;
		case 12:
			return 8;
		case 13:
			return 9;
		case 14:
			return 10;
		case 15:
			return 11;
		case 16:
			return 12;
		case 17:
			return 26;
		case 18:
			return 13;
		case 19:
			return 46;
		case 20:
			return 14;
		case 21:
			return 15;
		case 22:
			return 16;
		case 23:
			return 47;
		case 24:
			return 18;
		case 25:
			return 19;
		case 26:
			return 20;
		case 27:
			return 21;
		case 28:
			return 31;
		case 29:
			return 32;
		case 30:
			return 33;
		case 31:
			return 34;
		case 32:
			return 35;
		case 33:
			return 36;
		case 34:
			return 37;
		case 35:
			return 38;
		case 36:
			return 39;
		case 37:
			return 40;
		case 38:
			return 41;
		case 39:
			return 42;
		case 40:
			return 43;
		case 41:
			return 44;
		case 42:
			return 45;
		case 201:
			return 103;
		case 202:
			return 102;
		case 203:
			return 101;
			
		default:
			return 22;
		}
	}
	
	/*
	 * Output the barcode to output stream.
	 * 
	 */
	public boolean draw(OutputStream outputStream) throws Exception{
		// Each draw builds a new inner barcode from the current fields. Setter calls made after a
		// draw therefore take effect on the next draw.
		innerBarcode = constructBarcodeInner();
		return innerBarcode.renderBarcode(outputStream);
	}
	/*
	 * Output the barcode to BufferedImage.
	 * 
	 */
	public java.awt.image.BufferedImage draw() throws Exception{
		innerBarcode = constructBarcodeInner();
		return innerBarcode.renderBarcode();
	}
	/*
	 * Output the barcode to bytes.
	 * 
	 */
	public byte[] drawOutputAsBytes()throws Exception{
		innerBarcode = constructBarcodeInner();
		// The whole image is buffered in memory before it is returned as bytes.
		java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream();
		if(draw(outputStream)){
			//output to bytes
			return outputStream.toByteArray();
		}else{
			// A render that returns false yields null, not an empty array.
			return null;
		}
	}
	
	/*
	 * Output the barcode to a file.
	 * 
	 */
	public boolean draw(String filename) throws Exception{
		innerBarcode = constructBarcodeInner();
		return innerBarcode.renderBarcode(filename);
	}
	
	/*
	 * Draw the barcode to a supplied Graphics object
	 * 
	 */
	public void draw(Graphics2D g, Rectangle2D rectangle) throws Exception{
		innerBarcode = constructBarcodeInner();
		innerBarcode.renderBarcode(g, rectangle);
	}
	
	/**
	 * Reads only fields, so it can run at any point before rendering. Margins are passed both on
	 * their own and subtracted from the size.
	 */
	private void setBarcodeInnerBasicSetting(BarcodeSymbologyInner barcode){
		barcode.setProcessTilde(tildeEnabled);
		barcode.setEci(eci);
		barcode.setFnc1Mode(fnc1);
		barcode.setApplicationIndicator(applicationIndicator);
		barcode.setUOM(barcodeUnit == 1 ? 2 : barcodeUnit == 2 ? 1 : barcodeUnit);
		barcode.setLeftMargin(leftMargin);
		barcode.setRightMargin( rightMargin );
		barcode.setTopMargin( topMargin);
		barcode.setBottomMargin(bottomMargin);
		barcode.setResolution(dpi);
		barcode.setRotate(orientation);
		// The inner library receives the size with the margins already subtracted. For example,
		// width 200 with left and right margins of 10 passes 180. With the default size of 0 and
		// nonzero margins, the value passed is negative.
		barcode.setBarcodeWidth(barcodeWidth - leftMargin - rightMargin);
		barcode.setBarcodeHeight(barcodeHeight - topMargin - bottomMargin);
	}
	
	private BarcodeSymbologyInner constructDataMatrixBarcodeInner(){
		BarcodeSymbologyInner dataMatrix = new BarcodeSymbologyInner();
		dataMatrix.setType(102);
		dataMatrix.setData(this.codeToEncode);
		dataMatrix.setDataMode(dataMatrixDataMode);
		dataMatrix.setFormatMode(this.dataMatrixFormatMode);

		dataMatrix.setStructuredAppend(groupEnabled);
		dataMatrix.setSymbolCount(groupItemCount);
		dataMatrix.setSymbolIndex(groupItemId);
		dataMatrix.setFileID(groupId);
		
		// DataMatrix modules are square: Y is not used, and the height equals X.
		dataMatrix.setBarWidth(X);
		dataMatrix.setBarHeight(X);
		
		setBarcodeInnerBasicSetting(dataMatrix);
		
		return dataMatrix;
	}
	
	private BarcodeSymbologyInner constructQRCodeBarcodeInner(){
		BarcodeSymbologyInner qrCode = new BarcodeSymbologyInner();
		qrCode.setType(103);
		qrCode.setData(this.codeToEncode);
		
		qrCode.setDataMode(this.qrCodeDataMode);
		qrCode.setEcl(this.qrCodeEcl);
		
		qrCode.setStructuredAppend(groupEnabled);
		qrCode.setSymbolCount(groupItemCount);
		qrCode.setSymbolIndex(groupItemId);
		// QR code passes groupId as parity. DataMatrix passes the same field as a file ID, and
		// PDF417 passes it as the macro file index.
		qrCode.setParity(groupId);
		
		qrCode.setVersion(qrCodeVersion);
		
		// QR code modules are square as well, with the height taken from X and Y not used.
		qrCode.setBarWidth(X);
		qrCode.setBarHeight(X);
		
		setBarcodeInnerBasicSetting(qrCode);
		
		return qrCode;
	}
	
	/*
	 * Set the Kanji data for QR code.
	 * 
	 * binaryData: the Kanji code character array; each value is
	 * written as "~9" followed by the number.
	 * 
	 */
	public void setQRCodeKanjiData(int[] binaryData){
		// A null array returns early and leaves codeToEncode unchanged. An empty array sets it to
		// "". Any other array replaces the existing data. For example, {12, 345} becomes
		// "~912~9345", with no separator between entries.
		StringBuffer buf = new StringBuffer();
		if(binaryData ==null)
			return;
		for(int i = 0; i < binaryData.length;i++){
			buf.append("~9").append(binaryData[i]);
		}
		this.codeToEncode = buf.toString();
	}
	
	private BarcodeSymbologyInner constructPDF417BarcodeInner(){
		BarcodeSymbologyInner pdf417 = new BarcodeSymbologyInner();
		pdf417.setType(101);
		pdf417.setData(this.codeToEncode);
		
		pdf417.setDataMode(this.pdf417DataMode);
		pdf417.setEcl(this.pdf417Ecl);
		pdf417.setRowCount(this.pdf417RowCount);
		pdf417.setColumnCount(this.pdf417ColumnCount);
		pdf417.setTruncated(this.pdf417Truncated);
		
		pdf417.setMacro(groupEnabled);
		pdf417.setMacroSegmentIndex(groupItemId);
		pdf417.setMacroSegmentCount(groupItemCount);
		pdf417.setMacroFileIndex(groupId);
		
		pdf417.setBarWidth(X);
		// The PDF417 row height is derived from X and the ratio. With the defaults X = 2 and ratio
		// 0.333333, the height is about 6.000006, three times the module width. A ratio of 0 gives
		// float division by zero, which yields Infinity rather than an exception.
		pdf417.setBarHeight(X/this.pdf417XtoYRatio);
		
		setBarcodeInnerBasicSetting(pdf417);
		
		return pdf417;
	}
	
	public boolean isTildeEnabled() {
		return tildeEnabled;
	}

	public void setTildeEnabled(boolean tildeEnabled) {
		this.tildeEnabled = tildeEnabled;
	}

	public int getEci() {
		return eci;
	}

	public void setEci(int eci) {
		this.eci = eci;
	}

	public int getFnc1() {
		return fnc1;
	}

	public void setFnc1(int func1Mode) {
		this.fnc1 = func1Mode;
	}

	public int getApplicationIndicator() {
		return applicationIndicator;
	}

	public void setApplicationIndicator(int applicationIndicator) {
		this.applicationIndicator = applicationIndicator;
	}

	/**
	 * @return the barcodeUnit
	 */
	public int getUOM() {
		return barcodeUnit;
	}

	/**
	 * @param uom the barcodeUnit to set
	 */
	public void setUOM(int uom) {
		barcodeUnit = uom;
	}

	/**
	 * @return the leftMargin
	 */
	public float getLeftMargin() {
		return leftMargin;
	}

	/**
	 * @param leftMargin the leftMargin to set
	 */
	public void setLeftMargin(float leftMargin) {
		this.leftMargin = leftMargin;
	}

	/**
	 * @return the rightMargin
	 */
	public float getRightMargin() {
		return rightMargin;
	}

	/**
	 * @param rightMargin the rightMargin to set
	 */
	public void setRightMargin(float rightMargin) {
		this.rightMargin = rightMargin;
	}

	/**
	 * @return the topMargin
	 */
	public float getTopMargin() {
		return topMargin;
	}

	/**
	 * @param topMargin the topMargin to set
	 */
	public void setTopMargin(float topMargin) {
		this.topMargin = topMargin;
	}

	/**
	 * @return the bottomMargin
	 */
	public float getBottomMargin() {
		return bottomMargin;
	}

	/**
	 * @param bottomMargin the bottomMargin to set
	 */
	public void setBottomMargin(float bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	/**
	 * @return the dpi
	 */
	public int getDpi() {
		return dpi;
	}

	/**
	 * @param dpi the dpi to set
	 */
	public void setDpi(int dpi) {
		this.dpi = dpi;
	}

	/**
	 * @return the orientation
	 */
	public int getOrientation() {
		return orientation;
	}

	/**
	 * @param orientation the orientation to set
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/**
	 * @return the barcodeHeight
	 */
	public float getBarcodeHeight() {
		return barcodeHeight;
	}

	/**
	 * @param barcodeHeight the barcodeHeight to set
	 */
	public void setBarcodeHeight(float barcodeHeight) {
		this.barcodeHeight = barcodeHeight;
	}

	/**
	 * @return the barcodeWidth
	 */
	public float getBarcodeWidth() {
		return barcodeWidth;
	}

	/**
	 * @param barcodeWidth the barcodeWidth to set
	 */
	public void setBarcodeWidth(float barcodeWidth) {
		this.barcodeWidth = barcodeWidth;
	}

	public float getGeneratedBarcodeImageWidth() {
		// innerBarcode stays null until one of the draw methods has run, so these size getters
		// throw NullPointerException before the first draw. Afterwards they report the most recent
		// draw, not the current settings.
		return innerBarcode.getGeneratedBarcodeImageWidth();
	}

	public float getGeneratedBarcodeImageHeight() {
		return innerBarcode.getGeneratedBarcodeImageHeight();
	}
	
	public int getGeneratedBarcodeImageWidthInPixel(){
		return innerBarcode.getGeneratedBarcodeImageWidthInPixel();
	}
	public int getGeneratedBarcodeImageHeightInPixel(){
		return innerBarcode.getGeneratedBarcodeImageHeightInPixel();
	}

	/**
	 * @return the codeToEncode
	 */
	public String getCodeToEncode() {
		return codeToEncode;
	}

	/**
	 * @param codeToEncode the codeToEncode to set
	 */
	public void setCodeToEncode(String codeToEncode) {
		this.codeToEncode = codeToEncode;
	}

	/**
	 * @return the supplementCode
	 */
	public String getSupplementCode() {
		return supplementCode;
	}

	/**
	 * @param supplementCode the supplementCode to set
	 */
	public void setSupplementCode(String supplementCode) {
		this.supplementCode = supplementCode;
	}

	/**
	 * @return the symbology
	 */
	public int getSymbology() {
		return symbology;
	}

	/**
	 * @param symbology the symbology to set
	 */
	public void setSymbology(int symbology) {
		this.symbology = symbology;
	}

	/**
	 * @return the checksumEnabled
	 */
	public boolean isChecksumEnabled() {
		return checksumEnabled;
	}

	/**
	 * @param checksumEnabled the checksumEnabled to set
	 */
	public void setChecksumEnabled(boolean checksumEnabled) {
		this.checksumEnabled = checksumEnabled;
	}

	/**
	 * @return the bearerBar
	 */
	public int getBearerBar() {
		return bearerBar;
	}

	/**
	 * @param bearerBar the bearerBar to set
	 */
	public void setBearerBar(int bearerBar) {
		this.bearerBar = bearerBar;
	}

	/**
	 * @return the displayText
	 */
	public boolean isDisplayText() {
		return displayText;
	}

	/**
	 * @param displayText the displayText to set
	 */
	public void setDisplayText(boolean displayText) {
		this.displayText = displayText;
	}

	/**
	 * @return the textFont
	 */
	public Font getTextFont() {
		return textFont;
	}

	/**
	 * @param textFont the textFont to set
	 */
	public void setTextFont(Font textFont) {
		this.textFont = textFont;
	}

	/**
	 * @return the x
	 */
	public float getX() {
		return X;
	}

	/**
	 * @param x the x to set
	 */
	public void setX(float x) {
		X = x;
	}

	/**
	 * @return the y
	 */
	public float getY() {
		return Y;
	}

	/**
	 * @param y the y to set
	 */
	public void setY(float y) {
		Y = y;
	}

	/**
	 * @return the displayStartStop
	 */
	public boolean isDisplayStartStop() {
		return displayStartStop;
	}

	/**
	 * @param displayStartStop the displayStartStop to set
	 */
	public void setDisplayStartStop(boolean displayStartStop) {
		this.displayStartStop = displayStartStop;
	}

	/**
	 * @return the wideNarrowRatio
	 */
	public float getWideNarrowRatio() {
		return wideNarrowRatio;
	}

	/**
	 * @param wideNarrowRatio the wideNarrowRatio to set
	 */
	public void setWideNarrowRatio(float wideNarrowRatio) {
		this.wideNarrowRatio = wideNarrowRatio;
	}

	/**
	 * @return the dataMatrixDataMode
	 */
	public int getDataMatrixDataMode() {
		return dataMatrixDataMode;
	}

	/**
	 * @param dataMatrixDataMode the dataMatrixDataMode to set
	 */
	public void setDataMatrixDataMode(int dataMatrixDataMode) {
		this.dataMatrixDataMode = dataMatrixDataMode;
	}

	/**
	 * @return the dataMatrixFormatMode
	 */
	public int getDataMatrixFormatMode() {
		return dataMatrixFormatMode;
	}

	/**
	 * @param dataMatrixFormatMode the dataMatrixFormatMode to set
	 */
	public void setDataMatrixFormatMode(int dataMatrixFormatMode) {
		this.dataMatrixFormatMode = dataMatrixFormatMode;
	}

	/**
	 * @return the groupEnabled
	 */
	public boolean isGroupEnabled() {
		return groupEnabled;
	}

	/**
	 * @param groupEnabled the groupEnabled to set
	 */
	public void setGroupEnabled(boolean groupEnabled) {
		this.groupEnabled = groupEnabled;
	}

	/**
	 * @return the groupItemCount
	 */
	public int getGroupItemCount() {
		return groupItemCount;
	}

	/**
	 * @param groupItemCount the groupItemCount to set
	 */
	public void setGroupItemCount(int groupItemCount) {
		this.groupItemCount = groupItemCount;
	}

	/**
	 * @return the groupItemId
	 */
	public int getGroupItemId() {
		return groupItemId;
	}

	/**
	 * @param groupItemId the groupItemId to set
	 */
	public void setGroupItemId(int groupItemId) {
		this.groupItemId = groupItemId;
	}

	/**
	 * @return the groupId
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return the qrCodeDataMode
	 */
	public int getQrCodeDataMode() {
		return qrCodeDataMode;
	}

	/**
	 * @param qrCodeDataMode the qrCodeDataMode to set
	 */
	public void setQrCodeDataMode(int qrCodeDataMode) {
		this.qrCodeDataMode = qrCodeDataMode;
	}

	/**
	 * @return the qrCodeEcl
	 */
	public int getQrCodeEcl() {
		return qrCodeEcl;
	}

	/**
	 * @param qrCodeEcl the qrCodeEcl to set
	 */
	public void setQrCodeEcl(int qrCodeEcl) {
		this.qrCodeEcl = qrCodeEcl;
	}

	/**
	 * @return the qrCodeVersion
	 */
	public int getQrCodeVersion() {
		return qrCodeVersion;
	}

	/**
	 * @param qrCodeVersion the qrCodeVersion to set
	 */
	public void setQrCodeVersion(int qrCodeVersion) {
		this.qrCodeVersion = qrCodeVersion;
	}

	/**
	 * @return the pdf417DataMode
	 */
	public int getPdf417DataMode() {
		return pdf417DataMode;
	}

	/**
	 * @param pdf417DataMode the pdf417DataMode to set
	 */
	public void setPdf417DataMode(int pdf417DataMode) {
		this.pdf417DataMode = pdf417DataMode;
	}

	/**
	 * @return the pdf417Ecl
	 */
	public int getPdf417Ecl() {
		return pdf417Ecl;
	}

	/**
	 * @param pdf417Ecl the pdf417Ecl to set
	 */
	public void setPdf417Ecl(int pdf417Ecl) {
		this.pdf417Ecl = pdf417Ecl;
	}

	/**
	 * @return the pdf417RowCount
	 */
	public int getPdf417RowCount() {
		return pdf417RowCount;
	}

	/**
	 * @param pdf417RowCount the pdf417RowCount to set
	 */
	public void setPdf417RowCount(int pdf417RowCount) {
		this.pdf417RowCount = pdf417RowCount;
	}

	/**
	 * @return the pdf417ColumnCount
	 */
	public int getPdf417ColumnCount() {
		return pdf417ColumnCount;
	}

	/**
	 * @param pdf417ColumnCount the pdf417ColumnCount to set
	 */
	public void setPdf417ColumnCount(int pdf417ColumnCount) {
		this.pdf417ColumnCount = pdf417ColumnCount;
	}

	/**
	 * @return the pdf417Truncated
	 */
	public boolean isPdf417Truncated() {
		return pdf417Truncated;
	}

	/**
	 * @param pdf417Truncated the pdf417Truncated to set
	 */
	public void setPdf417Truncated(boolean pdf417Truncated) {
		this.pdf417Truncated = pdf417Truncated;
	}

	/**
	 * @return the pdf417XtoYRatio
	 */
	public float getPdf417XtoYRatio() {
		return pdf417XtoYRatio;
	}

	/**
	 * @param pdf417xtoYRatio the pdf417XtoYRatio to set
	 */
	public void setPdf417XtoYRatio(float pdf417xtoYRatio) {
		pdf417XtoYRatio = pdf417xtoYRatio;
	}
}
