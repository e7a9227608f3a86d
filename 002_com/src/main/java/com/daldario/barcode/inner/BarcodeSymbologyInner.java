/*
 * Turns the settings held in its fields into one barcode picture. Setters only store values. Each
 * renderBarcode call runs layout, which builds a new BasicSpec from the current settings, encodes
 * the data into rows of bars and texts, and measures every size into pixel fields. paint then
 * draws from those fields, so layout must run before paint and both share that state. The public
 * renderBarcode variants differ only in the target: a new RGB image, a stream or file, or a
 * caller's Graphics2D whose transform is restored afterwards.
 */
package com.daldario.barcode.inner;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import com.daldario.barcode.inner.core.AbstractBar;
import com.daldario.barcode.inner.core.PaintableText;
import com.daldario.barcode.inner.message.UserInput;
import com.daldario.barcode.inner.spec.BasicSpec;
import com.daldario.barcode.inner.spec.codabar.SpecCodabar;
import com.daldario.barcode.inner.spec.code11.SpecCode11;
import com.daldario.barcode.inner.spec.code128.SpecCode128;
import com.daldario.barcode.inner.spec.code25.SpecCode25;
import com.daldario.barcode.inner.spec.code39.SpecCode39;
import com.daldario.barcode.inner.spec.code93.SpecCode93;
import com.daldario.barcode.inner.spec.datamatrix.SpecDataMatrix;
import com.daldario.barcode.inner.spec.ean.SpecEAN;
import com.daldario.barcode.inner.spec.pdf417.SpecPDF417;
import com.daldario.barcode.inner.spec.msi.SpecMSI;
import com.daldario.barcode.inner.spec.postal.SpecOnecode;
import com.daldario.barcode.inner.spec.postal.SpecPostnet;
import com.daldario.barcode.inner.spec.postal.SpecRM4SCC;
import com.daldario.barcode.inner.spec.qrcode.SpecQRCode;
import com.daldario.barcode.inner.spec.rss.SpecRSS;
import com.daldario.barcode.inner.spec.rss.SpecRSSExpanded;
import com.daldario.barcode.inner.spec.rss.SpecRSSExpandedStacked;

/**
 * The shared engine: holds every setting of a barcode and, on each render, runs the symbology's
 * BasicSpec (validate, convertCodeword, appendCheckSum, translate or translate2D, convertToHRI),
 * then draws the bars and text with the unit of measure (0 pixel, 1 cm, 2 inch), resolution,
 * margins, rotation (0..3 quarter turns), colours and size settings.
 */
public class BarcodeSymbologyInner {

	/** Names of the image formats by setImageFormat value. */
	private static final String[] IMAGE_FORMATS = { "gif", "png", "jpeg" };

	/**
	 * 22 falls in the 22 to 26 range that createSpec sends to SpecCode128, so a new object draws
	 * Code 128.
	 */
	private int type = 22;
	private String data = "";
	private boolean processTilde;
	private boolean autoResizing;
	/**
	 * paint centres the drawing in spare width for 1 and pushes it right for 2; any other value
	 * leaves it at the left margin.
	 */
	private int barAlignment = 1;
	/**
	 * toPixel treats any value other than 1 or 2 as pixels.
	 */
	private int uom;
	private float leftMargin;
	private float rightMargin;
	private float topMargin;
	private float bottomMargin;
	/**
	 * Dots per inch; it only matters when uom is 1 or 2.
	 */
	private int resolution = 72;
	/**
	 * Values 1 to 3 turn the drawing by that many quarter turns in image space.
	 */
	private int rotate;
	/**
	 * With the barcode height, a minimum image size inside the margins; 0 leaves the size to the
	 * drawing. With autoResizing, a positive value also sets the module width and the bar height.
	 */
	private float barcodeWidth;
	private float barcodeHeight;
	private Color foreColor = Color.black;
	private Color backgroundColor = Color.white;
	/**
	 * An index into IMAGE_FORMATS: 2 is jpeg.
	 */
	private int imageFormat = 2;
	/**
	 * The module width and the full-row bar height, both in the unit of measure.
	 */
	private float barWidth = 1;
	private float barHeight = 30;
	private int eci = 3;
	private int fnc1Mode;
	private int applicationIndicator;

	private boolean addCheckSum;
	private boolean showText = true;
	private boolean showCheckSumChar = true;
	private Font textFont = new Font("Arial", Font.PLAIN, 11);
	/** The text's distance from the bars in the unit of measure; none set is 6 pixels in any unit. */
	private float textMargin = Float.NaN;
	private Color textColor = Color.black;
	private float shortTallRatio = 0.4f;
	private String sData = "";
	/** The supplement's bar height as a part of the bar height, and its distance in modules. */
	private float supHeight = 0.8f;
	private float supSpace = 15;
	private Font topTextFont;
	private Color topTextColor = Color.black;
	private int upceNumberSystem;
	private char startChar = 'A';
	private char stopChar = 'B';
	private float n = 2;
	private float i = 1;
	private boolean showStartStopInText = true;
	private int segmentWidth = 2;
	private boolean compositeSymbol;
	/**
	 * Any value above 0 draws horizontal bearers where the spec supports them; only 1 adds the
	 * vertical sides.
	 */
	private int bearerBar;
	private float bearerBarHori;
	private float bearerBarVert;

	/**
	 * dataMode reaches both the PDF417 and the QR spec; formatMode reaches only DataMatrix.
	 */
	private int dataMode;
	private int formatMode;
	private boolean structuredAppend;
	private int symbolCount;
	private int symbolIndex;
	private int fileID;
	private int parity;
	private int version = 1;
	private int ecl;
	private int rowCount;
	private int columnCount;
	private boolean truncated;
	private boolean macro;
	private int macroSegmentIndex;
	private int macroSegmentCount;
	private int macroFileIndex;

	/**
	 * Set by each render, after rotation; 0 before the first render.
	 */
	private int generatedWidthInPixel;
	private int generatedHeightInPixel;

	/** What one render lays out: the bar rows, the text and the unrotated size in pixels. */
	private AbstractBar[][] rows;
	private PaintableText[] texts;
	private float moduleWidthPx;
	private float barHeightPx;
	private float symbolWidthPx;
	/** The symbol with its bearer bars and texts, and how far the texts reach left of the bearer bars. */
	private float drawingWidthPx;
	private float textLeftPx;
	/**
	 * In modules, from the spec, added on both sides of every row.
	 */
	private int quietZone;
	/**
	 * Below the bars after layout, then with topTextHeightPx added, so it holds all text space.
	 */
	private int textHeightPx;
	private int topTextHeightPx;
	private int imageWidthPx;
	private int imageHeightPx;
	private float bearerHoriPx;
	private float bearerVertPx;

	public BarcodeSymbologyInner() {
	}

	/**
	 * A type code selects a spec by value or range, and the ranges never overlap. Codes such as 6,
	 * 17, 27 to 30 and 54 to 100 reach the throw. A new spec is built on every layout, so setting
	 * changes always reach it.
	 */
	private BasicSpec createSpec() throws Exception {
		if (type >= 22 && type <= 26)
			return new SpecCode128(type, applicationIndicator);
		if (type == 37 || type == 38)
			return new SpecPostnet(type, shortTallRatio);
		if (type == 39)
			return new SpecRM4SCC();
		if (type == 36)
			return new SpecOnecode();
		if ((type >= 7 && type <= 16) || (type >= 40 && type <= 47))
			return new SpecEAN(type, sData, supHeight, supSpace, upceNumberSystem);
		if (type == 101)
			return new SpecPDF417(dataMode, ecl, rowCount, columnCount, truncated, macro, macroSegmentIndex,
					macroSegmentCount, macroFileIndex);
		if (type == 103)
			return new SpecQRCode(dataMode, ecl, version, eci, fnc1Mode, applicationIndicator,
					structuredAppend ? symbolCount : 0, symbolIndex, parity);
		if (type == 0)
			return new SpecCodabar(startChar, stopChar, n, showStartStopInText);
		if (type == 1)
			return new SpecCode11(n);
		if (type == 2 || (type >= 18 && type <= 21))
			return new SpecCode25(type, n);
		if (type == 3 || type == 4)
			return new SpecCode39(type, n, i, showStartStopInText);
		if (type == 5)
			return new SpecCode93();
		if (type >= 31 && type <= 35)
			return new SpecMSI(type);
		if (type >= 48 && type <= 51)
			return new SpecRSS(type, compositeSymbol);
		if (type == 52)
			return new SpecRSSExpanded();
		if (type == 53) {
			// The segment width is set after construction, since the constructor takes no
			// arguments.
			SpecRSSExpandedStacked spec = new SpecRSSExpandedStacked();
			spec.setSegmentWidth(segmentWidth);
			return spec;
		}
		if (type == 102)
			return new SpecDataMatrix(dataMode, formatMode, structuredAppend, symbolCount, symbolIndex, fileID, eci);
		throw new Exception("unsupported barcode type " + type);
	}

	/** A length in the unit of measure, in pixels at the resolution. */
	private float toPixel(float value) {
		// Worked: 1 cm at 72 dpi is 72 / 2.54, about 28.35 px; 1 inch is 72 px.
		if (uom == 1)
			return value * resolution / 2.54f;
		if (uom == 2)
			return value * resolution;
		return value;
	}

	/**
	 * Converts back into the unit of measure. Worked: 144 px in cm at 72 dpi is about 5.08. A
	 * resolution of 0 makes the float division give infinity or NaN, not an exception.
	 */
	private float fromPixel(int pixels) {
		return pixels / toPixel(1);
	}

	/** Runs the symbology and measures the drawing; throws when the data cannot be encoded. */
	private void layout() throws Exception {
		BasicSpec spec = createSpec();
		spec.showCheckSumChar = showCheckSumChar;
		spec.textMarginInPixel = Float.isNaN(textMargin) ? 6 : toPixel(textMargin);
		UserInput userInput = new UserInput(data, processTilde, fnc1Mode);
		// The message values are asked for twice: with true here for encoding, and with false
		// later for the text.
		int[] msgValSeq = spec.validate(userInput.getValidMsgValSeq(true));
		// If validate returns null, conversion is skipped, so both nulls end in the same
		// exception.
		int[] codewords = (msgValSeq == null) ? null : spec.convertCodeword(userInput);
		if (codewords == null)
			throw new Exception("invalid data for barcode type " + type + ": " + data);
		// A mandatory checksum is always added and an optional one only with addCheckSum.
		// hasChecksum also tells convertToHRI whether a check character exists.
		boolean hasChecksum = spec.featureChecksum == BasicSpec.FEATURE_MANDATORY
				|| (addCheckSum && spec.featureChecksum == BasicSpec.FEATURE_OPTIONAL);
		if (hasChecksum)
			codewords = spec.appendCheckSum(codewords);
		AbstractBar[] bars = spec.translate(codewords);
		// A linear spec answers translate with one row; null from it means the rows come from
		// translate2D.
		rows = (bars != null) ? new AbstractBar[][] { bars } : spec.translate2D(codewords);
		// Texts stay null when the text is off, the font is null or the spec has no text support,
		// and paint then skips them.
		texts = (showText && textFont != null && spec.featureHRI != BasicSpec.FEATURE_UNSUPPORTED)
				? spec.convertToHRI(userInput.getValidMsgValSeq(false), hasChecksum) : null;

		quietZone = spec.quietZoneType;
		float modules = 0;
		float extraModules = 0;
		// The width is the widest row plus a quiet zone on each side. Worked: rows of 67 and 60
		// modules with a quiet zone of 10 give 87. extraModules keeps the tallest overhang of any
		// bar.
		for (int r = 0; r < rows.length; r++) {
			float rowModules = 0;
			for (int b = 0; b < rows[r].length; b++) {
				rowModules += rows[r][b].getModuleWidth();
				extraModules = Math.max(extraModules, rows[r][b].getExtraHeight());
			}
			modules = Math.max(modules, rowModules + 2 * quietZone);
		}
		moduleWidthPx = toPixel(barWidth);
		barHeightPx = toPixel(barHeight);
		// bearer bars: 1 a frame, 2 bars above and below the symbol, quiet zones included
		bearerHoriPx = (bearerBar > 0 && spec.featureBearerBar != BasicSpec.FEATURE_UNSUPPORTED) ? toPixel(bearerBarHori) : 0;
		bearerVertPx = (bearerBar == 1 && bearerHoriPx > 0) ? toPixel(bearerBarVert) : 0;
		float marginsX = toPixel(leftMargin) + toPixel(rightMargin);
		float marginsY = toPixel(topMargin) + toPixel(bottomMargin);
		// the barcode width and height are the size inside the margins
		if (autoResizing && barcodeWidth > 0)
			moduleWidthPx = (toPixel(barcodeWidth) - 2 * bearerVertPx) / modules;
		symbolWidthPx = modules * moduleWidthPx;
		drawingWidthPx = symbolWidthPx + 2 * bearerVertPx;
		textLeftPx = 0;
		textHeightPx = 0;
		topTextHeightPx = 0;
		if (texts != null) {
			Graphics2D measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
			FontMetrics metrics = measure.getFontMetrics(textFont);
			FontMetrics topMetrics = measure.getFontMetrics(topTextFont != null ? topTextFont : textFont);
			for (int t = 0; t < texts.length; t++) {
				// A text's height is its distance from the bars plus the font's line height. The
				// tallest counts, kept apart for above and below.
				if (texts[t].onTop)
					topTextHeightPx = Math.max(topTextHeightPx, (int) Math.ceil(texts[t].distanceY) + topMetrics.getHeight());
				else
					textHeightPx = Math.max(textHeightPx, (int) Math.ceil(texts[t].distanceY) + metrics.getHeight());
				// a text wider than the bars widens the drawing
				FontMetrics textMetrics = texts[t].onTop ? topMetrics : metrics;
				float start = bearerVertPx + textStart(texts[t], textMetrics);
				// A centred text wider than the symbol starts below zero. textLeftPx keeps the
				// largest overhang so paint can shift everything right by it.
				textLeftPx = Math.max(textLeftPx, -start);
				drawingWidthPx = Math.max(drawingWidthPx, start + textMetrics.stringWidth(texts[t].textStr));
			}
		}
		// The left overhang is added once, after all texts, so the width runs from the leftmost
		// text to the rightmost edge.
		drawingWidthPx += textLeftPx;
		// Bars with extra height reach into the space below the rows. Worked: 5 extra modules at 2
		// px need 10 px, used only if the texts need less.
		textHeightPx = Math.max(textHeightPx, (int) Math.ceil(extraModules * moduleWidthPx)) + topTextHeightPx;
		// Full-height rows share what remains of barcodeHeight after bearers, texts and
		// fixed-height rows; rowsHeight(0) sums only the fixed ones. Worked: 100 px, no bearers,
		// 20 px of text, one full row gives 80 px bars. The count check avoids dividing by zero.
		if (autoResizing && barcodeHeight > 0 && countFullRows() > 0)
			barHeightPx = (toPixel(barcodeHeight) - 2 * bearerHoriPx - textHeightPx - rowsHeight(0)) / countFullRows();
		// Each side is the requested size or the drawn size, plus margins, whichever is larger.
		imageWidthPx = Math.max(Math.round(toPixel(barcodeWidth) + marginsX), (int) Math.ceil(drawingWidthPx + marginsX));
		imageHeightPx = Math.max(Math.round(toPixel(barcodeHeight) + marginsY),
				(int) Math.ceil(rowsHeight(barHeightPx) + textHeightPx + 2 * bearerHoriPx + marginsY));
	}

	/** Where a text starts, in pixels from the left of the symbol's quiet zone. */
	private float textStart(PaintableText text, FontMetrics metrics) {
		// A negative moduleX centres the text on the symbol width. Worked: a 200 px symbol and 60
		// px text start at 70.
		float centre = (text.moduleX < 0) ? symbolWidthPx / 2 : text.moduleX * moduleWidthPx;
		return centre - metrics.stringWidth(text.textStr) / 2f;
	}

	/**
	 * A row's first bar decides whether the row is full height; an empty row is not counted.
	 */
	private int countFullRows() {
		int count = 0;
		for (int r = 0; r < rows.length; r++)
			if (rows[r].length > 0 && rows[r][0].getModuleHeight() <= 0)
				count++;
		return count;
	}

	/** Height of all rows; a row of bars with no module height of its own is rowHeight tall. */
	private float rowsHeight(float rowHeight) {
		float height = 0;
		for (int r = 0; r < rows.length; r++)
			height += rowHeight(r, rowHeight);
		return height;
	}

	private float rowHeight(int r, float fullHeight) {
		float moduleHeight = rows[r].length > 0 ? rows[r][0].getModuleHeight() : 0;
		// Fixed heights are in modules and scale with the module width: 3 modules at 2 px give 6
		// px.
		return moduleHeight > 0 ? moduleHeight * moduleWidthPx : fullHeight;
	}

	/** Draws the laid out barcode, unrotated, with its top left corner at 0,0. */
	private void paint(Graphics2D g) {
		// The background covers the whole unrotated image, margins included.
		g.setColor(backgroundColor);
		g.fill(new Rectangle2D.Float(0, 0, imageWidthPx, imageHeightPx));
		// left begins after the margin and the left text overhang, then alignment adds a share of
		// the spare room.
		float left = toPixel(leftMargin) + textLeftPx;
		// The spare room is what barcodeWidth leaves beyond the drawing. It is near zero when the
		// drawing itself set the width.
		float room = imageWidthPx - toPixel(leftMargin) - toPixel(rightMargin) - drawingWidthPx;
		if (barAlignment == 1)
			left += room / 2;
		else if (barAlignment == 2)
			left += room;
		// Rows start below the top texts and the top bearer.
		float y = toPixel(topMargin) + topTextHeightPx + bearerHoriPx;
		g.setColor(foreColor);
		for (int r = 0; r < rows.length; r++) {
			float height = rowHeight(r, barHeightPx);
			// Each row restarts at the left, inside the vertical bearer and the quiet zone.
			float x = left + bearerVertPx + quietZone * moduleWidthPx;
			for (int b = 0; b < rows[r].length; b++) {
				float width = rows[r][b].getModuleWidth() * moduleWidthPx;
				// Only type 0 is filled; bars of any other type just move x on.
				if (rows[r][b].getType() == 0)
					g.fill(new Rectangle2D.Float(x, y + rows[r][b].getTopOffset() * height, width,
							rows[r][b].getHeightRatio() * height + rows[r][b].getExtraHeight() * moduleWidthPx));
				x += width;
			}
			y += height;
		}
		// The top bearer sits where the rows began and the bottom one at the y reached after them.
		// The sides span both, with zero width unless bearerBar is 1.
		if (bearerHoriPx > 0) {
			float top = toPixel(topMargin) + topTextHeightPx;
			float width = symbolWidthPx + 2 * bearerVertPx;
			g.fill(new Rectangle2D.Float(left, top, width, bearerHoriPx));
			g.fill(new Rectangle2D.Float(left, y, width, bearerHoriPx));
			g.fill(new Rectangle2D.Float(left, top, bearerVertPx, y - top));
			g.fill(new Rectangle2D.Float(left + width - bearerVertPx, top, bearerVertPx, y - top));
			// Shifting past the bearers makes the texts below use the symbol's left edge and start
			// below the bottom bearer.
			left += bearerVertPx;
			y += bearerHoriPx;
		}
		if (texts != null) {
			for (int t = 0; t < texts.length; t++) {
				boolean onTop = texts[t].onTop;
				// The top text falls back to the main font but keeps its own colour.
				g.setFont(onTop && topTextFont != null ? topTextFont : textFont);
				g.setColor(onTop ? topTextColor : textColor);
				FontMetrics metrics = g.getFontMetrics();
				float textX = left + textStart(texts[t], metrics);
				// A top baseline sits distanceY above the bottom of the top text band, less the
				// descent. A lower baseline sits distanceY plus the ascent below the bars, so the
				// glyph tops are distanceY from them.
				float textY = onTop ? toPixel(topMargin) + topTextHeightPx - texts[t].distanceY - metrics.getDescent()
						: y + texts[t].distanceY + metrics.getAscent();
				g.drawString(texts[t].textStr, textX, textY);
			}
		}
	}

	/** The quarter turn of the rotate setting, for an unrotated drawing of width by height. */
	private AffineTransform rotation(int width, int height) {
		AffineTransform transform = new AffineTransform();
		// Each shift moves the turned drawing back into positive space. Worked for rotate 1 on a
		// 300 by 100 drawing: x, y lands at 100 − y, x, filling a 100 by 300 image.
		if (rotate == 1) {
			transform.translate(height, 0);
		} else if (rotate == 2) {
			transform.translate(width, height);
		} else if (rotate == 3) {
			transform.translate(0, width);
		}
		// translate is concatenated first, so each point is rotated first and then shifted.
		transform.rotate(Math.PI / 2 * (rotate % 4));
		return transform;
	}

	public BufferedImage renderBarcode() throws Exception {
		layout();
		// Quarter turns 1 and 3 swap width and height, and the generated size follows the turned
		// image.
		boolean turned = rotate == 1 || rotate == 3;
		generatedWidthInPixel = turned ? imageHeightPx : imageWidthPx;
		generatedHeightInPixel = turned ? imageWidthPx : imageHeightPx;
		BufferedImage image = new BufferedImage(generatedWidthInPixel, generatedHeightInPixel,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.transform(rotation(imageWidthPx, imageHeightPx));
		paint(g);
		g.dispose();
		return image;
	}

	/** Writes the image in the format of setImageFormat; an unknown format writes JPEG. */
	public boolean renderBarcode(OutputStream outputStream) throws Exception {
		BufferedImage image = renderBarcode();
		// ImageIO.write returns false when no writer exists for the format. The stream stays open
		// for the caller.
		return ImageIO.write(image, getImageFormatName(imageFormat), outputStream);
	}

	public boolean renderBarcode(String filename) throws Exception {
		OutputStream out = new FileOutputStream(new File(filename));
		// finally closes the file whether the render succeeds or throws.
		try {
			return renderBarcode(out);
		} finally {
			out.close();
		}
	}

	/** Draws on g with the top left corner of the barcode at the rectangle's origin. */
	public void renderBarcode(Graphics2D g, Rectangle2D rectangle) throws Exception {
		layout();
		boolean turned = rotate == 1 || rotate == 3;
		generatedWidthInPixel = turned ? imageHeightPx : imageWidthPx;
		generatedHeightInPixel = turned ? imageWidthPx : imageHeightPx;
		// The caller's transform is saved and restored, but paint leaves the colour and font of g
		// changed. The rectangle's width and height are never read.
		AffineTransform saved = g.getTransform();
		g.translate(rectangle.getX(), rectangle.getY());
		g.transform(rotation(imageWidthPx, imageHeightPx));
		paint(g);
		g.setTransform(saved);
	}

	public static String getImageFormatName(int imageFormat) {
		// Worked: 0 gives gif, 1 png and 2 jpeg; -1 or 3 give jpeg.
		return (imageFormat >= 0 && imageFormat < IMAGE_FORMATS.length) ? IMAGE_FORMATS[imageFormat] : "jpeg";
	}

	/**
	 * The last render's size in the unit of measure, from the pixel fields.
	 */
	public float getGeneratedBarcodeImageWidth() {
		return fromPixel(generatedWidthInPixel);
	}

	public float getGeneratedBarcodeImageHeight() {
		return fromPixel(generatedHeightInPixel);
	}

	public int getGeneratedBarcodeImageWidthInPixel() {
		return generatedWidthInPixel;
	}

	public int getGeneratedBarcodeImageHeightInPixel() {
		return generatedHeightInPixel;
	}

	/**
	 * Takes effect at the next render, since createSpec runs inside each layout.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setProcessTilde(boolean processTilde) {
		this.processTilde = processTilde;
	}

	public void setAutoResizing(boolean autoResizing) {
		this.autoResizing = autoResizing;
	}

	public void setBarAlignment(int barAlignment) {
		this.barAlignment = barAlignment;
	}

	public void setUOM(int uom) {
		this.uom = uom;
	}

	public void setLeftMargin(float leftMargin) {
		this.leftMargin = leftMargin;
	}

	public void setRightMargin(float rightMargin) {
		this.rightMargin = rightMargin;
	}

	public void setTopMargin(float topMargin) {
		this.topMargin = topMargin;
	}

	public void setBottomMargin(float bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public void setRotate(int rotate) {
		this.rotate = rotate;
	}

	/**
	 * A value of 0 or less leaves the width to the drawing and turns off width fitting.
	 */
	public void setBarcodeWidth(float barcodeWidth) {
		this.barcodeWidth = barcodeWidth;
	}

	public void setBarcodeHeight(float barcodeHeight) {
		this.barcodeHeight = barcodeHeight;
	}

	public void setForeColor(Color foreColor) {
		this.foreColor = foreColor;
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setImageFormat(int imageFormat) {
		this.imageFormat = imageFormat;
	}

	public void setBarWidth(float barWidth) {
		this.barWidth = barWidth;
	}

	public void setBarHeight(float barHeight) {
		this.barHeight = barHeight;
	}

	public void setEci(int eci) {
		this.eci = eci;
	}

	public void setFnc1Mode(int fnc1Mode) {
		this.fnc1Mode = fnc1Mode;
	}

	public void setApplicationIndicator(int applicationIndicator) {
		this.applicationIndicator = applicationIndicator;
	}

	public void setAddCheckSum(boolean addCheckSum) {
		this.addCheckSum = addCheckSum;
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	public void setShowCheckSumChar(boolean showCheckSumChar) {
		this.showCheckSumChar = showCheckSumChar;
	}

	/**
	 * A null font turns the texts off, because layout checks it before asking for them.
	 */
	public void setTextFont(Font textFont) {
		this.textFont = textFont;
	}

	/**
	 * Float.NaN restores the 6 pixel default.
	 */
	public void setTextMargin(float textMargin) {
		this.textMargin = textMargin;
	}

	public void setTextColor(Color textColor) {
		this.textColor = textColor;
	}

	/**
	 * Read only by SpecPostnet, for type codes 37 and 38.
	 */
	public void setShortTallRatio(float shortTallRatio) {
		this.shortTallRatio = shortTallRatio;
	}

	/**
	 * The supplement data and its settings reach only SpecEAN.
	 */
	public void setSData(String sData) {
		this.sData = sData;
	}

	public void setSupHeight(float supHeight) {
		this.supHeight = supHeight;
	}

	public void setSupSpace(float supSpace) {
		this.supSpace = supSpace;
	}

	public void setTopTextFont(Font topTextFont) {
		this.topTextFont = topTextFont;
	}

	public void setTopTextColor(Color topTextColor) {
		this.topTextColor = topTextColor;
	}

	public void setUpceNumberSystem(int upceNumberSystem) {
		this.upceNumberSystem = upceNumberSystem;
	}

	/**
	 * Start and stop characters reach only SpecCodabar.
	 */
	public void setStartChar(char startChar) {
		this.startChar = startChar;
	}

	public void setStopChar(char stopChar) {
		this.stopChar = stopChar;
	}

	public void setN(float n) {
		this.n = n;
	}

	public void setI(float i) {
		this.i = i;
	}

	public void setShowStartStopInText(boolean showStartStopInText) {
		this.showStartStopInText = showStartStopInText;
	}

	/**
	 * Used only for type 53.
	 */
	public void setSegmentWidth(int segmentWidth) {
		this.segmentWidth = segmentWidth;
	}

	/**
	 * Reaches only SpecRSS, for type codes 48 to 51.
	 */
	public void setCompositeSymbol(boolean compositeSymbol) {
		this.compositeSymbol = compositeSymbol;
	}

	public void setBearerBar(int bearerBar) {
		this.bearerBar = bearerBar;
	}

	public void setBearerBarHori(float bearerBarHori) {
		this.bearerBarHori = bearerBarHori;
	}

	public void setBearerBarVert(float bearerBarVert) {
		this.bearerBarVert = bearerBarVert;
	}

	public void setDataMode(int dataMode) {
		this.dataMode = dataMode;
	}

	public void setFormatMode(int formatMode) {
		this.formatMode = formatMode;
	}

	public void setStructuredAppend(boolean structuredAppend) {
		this.structuredAppend = structuredAppend;
	}

	public void setSymbolCount(int symbolCount) {
		this.symbolCount = symbolCount;
	}

	public void setSymbolIndex(int symbolIndex) {
		this.symbolIndex = symbolIndex;
	}

	/**
	 * Reaches only SpecDataMatrix.
	 */
	public void setFileID(int fileID) {
		this.fileID = fileID;
	}

	/**
	 * Parity and version reach only SpecQRCode.
	 */
	public void setParity(int parity) {
		this.parity = parity;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Passed to both the PDF417 and the QR spec.
	 */
	public void setEcl(int ecl) {
		this.ecl = ecl;
	}

	/**
	 * Row and column counts reach only SpecPDF417.
	 */
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public void setTruncated(boolean truncated) {
		this.truncated = truncated;
	}

	public void setMacro(boolean macro) {
		this.macro = macro;
	}

	public void setMacroSegmentIndex(int macroSegmentIndex) {
		this.macroSegmentIndex = macroSegmentIndex;
	}

	public void setMacroSegmentCount(int macroSegmentCount) {
		this.macroSegmentCount = macroSegmentCount;
	}

	public void setMacroFileIndex(int macroFileIndex) {
		this.macroFileIndex = macroFileIndex;
	}
}
