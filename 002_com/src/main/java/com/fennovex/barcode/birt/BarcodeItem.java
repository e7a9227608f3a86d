/*
 * Wraps a BIRT extended report item so that it can render a barcode image. Every setting is a
 * named property on the wrapped ExtendedItemHandle, and the paired getters and setters read and
 * write that property directly on each call. constructBarcode reads the stored barcode type,
 * builds the matching barcode object from the com.fennovex.barcode package and copies the relevant
 * stored settings into it. It then applies the caller's image width and height and draws into an
 * in-memory stream whose bytes it returns. Several stored values are positions in the public
 * option arrays, so reordering an array changes how existing stored values are read.
 */
package com.fennovex.barcode.birt;

import com.fennovex.barcode.AbstractBarcode;
import com.fennovex.barcode.AbstractLinear;
import com.fennovex.barcode.Codabar;
import com.fennovex.barcode.Code11;
import com.fennovex.barcode.Code128;
import com.fennovex.barcode.Code25;
import com.fennovex.barcode.Code39;
import com.fennovex.barcode.Code93;
import com.fennovex.barcode.DataMatrix;
import com.fennovex.barcode.EAN128;
import com.fennovex.barcode.EAN13;
import com.fennovex.barcode.EAN8;
import com.fennovex.barcode.ISBN;
import com.fennovex.barcode.ISSN;
import com.fennovex.barcode.ITF14;
import com.fennovex.barcode.Identcode;
import com.fennovex.barcode.Interleaved25;
import com.fennovex.barcode.Leitcode;
import com.fennovex.barcode.MSI;
import com.fennovex.barcode.Onecode;
import com.fennovex.barcode.PDF417;
import com.fennovex.barcode.Planet;
import com.fennovex.barcode.Postnet;
import com.fennovex.barcode.QRCode;
import com.fennovex.barcode.RM4SCC;
import com.fennovex.barcode.UPCA;
import com.fennovex.barcode.UPCE;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.extension.ReportItem;

/**
 * The only instance state is the model handle. Every property is fetched from the handle when it
 * is needed, so the next constructBarcode call sees a value changed through the handle elsewhere.
 */
public class BarcodeItem extends ReportItem
{
	public static final String EXTENSION_NAME = "Barcode"; //$NON-NLS-1$

	// public dynamic property values
	public static final String PROP_BARCODE_TYPE = "barcodeType"; //$NON-NLS-1$
	/**
	 * Property keys. Each string is the name the matching getter and setter below pass to
	 * modelHandle, so renaming a key separates it from any value already stored under the old
	 * name.
	 */
	public static final String PROP_DATA = "data"; //$NON-NLS-1$
	public static final String PROP_ADD_CHECK_SUM = "addCheckSum"; //$NON-NLS-1$
	public static final String PROP_CODABAR_START = "codabarStartChar"; //$NON-NLS-1$
	public static final String PROP_CODABAR_STOP = "codabarStopChar"; //$NON-NLS-1$
	public static final String PROP_I = "i"; //$NON-NLS-1$
	public static final String PROP_N = "n"; //$NON-NLS-1$
	public static final String PROP_CODE39_EXTENSION = "code39Extension"; //$NON-NLS-1$
	public static final String PROP_CODE39_SHOW_START_STOP = "code39ShowStartStop"; //$NON-NLS-1$
	public static final String PROP_CODE128_CODESET = "code128Codeset"; //$NON-NLS-1$
	public static final String PROP_PROCESS_TILDE = "processTilde"; //$NON-NLS-1$
	public static final String PROP_ITF14_BEARER_BAR_HORI = "itf14BearerBarHori"; //$NON-NLS-1$
	/**
	 * The key ends in upper-case VERT, unlike its horizontal partner. The getter and setter both
	 * use this constant, so the stored property name is exactly this string.
	 */
	public static final String PROP_ITF14_BEARER_BAR_VERT = "itf14BearerBarVERT"; //$NON-NLS-1$
	/**
	 * constructBarcode takes the supplement through its suppData parameter and does not read this
	 * key.
	 */
	public static final String PROP_SUPP_DATA = "supData"; //$NON-NLS-1$
	public static final String PROP_SUP_HEIGHT = "supHeight"; //$NON-NLS-1$
	public static final String PROP_SUP_SPACE = "supSpace"; //$NON-NLS-1$
	public static final String PROP_UPCE_NUMBER = "upceNumber"; //$NON-NLS-1$
	public static final String PROP_MSI_CHECK_SUM_TYPE = "msiCheckSumType"; //$NON-NLS-1$
	public static final String PROP_SHORT_TALL_RATIO = "shortTallRatio"; //$NON-NLS-1$
	
	/**
	 * Read only in the Data Matrix branch of constructBarcode.
	 */
	public static final String PROP_DM_DATA_MODE = "dmDataMode"; //$NON-NLS-1$
	public static final String PROP_DM_FORMAT_MODE = "dmFormatMode"; //$NON-NLS-1$
	public static final String PROP_DM_FNC1_MODE = "dmFNC1Mode"; //$NON-NLS-1$
	
	/**
	 * Read only in the PDF-417 branch. The row and column counts are stored as positions in the
	 * option lists and are offset when applied.
	 */
	public static final String PROP_PDF_DATA_MODE = "pdfDataMode"; //$NON-NLS-1$
	public static final String PROP_PDF_ECL = "pdfEcl"; //$NON-NLS-1$
	public static final String PROP_PDF_ROW_COUNT = "pdfRowCount"; //$NON-NLS-1$
	public static final String PROP_PDF_COLUMN_COUNT = "pdfColumnCount"; //$NON-NLS-1$
	public static final String PROP_PDF_TRUNCATED = "pdfTruncated"; //$NON-NLS-1$
	public static final String PROP_PDF_X_Y_RATIO = "pdfXYRatio"; //$NON-NLS-1$
	
	/**
	 * Read only in the QR-Code branch. The version is stored as a list position and is offset by
	 * one when applied.
	 */
	public static final String PROP_QR_DATA_MODE = "qrDataMode"; //$NON-NLS-1$
	public static final String PROP_QR_ECL = "qrEcl"; //$NON-NLS-1$
	public static final String PROP_QR_FNC1_MODE = "qrFNC1Mode"; //$NON-NLS-1$
	public static final String PROP_QR_VERSION = "qrVersion"; //$NON-NLS-1$
	
	/**
	 * Shared by all three two-dimensional types. Data Matrix and QR-Code take it as structured
	 * append and PDF-417 as macro mode, and the count, index and file id go to each type's own
	 * setters.
	 */
	public static final String PROP_STUCTURE_APPEND = "structuredAppend"; //$NON-NLS-1$
	public static final String PROP_SYMBOL_COUNT = "symbolCount"; //$NON-NLS-1$
	public static final String PROP_SYMBOL_INDEX = "symbolIndex"; //$NON-NLS-1$
	public static final String PROP_FILE_ID = "fileId"; //$NON-NLS-1$
	/**
	 * Unit, X module, margins, resolution and rotation reach every type. Y module, show-text, font
	 * size and text margin reach only the linear types, through setLinearBarcodeSizeText.
	 */
	public static final String PROP_UOM = "uom"; //$NON-NLS-1$
	public static final String PROP_X_MODULE = "xModule"; //$NON-NLS-1$
	public static final String PROP_Y_MODULE = "yModule"; //$NON-NLS-1$
	public static final String PROP_LEFT_MARGIN = "leftMargin"; //$NON-NLS-1$
	public static final String PROP_RIGHT_MARGIN = "rightMargin"; //$NON-NLS-1$
	public static final String PROP_TOP_MARGIN = "topMargin"; //$NON-NLS-1$
	public static final String PROP_BOTTOM_MARGIN = "bottomMargin"; //$NON-NLS-1$
	public static final String PROP_RESOLUTION = "resolution"; //$NON-NLS-1$
	public static final String PROP_ROTATE = "rotate"; //$NON-NLS-1$
	/**
	 * These stored sizes are not used when drawing. constructBarcode takes the image width and
	 * height as arguments instead.
	 */
	public static final String PROP_BARCODE_WIDTH = "barcodeWidth"; //$NON-NLS-1$
	public static final String PROP_BARCODE_HEIGHT = "barcodeHeight"; //$NON-NLS-1$
	public static final String PROP_SHOW_TEXT = "showText"; //$NON-NLS-1$
	public static final String PROP_TEXT_FONT_FAMILY = "textFontFamily"; //$NON-NLS-1$
	public static final String PROP_TEXT_FONT_STYLE = "textFontStyle"; //$NON-NLS-1$
	public static final String PROP_TEXT_FONT_SIZE = "textFontSize"; //$NON-NLS-1$
	public static final String PROP_TEXT_MARGIN = "textMargin"; //$NON-NLS-1$
	
	// possible values for the option properties
	public static final String[] BARCODE_ITEM_OPTIONS = {"Codabar", "Code 11", "Code 2 of 5", "Code 39", "Code 93", "Code 128", "Data Matrix", "EAN-8", "EAN-13", //$NON-NLS-1$
											"GS1-128/EAN-128", "Identcode", "Interleaved 2 of 5", "ISBN", "ISSN", "ITF14", "Leitcode", "MSI Plessey", "PDF-417", //$NON-NLS-1$
											"PLANET", "POSTNET", "QR-Code", "RM4SCC", "UPC-A", "UPC-E", "USPS Intelligent Mail Barcode (OneCode)"}; //$NON-NLS-1$
	/**
	 * Index 0 is "false" and index 1 is "true", which matches convertInt2Boolean: only a stored 1
	 * becomes true.
	 */
	public static final String[] BARCODE_BOOLEAN_OPTIONS = {"false", "true"}; //$NON-NLS-1$
	/**
	 * Codabar start and stop are stored as positions in this array, so stored 0 gives 'A' and
	 * stored 3 gives 'D'. Any value outside 0 to 3 throws ArrayIndexOutOfBoundsException in
	 * constructBarcode before drawing starts, outside its try block.
	 */
	public static final String[] BARCODE_CODABAR_CHAR_OPTIONS = {"A", "B", "C", "D"}; //$NON-NLS-1$
	/**
	 * The stored Code 128 code set reaches the barcode as a plain int through setCodeSet, not as
	 * one of these strings.
	 */
	public static final String[] BARCODE_CODE128_CODESET = {"Auto", "A", "B", "C"}; //$NON-NLS-1$
	public static final String[] BARCODE_MSI_CHECK_SUM_TYPE = {"Auto", "10", "11", "1010", "1110"}; //$NON-NLS-1$
	public static final String[] BARCODE_UPCE_NUMBERS = {"0", "1"}; //$NON-NLS-1$
	public static final String[] BARCODE_UOM = {"Pixel", "Inch", "CM"}; //$NON-NLS-1$
	public static final String[] BARCODE_ROTATE = {"0", "90", "180", "270"}; //$NON-NLS-1$
	public static final String[] BARCODE_FONT_STYLE = {"normal", "bold"}; //$NON-NLS-1$
	public static final String[] BARCODE_DM_DATA_MODE = {"AUTO", "ASCII", "C40", "TEXT", "X12", "EDIFACT", "BASE256"}; //$NON-NLS-1$
	/**
	 * Thirty Data Matrix formats: twenty-four square sizes from 10X10 to 144X144, then six
	 * rectangular ones.
	 */
	public static final String[] BARCODE_DM_FORMAT_MODE = {"10X10", "12X12", "14X14", "16X16", "18X18", "20X20", "22X22", "24X24", "26X26", "32X32", //$NON-NLS-1$
										"36X36", "40X40", "44X44", "48X48", "52X52", "64X64", "72X72", "80X80", "88X88", "96X96", "104X104", //$NON-NLS-1$
										"120X120", "132X132", "144X144", "8X18", "8X32", "12X26", "12X36", "16X36", "16X48"}; //$NON-NLS-1$
	public static final String[] BARCODE_FNC1_MODE = {"None", "Enable"}; //$NON-NLS-1$
	public static final String[] BARCODE_PDF_DATA_MODE = {"AUTO", "TEXT", "BYTE", "NUMERIC"}; //$NON-NLS-1$
	/**
	 * Nine PDF-417 error correction levels, 0 through 8.
	 */
	public static final String[] BARCODE_PDF_ECL = {"0", "1", "2", "3", "4", "5", "6", "7", "8"}; //$NON-NLS-1$
	/**
	 * The constructor fills this with "3" through "90", putting i at slot i-3, so the 88 slots are
	 * filled exactly. A stored row-count position k therefore means k+3 rows, which is the offset
	 * constructBarcode adds. Until the first BarcodeItem is constructed, every entry is null.
	 */
	public static final String[] BARCODE_PDF_ROW_COUNT = new String[88];
	/**
	 * Filled by the constructor with "1" through "30". A stored position k means k+1 columns.
	 */
	public static final String[] BARCODE_PDF_COLUMN_COUNT = new String[30];
	public static final String[] BARCODE_QR_DATA_MODE = {"AUTO", "ALPHANUMERIC", "BYTE", "NUMERIC", "KANJI"}; //$NON-NLS-1$
	public static final String[] BARCODE_QR_ECL = {"L", "M", "Q", "H"}; //$NON-NLS-1$
	/**
	 * Filled by the constructor with "1" through "40". A stored position k means QR version k+1.
	 */
	public static final String[] BARCODE_QR_VERSION = new String[40];

	/**
	 * Set once in the constructor and used by every getter and setter. No null check is made, so a
	 * null handle fails with NullPointerException on the first property access.
	 */
	private ExtendedItemHandle modelHandle;
	
	/**
	 * Constructs the <code>BarcodeItem</code> with a handle.
	 * 
	 * @param handle
	 *            the handle
	 */

	BarcodeItem( ExtendedItemHandle handle )
	{
		// fill the numeric option lists
		for (int i = 3; i <= 90; i++) BARCODE_PDF_ROW_COUNT[i-3] = Integer.toString(i);
		// These loops write into static arrays, so every construction rewrites the same 88, 30 and
		// 40 slots with identical strings. The first construction is what makes the lists usable.
		for (int i = 1; i <= 30; i++) BARCODE_PDF_COLUMN_COUNT[i-1] = Integer.toString(i);
		for (int i = 1; i <= 40; i++) BARCODE_QR_VERSION[i-1] = Integer.toString(i);

		this.modelHandle = handle;
	}

	/**
	 * Returns the <code>ExtendedItemHandle</code>.
	 * 
	 * @return the focus handle.
	 */

	public ExtendedItemHandle getModelHandle( )
	{
		return modelHandle;
	}
	
	
	/**
	 * Constructs the barcode in byte array
	 * 
	 * @return the encoded barcode image, or null if drawing failed
	 */
	public byte[] constructBarcode(int barcodeImageWidth, int barcodeImageHeight, String data, String suppData)
	{
		// Builds a new barcode on each call. The type selects one branch, that branch copies
		// stored settings into a fresh barcode object, and the caller's width and height are then
		// applied to that object before it draws into this stream. The data and suppData arguments
		// are used in place of the stored data and supplement properties.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// A position in BARCODE_ITEM_OPTIONS. The values 6, 17 and 20 select Data Matrix, PDF-417
		// and QR-Code, which are tested first. Every other value goes to the linear chain, where 5
		// (Code 128) and any unlisted value such as 25 or -1 end up in the final Code 128 branch.
		int barcodeType = getBarcodeType();
		
		AbstractBarcode aBarcode = null;
		
		// type values are indexes into BARCODE_ITEM_OPTIONS
		if (barcodeType == 6) // Data Matrix
		{
			// Data Matrix does not go through setLinearBarcodeSizeText, so its unit, module,
			// margins, resolution and rotation are set here one by one. It receives no Y module
			// and no text settings.
			DataMatrix barcode = new DataMatrix();
			
			barcode.setData(data);
			barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
			barcode.setDataMode(this.getDMDataMode());
			barcode.setFormatMode(this.getDMFormatMode());
			barcode.setFnc1Mode(this.getDMFNC1Mode());
			// Structured append is on only when the stored int is exactly 1. Count, index and file
			// id are passed whatever that flag is.
			barcode.setStructuredAppend(this.convertInt2Boolean(this.getStructureAppend()));
			barcode.setSymbolCount(this.getSymbolCount());
			barcode.setSymbolIndex(this.getSymbolIndex());
			barcode.setFileID(this.getFileId());
			barcode.setUom(this.getUom());
			barcode.setX(this.getXModule());
			barcode.setLeftMargin(this.getLeftMargin());
			barcode.setRightMargin(this.getRightMargin());
			barcode.setTopMargin(this.getTopMargin());
			barcode.setBottomMargin(this.getBottomMargin());
			barcode.setResolution(this.getResolution());
			barcode.setRotate(this.getRotate());

			aBarcode = barcode;
		}
		
		else if (barcodeType == 17) // PDF-417
		{
			// Configured like Data Matrix, except that it takes an X-to-Y ratio and a truncated
			// flag and has no format mode or FNC1 setting.
			PDF417 barcode = new PDF417();
			
			barcode.setData(data);
			barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
			barcode.setDataMode(this.getPDFDataMode());
			barcode.setEcl(this.getPDFEcl());
			// The stored value is a position in BARCODE_PDF_ROW_COUNT, whose entries start at "3".
			// Position 0 becomes 3 rows and position 87 becomes 90 rows.
			barcode.setRowCount(this.getPDFRowCount() + 3);
			// Position 0 becomes 1 column and position 29 becomes 30 columns, matching
			// BARCODE_PDF_COLUMN_COUNT.
			barcode.setColumnCount(this.getPDFColumnCount() + 1);
			barcode.setTruncated(this.convertInt2Boolean(this.getPDFTruncated()));			
			// The shared structured-append flag drives macro mode here. Symbol count, symbol index
			// and file id become the macro segment count, segment index and file index.
			barcode.setMacro(this.convertInt2Boolean(this.getStructureAppend()));
			barcode.setMacroSegmentCount(this.getSymbolCount());
			barcode.setMacroSegmentIndex(this.getSymbolIndex());
			barcode.setMacroFileIndex(this.getFileId());
			barcode.setUom(this.getUom());
			barcode.setX(this.getXModule());
			barcode.setXtoYRatio(this.getPDFXYRatio());
			barcode.setLeftMargin(this.getLeftMargin());
			barcode.setRightMargin(this.getRightMargin());
			barcode.setTopMargin(this.getTopMargin());
			barcode.setBottomMargin(this.getBottomMargin());
			barcode.setResolution(this.getResolution());
			barcode.setRotate(this.getRotate());
			
			aBarcode = barcode;
		}
		
		else if (barcodeType == 20) // QR-Code
		{
			// Same pattern as the other two-dimensional branches, with data mode, error correction
			// level, FNC1 mode and version specific to QR-Code.
			QRCode barcode = new QRCode();
			
			barcode.setData(data);
			barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
			barcode.setDataMode(this.getQRDataMode());
			barcode.setEcl(this.getQREcl());
			barcode.setFnc1Mode(this.getQRFNC1Mode());
			// Stored position 0 becomes version 1 and position 39 becomes version 40, matching
			// BARCODE_QR_VERSION.
			barcode.setVersion(this.getQRVersion() + 1);
			barcode.setStructuredAppend(this.convertInt2Boolean(this.getStructureAppend()));
			barcode.setSymbolCount(this.getSymbolCount());
			barcode.setSymbolIndex(this.getSymbolIndex());
			// For QR-Code the shared file id property supplies the parity value.
			barcode.setParity(this.getFileId());
			barcode.setUom(this.getUom());
			barcode.setX(this.getXModule());
			barcode.setLeftMargin(this.getLeftMargin());
			barcode.setRightMargin(this.getRightMargin());
			barcode.setTopMargin(this.getTopMargin());
			barcode.setBottomMargin(this.getBottomMargin());
			barcode.setResolution(this.getResolution());
			barcode.setRotate(this.getRotate());
			
			aBarcode = barcode;
		}
		
		else
		{
			// Each linear branch below leaves its object here. The common unit, module, margin,
			// resolution, rotation and text settings are then applied once after the chain rather
			// than in every branch.
			AbstractLinear linearBarcode = null;
			
			if (barcodeType == 0) // Codabar
			{
				Codabar barcode = new Codabar();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				// charAt(0) turns the one-letter option string into the char the setter expects.
				// For example, stored 1 gives "B" and then 'B'.
				barcode.setStartChar(BARCODE_CODABAR_CHAR_OPTIONS[this.getCodabarStartChar()].charAt(0));
				barcode.setStopChar(BARCODE_CODABAR_CHAR_OPTIONS[this.getCodabarStopChar()].charAt(0));
				// getN is passed to Codabar, Code 2 of 5, Code 39, Identcode, Interleaved 2 of 5,
				// ITF14 and Leitcode. No other type receives it.
				barcode.setN(this.getN());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 1) // Code 11
			{
				Code11 barcode = new Code11();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 2) // Code 2 of 5
			{
				Code25 barcode = new Code25();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setN(this.getN());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 3) // Code 39
			{
				Code39 barcode = new Code39();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setI(this.getI());
				barcode.setN(this.getN());
				// Both Code 39 flags are true only when their stored int is exactly 1.
				barcode.setExtension(this.convertInt2Boolean(this.getCode39Extension()));
				barcode.setShowStartStopInText(this.convertInt2Boolean(this.getCode39ShowStartStop()));
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 4) // Code 93
			{
				Code93 barcode = new Code93();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 7) // EAN-8
			{
				EAN8 barcode = new EAN8();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				// EAN-8, EAN-13, ISBN, ISSN, UPC-A and UPC-E take the suppData argument together
				// with the stored supplement height and spacing. The other types get no
				// supplement.
				barcode.setSupData(suppData);
				barcode.setSupHeight(this.getSupHeight());
				barcode.setSupSpace(this.getSupSpace());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 8) // EAN-13
			{
				EAN13 barcode = new EAN13();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setSupData(suppData);
				barcode.setSupHeight(this.getSupHeight());
				barcode.setSupSpace(this.getSupSpace());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 9) // GS1-128/EAN-128
			{
				EAN128 barcode = new EAN128();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 10) // Identcode
			{
				Identcode barcode = new Identcode();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setN(this.getN());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 11) // Interleaved 2 of 5
			{
				Interleaved25 barcode = new Interleaved25();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setN(this.getN());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 12) // ISBN
			{
				ISBN barcode = new ISBN();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setSupData(suppData);
				barcode.setSupHeight(this.getSupHeight());
				barcode.setSupSpace(this.getSupSpace());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 13) // ISSN
			{
				ISSN barcode = new ISSN();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setSupData(suppData);
				barcode.setSupHeight(this.getSupHeight());
				barcode.setSupSpace(this.getSupSpace());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 14) // ITF14
			{
				ITF14 barcode = new ITF14();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				// Only ITF14 reads the two bearer bar values, which are passed on as floats
				// without change.
				barcode.setBearerBarHori(this.getITF14BearerBarHori());
				barcode.setBearerBarVert(this.getITF14BearerBarVert());
				barcode.setN(this.getN());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 15) // Leitcode
			{
				Leitcode barcode = new Leitcode();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setN(this.getN());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 16) // MSI Plessey
			{
				MSI barcode = new MSI();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				// MSI receives the stored checksum type int as well as the add-checksum flag.
				barcode.setChecksumType(this.getMSICheckSumType());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 18) // PLANET
			{
				Planet barcode = new Planet();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				// PLANET and POSTNET both take the short/tall ratio, and no other type reads it.
				barcode.setShortTallRatio(this.getShortTallRatio());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 19) // POSTNET
			{
				Postnet barcode = new Postnet();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setShortTallRatio(this.getShortTallRatio());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 21) // RM4SCC
			{
				RM4SCC barcode = new RM4SCC();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 22) // UPC-A
			{
				UPCA barcode = new UPCA();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setSupData(suppData);
				barcode.setSupHeight(this.getSupHeight());
				barcode.setSupSpace(this.getSupSpace());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 23) // UPC-E
			{
				UPCE barcode = new UPCE();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setSupData(suppData);
				barcode.setSupHeight(this.getSupHeight());
				barcode.setSupSpace(this.getSupSpace());
				// UPC-E alone receives the stored number system value, which is offered as 0 or 1
				// in BARCODE_UPCE_NUMBERS.
				barcode.setUpceNumber(this.getUPCENumber());
				
				linearBarcode = barcode;
			}
			
			else if (barcodeType == 24) // USPS Intelligent Mail (OneCode)
			{
				Onecode barcode = new Onecode();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				
				linearBarcode = barcode;
			}
			
			else // Code 128 and any other type value
			{
				// Reached for type 5 and for any type value that has no branch of its own. An
				// out-of-range stored type therefore still renders as Code 128.
				Code128 barcode = new Code128();
				
				barcode.setData(data);
				barcode.setAddCheckSum(this.convertInt2Boolean(this.getAddCheckSum()));
				barcode.setProcessTilde(this.convertInt2Boolean(this.getProcessTilde()));
				barcode.setCodeSet(this.getCode128Codeset());
				
				linearBarcode = barcode;
			}
			
			// set up size, UOM, margin, text
			this.setLinearBarcodeSizeText(linearBarcode);
			
			// The size and text setup just before this line needs a non-null linearBarcode. Every
			// path through the chain sets it, because the final else catches all remaining type
			// values.
			aBarcode = linearBarcode;
		}

		// Applied to every type, two-dimensional ones included, after all type-specific setup.
		// These arguments, not the stored barcodeWidth and barcodeHeight properties, size the
		// image.
		aBarcode.setBarcodeWidth(barcodeImageWidth);
		aBarcode.setBarcodeHeight(barcodeImageHeight);
		
		// Remains null unless both drawBarcode and toByteArray complete.
		byte[] bytes = null;
		
		// render the barcode into the byte stream
		try 
		{			
			// If anything in this try throws, the assignment below is skipped and the method
			// returns null. Exceptions raised earlier, while the barcode is being configured (for
			// example a bad Codabar position), are outside this try and reach the caller.
			aBarcode.drawBarcode(baos);
			
			bytes = baos.toByteArray();
			
			if (baos != null)
			{
				try
				{
					// Closing a ByteArrayOutputStream has no effect, and the bytes were already
					// copied by toByteArray, so ignoring this IOException cannot change the
					// result.
					baos.close();
				}
				catch (IOException e)
				{
					
				}
			}
		}
		catch (Exception e)
		{
			// drawing failures yield a null result
		}

		// Either the encoded image or null when drawing failed, so callers must handle null.
		return bytes;
	}
	
	/**
	 * Set up size, UOM, margin and text for all the linear barcodes
	 * 
	 * @param barcode the linear barcode to configure
	 */
	private void setLinearBarcodeSizeText(AbstractLinear barcode)
	{
		// Only linear barcodes come here. The unit, X module, margins, resolution and rotation
		// match what the two-dimensional branches set by hand, and the Y module and text settings
		// are added only for these types.
		barcode.setUom(this.getUom());
		barcode.setX(this.getXModule());
		barcode.setY(this.getYModule());
		
		barcode.setLeftMargin(this.getLeftMargin());
		barcode.setRightMargin(this.getRightMargin());
		barcode.setTopMargin(this.getTopMargin());
		barcode.setBottomMargin(this.getBottomMargin());
		
		barcode.setResolution(this.getResolution());
		barcode.setRotate(this.getRotate());
		
		// Text is shown only when the stored int is exactly 1. A stored 0, 2 or any other value
		// hides it.
		barcode.setShowText(this.convertInt2Boolean(this.getShowText()));
		
		Font currFont = barcode.getTextFont();
		
		// Keeps the family and style of the font the barcode object already holds and replaces
		// only the point size. For example, a current 10-point font with a stored size of 14
		// becomes the same family and style at 14 points.
		Font textFont = new Font(currFont.getFamily(), currFont.getStyle(), this.getFontSize());
		
		barcode.setTextFont(textFont);
		// The text margin is passed as a float unchanged.
		barcode.setTextMargin(this.getTextMargin());
	}
	
	/**
	 * Turns a stored option position into a boolean. Only 1 gives true; 0, 2 and -1 all give
	 * false. This matches BARCODE_BOOLEAN_OPTIONS, where position 1 is "true".
	 */
	private boolean convertInt2Boolean(int i)
	{
		if (i == 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	// getters and setters
	public int getBarcodeType()
	{
		// Getters read from the handle on every call and keep no local copy. The result is used as
		// a position in BARCODE_ITEM_OPTIONS.
		return modelHandle.getIntProperty(PROP_BARCODE_TYPE);
	}

	/**
	 * Setters write straight through BIRT's setProperty, which can throw SemanticException. That
	 * exception is declared here and left for the caller to handle.
	 */
	public void setBarcodeType( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_BARCODE_TYPE, value);
	}

	public String getData()
	{
		// constructBarcode does not call this. It receives the data as an argument.
		return modelHandle.getStringProperty(PROP_DATA);
	}

	public void setData( String value ) throws SemanticException
	{
		// The only setter here that uses setStringProperty. All the others pass their value to
		// setProperty.
		modelHandle.setStringProperty( PROP_DATA, value );
	}

	public int getAddCheckSum()
	{
		return modelHandle.getIntProperty(PROP_ADD_CHECK_SUM);
	}

	public void setAddCheckSum( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_ADD_CHECK_SUM, value);
	}

	public int getCodabarStartChar()
	{
		return modelHandle.getIntProperty(PROP_CODABAR_START);
	}

	public void setCodabarStartChar( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_CODABAR_START, value);
	}

	public int getCodabarStopChar()
	{
		return modelHandle.getIntProperty(PROP_CODABAR_STOP);
	}

	public void setCodabarStopChar( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_CODABAR_STOP, value);
	}

	public float getI()
	{
		// The handle returns a double, and the cast narrows it to float. Values that need more
		// than about seven significant digits lose precision.
		return (float) modelHandle.getFloatProperty(PROP_I);
	}

	public void setI( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_I, value);
	}

	public float getN()
	{
		return (float)modelHandle.getFloatProperty(PROP_N);
	}

	public void setN( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_N, value);
	}

	public int getCode39Extension()
	{
		return modelHandle.getIntProperty(PROP_CODE39_EXTENSION);
	}

	public void setCode39Extension( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_CODE39_EXTENSION, value);
	}

	public int getCode39ShowStartStop()
	{
		return modelHandle.getIntProperty(PROP_CODE39_SHOW_START_STOP);
	}

	public void setCode39ShowStartStop( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_CODE39_SHOW_START_STOP, value);
	}

	public int getCode128Codeset()
	{
		return modelHandle.getIntProperty(PROP_CODE128_CODESET);
	}

	public void setCode128Codeset( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_CODE128_CODESET, value);
	}

	public int getProcessTilde()
	{
		return modelHandle.getIntProperty(PROP_PROCESS_TILDE);
	}

	public void setProcessTilde( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_PROCESS_TILDE, value);
	}

	public float getITF14BearerBarHori()
	{
		return (float) modelHandle.getFloatProperty(PROP_ITF14_BEARER_BAR_HORI);
	}

	public void setITF14BearerBarHori( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_ITF14_BEARER_BAR_HORI, value);
	}

	public float getITF14BearerBarVert()
	{
		return (float) modelHandle.getFloatProperty(PROP_ITF14_BEARER_BAR_VERT);
	}

	public void setITF14BearerBarVert( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_ITF14_BEARER_BAR_VERT, value);
	}

	public String getSuppData()
	{
		return modelHandle.getStringProperty(PROP_SUPP_DATA);
	}

	public void setSuppData( String value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_SUPP_DATA, value);
	}

	public float getSupHeight()
	{
		return (float) modelHandle.getFloatProperty(PROP_SUP_HEIGHT);
	}

	public void setSupHeight( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_SUP_HEIGHT, value);
	}

	public float getSupSpace()
	{
		return (float) modelHandle.getFloatProperty(PROP_SUP_SPACE);
	}

	public void setSupSpace( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_SUP_SPACE, value);
	}

	public int getUPCENumber()
	{
		return modelHandle.getIntProperty(PROP_UPCE_NUMBER);
	}

	public void setUPCENumber( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_UPCE_NUMBER, value);
	}

	public int getMSICheckSumType()
	{
		return modelHandle.getIntProperty(PROP_MSI_CHECK_SUM_TYPE);
	}

	public void setMSICheckSumType( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_MSI_CHECK_SUM_TYPE, value);
	}

	public float getShortTallRatio()
	{
		return (float) modelHandle.getFloatProperty(PROP_SHORT_TALL_RATIO);
	}

	public void setShortTallRatio( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_SHORT_TALL_RATIO, value);
	}

	public int getDMDataMode()
	{
		return modelHandle.getIntProperty(PROP_DM_DATA_MODE);
	}

	public void setDMDataMode( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_DM_DATA_MODE, value);
	}

	public int getDMFormatMode()
	{
		return modelHandle.getIntProperty(PROP_DM_FORMAT_MODE);
	}

	public void setDMFormatMode( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_DM_FORMAT_MODE, value);
	}

	public int getDMFNC1Mode()
	{
		return modelHandle.getIntProperty(PROP_DM_FNC1_MODE);
	}

	public void setDMFNC1Mode( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_DM_FNC1_MODE, value);
	}

	public int getPDFDataMode()
	{
		return modelHandle.getIntProperty(PROP_PDF_DATA_MODE);
	}

	public void setPDFDataMode( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_PDF_DATA_MODE, value);
	}

	public int getPDFEcl()
	{
		return modelHandle.getIntProperty(PROP_PDF_ECL);
	}

	public void setPDFEcl( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_PDF_ECL, value);
	}

	public int getPDFRowCount()
	{
		// Returns the list position, not the row count. The row count is this value plus 3, as
		// constructBarcode computes.
		return modelHandle.getIntProperty(PROP_PDF_ROW_COUNT);
	}

	public void setPDFRowCount( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_PDF_ROW_COUNT, value);
	}

	public int getPDFColumnCount()
	{
		// Returns the list position. The column count is this value plus 1.
		return modelHandle.getIntProperty(PROP_PDF_COLUMN_COUNT);
	}

	public void setPDFColumnCount( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_PDF_COLUMN_COUNT, value);
	}

	public int getPDFTruncated()
	{
		return modelHandle.getIntProperty(PROP_PDF_TRUNCATED);
	}

	public void setPDFTruncated( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_PDF_TRUNCATED, value);
	}

	public float getPDFXYRatio()
	{
		return (float) modelHandle.getFloatProperty(PROP_PDF_X_Y_RATIO);
	}

	public void setPDFXYRatio( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_PDF_X_Y_RATIO, value);
	}

	public int getQRDataMode()
	{
		return modelHandle.getIntProperty(PROP_QR_DATA_MODE);
	}

	public void setQRDataMode( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_QR_DATA_MODE, value);
	}

	public int getQREcl()
	{
		return modelHandle.getIntProperty(PROP_QR_ECL);
	}

	public void setQREcl( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_QR_ECL, value);
	}

	public int getQRFNC1Mode()
	{
		return modelHandle.getIntProperty(PROP_QR_FNC1_MODE);
	}

	public void setQRFNC1Mode( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_QR_FNC1_MODE, value);
	}

	public int getQRVersion()
	{
		// Returns the list position. The QR version is this value plus 1.
		return modelHandle.getIntProperty(PROP_QR_VERSION);
	}

	public void setQRVersion( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_QR_VERSION, value);
	}

	public int getStructureAppend()
	{
		// A stored 1 turns on structured append for Data Matrix and QR-Code and macro mode for
		// PDF-417.
		return modelHandle.getIntProperty(PROP_STUCTURE_APPEND);
	}

	public void setStructureAppend( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_STUCTURE_APPEND, value);
	}

	public int getSymbolCount()
	{
		return modelHandle.getIntProperty(PROP_SYMBOL_COUNT);
	}

	public void setSymbolCount( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_SYMBOL_COUNT, value);
	}

	public int getSymbolIndex()
	{
		return modelHandle.getIntProperty(PROP_SYMBOL_INDEX);
	}

	public void setSymbolIndex( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_SYMBOL_INDEX, value);
	}

	public int getFileId()
	{
		// Used as the Data Matrix file id, the PDF-417 macro file index and the QR-Code parity.
		return modelHandle.getIntProperty(PROP_FILE_ID);
	}

	public void setFileId( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_FILE_ID, value);
	}

	public int getUom()
	{
		return modelHandle.getIntProperty(PROP_UOM);
	}

	public void setUom( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_UOM, value);
	}

	public float getXModule()
	{
		return (float) modelHandle.getFloatProperty(PROP_X_MODULE);
	}

	public void setXModule( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_X_MODULE, value);
	}

	public float getYModule()
	{
		// Applied only to linear barcodes. The two-dimensional branches never set a Y module.
		return (float) modelHandle.getFloatProperty(PROP_Y_MODULE);
	}

	public void setYModule( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_Y_MODULE, value);
	}

	public float getLeftMargin()
	{
		return (float) modelHandle.getFloatProperty(PROP_LEFT_MARGIN);
	}

	public void setLeftMargin( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_LEFT_MARGIN, value);
	}

	public float getRightMargin()
	{
		return (float) modelHandle.getFloatProperty(PROP_RIGHT_MARGIN);
	}

	public void setRightMargin( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_RIGHT_MARGIN, value);
	}

	public float getTopMargin()
	{
		return (float) modelHandle.getFloatProperty(PROP_TOP_MARGIN);
	}

	public void setTopMargin( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_TOP_MARGIN, value);
	}

	public float getBottomMargin()
	{
		return (float) modelHandle.getFloatProperty(PROP_BOTTOM_MARGIN);
	}

	public void setBottomMargin( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_BOTTOM_MARGIN, value);
	}

	public int getResolution()
	{
		return modelHandle.getIntProperty(PROP_RESOLUTION);
	}

	public void setResolution( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_RESOLUTION, value);
	}

	public int getRotate()
	{
		// The stored int is passed unchanged to setRotate for every barcode type.
		return modelHandle.getIntProperty(PROP_ROTATE);
	}
	
	public void setRotate( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_ROTATE, value);
	}

	public float getBarcodeWidth()
	{
		return (float) modelHandle.getFloatProperty(PROP_BARCODE_WIDTH);
	}

	public void setBarcodeWidth( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_BARCODE_WIDTH, value);
	}

	public float getBarcodeHeight()
	{
		return (float) modelHandle.getFloatProperty(PROP_BARCODE_HEIGHT);
	}

	public void setBarcodeHeight( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_BARCODE_HEIGHT, value);
	}

	public int getShowText()
	{
		return modelHandle.getIntProperty(PROP_SHOW_TEXT);
	}

	public void setShowText( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_SHOW_TEXT, value);
	}

	public String getFontFamily()
	{
		return modelHandle.getStringProperty(PROP_TEXT_FONT_FAMILY);
	}

	public void setFontFamily( String value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_TEXT_FONT_FAMILY, value);
	}

	public int getFontStyle()
	{
		return modelHandle.getIntProperty(PROP_TEXT_FONT_STYLE);
	}

	public void setFontStyle( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_TEXT_FONT_STYLE, value);
	}

	public int getFontSize()
	{
		// setLinearBarcodeSizeText uses this as the point size of a new Font, so it affects only
		// linear barcodes.
		return modelHandle.getIntProperty(PROP_TEXT_FONT_SIZE);
	}

	public void setFontSize( int value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_TEXT_FONT_SIZE, value);
	}

	public float getTextMargin()
	{
		// Applied only to linear barcodes, through setLinearBarcodeSizeText.
		return (float) modelHandle.getFloatProperty(PROP_TEXT_MARGIN);
	}

	public void setTextMargin( float value ) throws SemanticException
	{
		modelHandle.setProperty( PROP_TEXT_MARGIN, value);
	}
}
