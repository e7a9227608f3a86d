/*
 * Draws one symbology from typeTable, chosen by code in the constructor, which throws
 * InvalidSymbologyException for codes it cannot find. Setters only store label settings. Each
 * paint, image or stream call builds a fresh engine object through createInner(mode) from the
 * current settings and renders it. Mode 7 produces GIF and any other mode produces JPEG, which
 * matches modeLabel. render replaces the stored margins with offsets that it may convert from
 * millimeters.
 */
package com.daldario.barcode.render;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.daldario.barcode.inner.spec.util.UtilFun;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.OutputStream;

/**
 * Draws the linear barcodes of its typeTable through the shared engine.  Sizes are in pixels;
 * the offsets of render are in millimeters at 96 dots per inch when asked.
 */
public class BarcodeRenderer {

	/** An entry of typeTable: the symbology code, its name and the engine type it draws as. */
	public static class Symbology {
		private int code;
		private String name;
		private int innerType;

		Symbology (int code, String name, int innerType) {
			this.code = code;
			this.name = name;
			this.innerType = innerType;
		}

		public int getCode () {
			return (code);
		}

		public String getName () {
			return (name);
		}

		/**
		 * The name is upper-cased before hashing so that lookups ignore case; compare the result
		 * with aliasHash and aliasTargetHash.
		 */
		public int getNameHash () {
			return (name.toUpperCase ().hashCode ());
		}
	}

	/**
	 * Codes are distinct, so at most one entry matches a code. Codes 31 and 56 both draw engine
	 * type 39; they differ only because createInner turns the checksum off for 56.
	 */
	public static final Symbology[] typeTable = {
		new Symbology (6, "CODE128", 22),
		new Symbology (26, "MSI10", 32),
		new Symbology (27, "MSI1010", 34),
		new Symbology (28, "MSI11", 33),
		new Symbology (29, "MSI1110", 35),
		new Symbology (31, "RM4SCC", 39),
		new Symbology (33, "ITF14", 18),
		new Symbology (34, "IDENTCODE", 20),
		new Symbology (35, "LEITCODE", 21),
		new Symbology (38, "SSCC18", 26),
		new Symbology (39, "ISBN", 13),
		new Symbology (40, "ISBN_5", 14),
		new Symbology (41, "ISSN", 15),
		new Symbology (42, "ISSN_2", 16),
		new Symbology (49, "CODE93EX", 5),
		new Symbology (52, "MSI_NOCHECK", 31),
		new Symbology (56, "RM4SCC_NOCHECK", 39)
	};

	/** "MSI" names MSI10, as Barcode's MSI with its checksum draws code 26. */
	public static int aliasHash = "MSI".hashCode ();
	/**
	 * Equals getNameHash of the code 26 entry, since "MSI10" is already upper case.
	 */
	public static int aliasTargetHash = "MSI10".hashCode ();

	/** Asks BarcodeServlet to trace the request parameters. */
	public static boolean traceParameters;

	/**
	 * Plain Arial at size 11; fontSpec starts as this same object until setFont or setFontSpec
	 * replaces it.
	 */
	public final BarcodeText defaultFont = new BarcodeText ("Arial", 0, 11);

	private Symbology symbology;
	private String labelData = "";
	private String inputData;
	private int rotation;
	private String labelText;
	private String inputText;
	private BarcodeText fontSpec = defaultFont;
	/**
	 * Any value other than 2 shows the text, this default of 1 included.
	 */
	private int orientation = 1;
	private int alignment;
	private boolean boldText;
	private boolean fitToWidth = true;
	private boolean marginsFlag = true;
	private boolean border;
	private boolean checksumText = true;
	/**
	 * Defaults are black on white, taken from Color2's parsed names.
	 */
	private Color2 foregroundSpec = Color2.DEFAULT_FOREGROUND;
	private Color2 backgroundSpec = Color2.DEFAULT_BACKGROUND;
	private int layoutMode = 3;
	private int kind;
	private String caption = "";
	private int captionMode;
	private int leftMargin;
	private int spacing;

	public BarcodeRenderer (int code) {
		for (int index = 0; index < typeTable.length; ++index)
			if (typeTable[index].getCode () == code)
				symbology = typeTable[index];
		if (symbology == null)
			throw new InvalidSymbologyException ("unknown symbology " + code);
	}

	/** The content type of an image mode: 7 is GIF, any other JPEG. */
	public static String modeLabel (int mode) {
		return ((mode == 7) ? "image/gif" : "image/jpeg");
	}

	private BarcodeSymbologyInner createInner (int mode) {
		BarcodeSymbologyInner inner = new BarcodeSymbologyInner ();
		// For example, code 39 (ISBN) draws as engine type 13.
		inner.setType (symbology.innerType);
		// SSCC-18 is GS1-128 with application identifier 00; 17 digits get their check digit
		inner.setData ((symbology.code == 38) ? "(00)" + labelData + ((labelData.length () == 17)
			? "" + UtilFun.mod10CheckDigit (labelData, 3, 1) : "") : labelData);
		// Supplement data is passed only once set; while it is null the engine keeps its own
		// value.
		if (inputData != null)
			inner.setSData (inputData);
		// The checksum is added for every code except 52 and 56, the two NOCHECK entries.
		inner.setAddCheckSum (symbology.code != 52 && symbology.code != 56);
		inner.setShowText (orientation != 2);
		inner.setShowCheckSumChar (checksumText);
		// Bold is OR-ed into the stored style, so italic (2) with boldText gives 3, bold italic; a
		// null fontSpec throws NullPointerException here.
		inner.setTextFont (new Font (fontSpec.getName (),
			fontSpec.getStyle () | (boldText ? Font.BOLD : 0), fontSpec.getSize ()));
		// Rotation passes as stored, in quarter turns (0 to 3, as Orientation names them).
		inner.setRotate (rotation);
		// java.awt.Color throws IllegalArgumentException for components outside 0 to 255, which
		// Color2 itself does not reject.
		inner.setForeColor (new Color (foregroundSpec.getRed (), foregroundSpec.getGreen (), foregroundSpec.getBlue ()));
		inner.setBackgroundColor (new Color (backgroundSpec.getRed (), backgroundSpec.getGreen (), backgroundSpec.getBlue ()));
		// Both are in pixels; spacing becomes the top margin.
		inner.setLeftMargin (leftMargin);
		inner.setTopMargin (spacing);
		// Mode 7 selects engine format 0 (GIF); every other mode selects 2 (JPEG).
		inner.setImageFormat ((mode == 7) ? 0 : 2);
		return (inner);
	}

	/**
	 * The bar sizes are in pixels and are added on top of the mode-only setup.
	 */
	private BarcodeSymbologyInner createInner (int mode, int barWidth, int barHeight) {
		BarcodeSymbologyInner inner = createInner (mode);
		inner.setBarWidth (barWidth);
		inner.setBarHeight (barHeight);
		return (inner);
	}

	public void paintBarcode (Graphics2D g, int x, int y, int barWidth, int barHeight,
		boolean flag, String caption) throws Exception {
		// The mode only picks the image format in createInner; here the barcode goes straight onto
		// g with its corner at (x, y).
		createInner (3, barWidth, barHeight).renderBarcode (g, new Rectangle (x, y, 0, 0));
	}

	public Image renderImage (int mode, int barWidth, int barHeight, boolean flag,
		String caption) throws Exception {
		return (createInner (mode, barWidth, barHeight).renderBarcode ());
	}

	public boolean writeImage (int mode, int barWidth, int barHeight, boolean flag,
		int copies, String caption, OutputStream out) throws Exception {
		return (createInner (mode, barWidth, barHeight).renderBarcode (out));
	}

	/** Writes the image of a mode with the barcode at the offsets from the top left corner. */
	public boolean render (int mode, int xOffset, int yOffset, boolean millimeters,
		int copies, String caption, OutputStream out) throws Exception {
		// Millimeters become pixels at 96 dots per inch, about 3.78 pixels per mm; for example, an
		// xOffset of 10 gives a left margin of 37.8 pixels. Otherwise the offsets are taken as
		// pixels.
		float scale = millimeters ? 96 / 25.4f : 1;
		// Unlike the other output methods, no bar width or height is set here, and the offsets
		// override the leftMargin and spacing set in createInner.
		BarcodeSymbologyInner inner = createInner (mode);
		inner.setLeftMargin (xOffset * scale);
		inner.setTopMargin (yOffset * scale);
		return (inner.renderBarcode (out));
	}

	public boolean renderWithExtent (int mode, int xOffset, int yOffset, boolean millimeters,
		int copies, String caption, OutputStream out, Extent extent) throws Exception {
		return (render (mode, xOffset, yOffset, millimeters, copies, caption, out));
	}

	/** The text of the label. */
	public String getResponseText (String query) {
		return (labelData);
	}

	public int getTypeId () {
		return (symbology.code);
	}

	public String getLabelData () {
		return (labelData);
	}

	public void setLabelData (String labelData) {
		this.labelData = labelData;
	}

	public String getInputData () {
		return (inputData);
	}

	/**
	 * Becomes the engine's supplement data on the next draw.
	 */
	public void setInputDataString (String inputData) {
		this.inputData = inputData;
	}

	public int getRotation () {
		return (rotation);
	}

	public void setRotation (int rotation) {
		this.rotation = rotation;
	}

	public String getLabelText () {
		return (labelText);
	}

	public void setLabelText (String labelText) {
		this.labelText = labelText;
	}

	public String getInputText () {
		return (inputText);
	}

	public void setInputText (String inputText) {
		this.inputText = inputText;
	}

	public void setFont (Font font) {
		// java.awt.Font style bits (1 bold, 2 italic) match BarcodeText's, so the style copies
		// across unchanged.
		fontSpec = new BarcodeText (font.getName (), font.getStyle (), font.getSize ());
	}

	public BarcodeText getFontSpecCopy () {
		return (new BarcodeText (fontSpec.getName (), fontSpec.getStyle (), fontSpec.getSize ()));
	}

	public void setFontSpec (BarcodeText fontSpec) {
		// Stored as is; a null value makes the next createInner throw.
		this.fontSpec = fontSpec;
	}

	/** 1 shows the text under the bars, 2 hides it. */
	public int getOrientation () {
		return (orientation);
	}

	public void setOrientation (int orientation) {
		this.orientation = orientation;
	}

	public int getAlignment () {
		return (alignment);
	}

	public void setAlignment (int alignment) {
		this.alignment = alignment;
	}

	public boolean isBoldText () {
		return (boldText);
	}

	public void setBoldText (boolean boldText) {
		this.boldText = boldText;
	}

	public boolean isFitToWidth () {
		return (fitToWidth);
	}

	public void setFitToWidth (boolean fitToWidth) {
		this.fitToWidth = fitToWidth;
	}

	public boolean hasMarginsFlag () {
		return (marginsFlag);
	}

	public void setMarginsFlag (boolean marginsFlag) {
		this.marginsFlag = marginsFlag;
	}

	public boolean hasBorder () {
		return (border);
	}

	public void setBorder (boolean border) {
		this.border = border;
	}

	public boolean isChecksumText () {
		return (checksumText);
	}

	public void setChecksumText (boolean checksumText) {
		this.checksumText = checksumText;
	}

	public Color2 getForegroundSpec () {
		return (foregroundSpec);
	}

	/**
	 * Color2.parse returns null for unknown names, and a null colour here makes createInner throw,
	 * so check parse results before passing them in.
	 */
	public void setForegroundSpec (Color2 foregroundSpec) {
		this.foregroundSpec = foregroundSpec;
	}

	public Color2 getBackgroundSpec () {
		return (backgroundSpec);
	}

	public void setBackgroundSpec (Color2 backgroundSpec) {
		this.backgroundSpec = backgroundSpec;
	}

	public int getLayoutMode () {
		return (layoutMode);
	}

	public void setLayoutMode (int layoutMode) {
		this.layoutMode = layoutMode;
	}

	public int getKind () {
		return (kind);
	}

	public void setKind (int kind) {
		this.kind = kind;
	}

	public String getCaption () {
		return (caption);
	}

	public void setCaption (String caption) {
		this.caption = caption;
	}

	public int getCaptionMode () {
		return (captionMode);
	}

	public void setCaptionMode (int captionMode) {
		this.captionMode = captionMode;
	}

	/** Left margin in pixels. */
	public void setLeftMargin (int leftMargin) {
		this.leftMargin = leftMargin;
	}

	/** Top margin in pixels. */
	public void setSpacing (int spacing) {
		this.spacing = spacing;
	}
}
