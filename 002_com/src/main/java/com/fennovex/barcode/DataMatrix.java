package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.fennovex.barcode.servlet.ParamUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * DataMatrix 2-D BarCode class
 */
public class DataMatrix extends Abstract2DBarcode {
    public static final int M_AUTO = 0;
    public static final int M_ASCII = 1;
    public static final int M_C40 = 2;
    public static final int M_TEXT = 3;
    public static final int M_X12 = 4;
    public static final int M_EDIFACT = 5;
    public static final int M_BASE256 = 6;
	public static final int M_CUSTOMER = 7;    
	
	//The "F" constants name the symbol size in rows x columns.
	
	//square data matrix
    public static final int F_10X10 = 0;
    public static final int F_12X12 = 1;
    public static final int F_14X14 = 2;
    public static final int F_16X16 = 3;
    public static final int F_18X18 = 4;
    public static final int F_20X20 = 5;
    public static final int F_22X22 = 6;
    public static final int F_24X24 = 7;
    public static final int F_26X26 = 8;     
    public static final int F_32X32 = 9;
    public static final int F_36X36 = 10;
    public static final int F_40X40 = 11;
    public static final int F_44X44 = 12;
    public static final int F_48X48 = 13;
    public static final int F_52X52 = 14;
    public static final int F_64X64 = 15;
    public static final int F_72X72 = 16;
    public static final int F_80X80 = 17;
    public static final int F_88X88 = 18;
    public static final int F_96X96 = 19;
    public static final int F_104X104 = 20;    
    public static final int F_120X120 = 21;
    public static final int F_132X132 = 22;
    public static final int F_144X144 = 23;

	//rectangle data matrix
    public static final int F_8X18 = 24;
    public static final int F_8X32 = 25;
    public static final int F_12X26 = 26;
    public static final int F_12X36 = 27;    
    public static final int F_16X36 = 28;
    public static final int F_16X48 = 29;     
    
    /**
     * Data mode codes 0 to 7 are forwarded unchanged through setDataMode, and M_AUTO is the
     * default.
     */
    private int dataMode = M_AUTO;
    /**
     * Format codes go to the generator unchanged: 0 to 23 are square sizes and 24 to 29 are
     * rectangular. setFormatMode accepts any int.
     */
    private int formatMode = F_10X10;
    private int fnc1Mode;
    private int applicationIndicator;
	/**
	 * symbolCount, symbolIndex and fileID are forwarded in updateProperties even when
	 * isStructuredAppend is false, so earlier values are still sent.
	 */
	private boolean isStructuredAppend = false;
	private int symbolCount = 0;
	private int symbolIndex = 0;
	private int fileID = 0;	    
        
    /**
     * The default constructor
     */
    public DataMatrix(){
    	super();
    	// fnc1Mode and applicationIndicator start at 0 with no named constants, and both are
    	// forwarded unchanged.
    	fnc1Mode = 0;
    	applicationIndicator = 0;    	
    }

    /**
     * update the properties of origin image generator 
     */
    protected void updateProperties(BarcodeSymbologyInner imgGen){
    	super.updateProperties(imgGen);
		// Runs after super.updateProperties, so the DataMatrix type and the settings below are
		// applied after the shared ones.
		imgGen.setType(102);
		
		imgGen.setDataMode(dataMode);
		imgGen.setFormatMode(formatMode);
		imgGen.setStructuredAppend(isStructuredAppend);
		imgGen.setSymbolCount(symbolCount);
		imgGen.setSymbolIndex(symbolIndex);
		imgGen.setFileID(fileID);    
		imgGen.setFnc1Mode(fnc1Mode);
		imgGen.setApplicationIndicator(applicationIndicator);
    }    
    
    /**
     * Each parameter replaces its field only when present, and absent ones keep their current
     * values. Numbers go through Integer.parseInt, so "abc" or "1.5" throws NumberFormatException,
     * and fields parsed before it stay changed. Values are not range-checked, so FORMAT-MODE=99 is
     * stored as is.
     */
    public void constructBarcodeSettingFromServlet(HttpServletRequest req){
    	super.constructBarcodeSettingFromServlet(req);
		if (req.getParameter("DATA-MODE") != null)
			dataMode = Integer.parseInt(req.getParameter("DATA-MODE"));
		if (req.getParameter("FORMAT-MODE") != null)
			formatMode = Integer.parseInt(req.getParameter("FORMAT-MODE"));
		// Read through ParamUtil.convertBoolean with false as the fallback argument, not through
		// Integer.parseInt.
		if (req.getParameter("STRUCTURE-APPEND") != null)
			isStructuredAppend = ParamUtil.convertBoolean(req.getParameter("STRUCTURE-APPEND"), false);
		if (req.getParameter("SYMBOL-COUNT") != null)
			symbolCount = Integer.parseInt(req.getParameter("SYMBOL-COUNT"));
		if (req.getParameter("SYMBOL-INDEX") != null)
			symbolIndex = Integer.parseInt(req.getParameter("SYMBOL-INDEX"));
		if (req.getParameter("FILE-ID") != null)
			fileID = Integer.parseInt(req.getParameter("FILE-ID"));	
		if (req.getParameter("FNC1MODE") != null)
			fnc1Mode = Integer.parseInt(req.getParameter("FNC1MODE"));		
		if (req.getParameter("AI") != null)
			applicationIndicator = Integer.parseInt(req.getParameter("AI"));		
    	
    }

    /**
     * Same keys and rules as the servlet variant. Each present value is cast to String first, so
     * an Integer stored under one of these keys throws ClassCastException.
     */
    public void constructBarcodeSettingFromIReport(Map para) {
		super.constructBarcodeSettingFromIReport(para);
		if (para.get("DATA-MODE") != null)
			dataMode = Integer.parseInt((String)para.get("DATA-MODE"));
		if (para.get("FORMAT-MODE") != null)
			formatMode = Integer.parseInt((String)para.get("FORMAT-MODE"));
		if (para.get("STRUCTURE-APPEND") != null)
			isStructuredAppend = ParamUtil.convertBoolean((String)para.get("STRUCTURE-APPEND"), false);
		if (para.get("SYMBOL-COUNT") != null)
			symbolCount = Integer.parseInt((String)para.get("SYMBOL-COUNT"));
		if (para.get("SYMBOL-INDEX") != null)
			symbolIndex = Integer.parseInt((String)para.get("SYMBOL-INDEX"));
		if (para.get("FILE-ID") != null)
			fileID = Integer.parseInt((String)para.get("FILE-ID"));	
		if (para.get("FNC1MODE") != null)
			fnc1Mode = Integer.parseInt((String)para.get("FNC1MODE"));		
		if (para.get("AI") != null)
			applicationIndicator = Integer.parseInt((String)para.get("AI"));		

    }
    
    /**
     * get the Data Mode, Default M_AUTO
     * @return
     */
	public int getDataMode() {
		return dataMode;
	}

    /**
     * set the Data Mode, Default M_AUTO
     * @param dataMode
     */	
	public void setDataMode(int dataMode) {
		this.dataMode = dataMode;
	}
	
	/**
	 * get File Identifier.
	 * @return
	 */
	public int getFileID() {
		return fileID;
	}

	/** 
	 * set File Identifier.
	 * @param fileID
	 */
	public void setFileID(int fileID) {
		this.fileID = fileID;
	}

	/**
	 * get the Format Mode, the default F_10X10.
	 * @return
	 */
	public int getFormatMode() {
		return formatMode;
	}

	/**
	 * set the format Mode, the default F_10X10.
	 * @param formatMode
	 */
	public void setFormatMode(int formatMode) {
		this.formatMode = formatMode;
	}

	/**
	 * check the Structured Append
	 * @return
	 */
	public boolean isStructuredAppend() {
		return isStructuredAppend;
	}
	
	/**
	 * set the Structured Append, default false
	 * @param structuredAppend
	 */
	public void setStructuredAppend(boolean structuredAppend) {
		isStructuredAppend = structuredAppend;
	}

	/**
	 * the total number of symbols in a file
	 * @return
	 */
	public int getSymbolCount() {
		return symbolCount;
	}
	
	/**
	 * set The total number of symbols in a file
	 * @param symbolCount
	 */
	public void setSymbolCount(int symbolCount) {
		// Not checked against symbolIndex, so any pair is forwarded as given.
		this.symbolCount = symbolCount;
	}

	/**
	 * get a zero-based number representing the symbol's position within the file
	 * @return
	 */
	public int getSymbolIndex() {
		return symbolIndex;
	}
	
	/**
	 * set a zero-based number representing the symbol's position within the file
	 * @param symbolIndex
	 */
	public void setSymbolIndex(int symbolIndex) {
		this.symbolIndex = symbolIndex;
	}

	public int getApplicationIndicator() {
		return applicationIndicator;
	}

	public void setApplicationIndicator(int applicationIndicator) {
		this.applicationIndicator = applicationIndicator;
	}

	public int getFnc1Mode() {
		return fnc1Mode;
	}

	public void setFnc1Mode(int fnc1Mode) {
		this.fnc1Mode = fnc1Mode;
	}

}
