/*
 * Renders sample barcode images with the Barcode library, one method per symbology. Each renderer
 * builds a Barcode and sets its data, type and options, then calls applySettings, and then writes
 * an image to the path made of dirPath, paramSummary and fileName. applySettings copies the shared
 * static geometry onto the barcode and rebuilds paramSummary from the barcode's type and those
 * values, so the output path is only right once that call has run. The path fields and the strings
 * table are filled at class load through toXorChars and decodeString. main renders only the UPC-A
 * sample, while generateAll runs each renderer in turn.
 */
package app.barcode;

import com.daldario.barcode.Barcode;

import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;

public class BarcodeSamples {
    /**
     * The output path is the plain concatenation dirPath + paramSummary + fileName with no
     * separator inserted, so any directory separator has to be part of dirPath itself.
     */
    private static String dirPath = decodeString(toXorChars(""));
    /**
     * Replaced by applySettings before any renderer here builds its path, so the value set at load
     * is never part of a written file name.
     */
    private static String paramSummary = decodeString(toXorChars(""));
    private static String fileName = decodeString(toXorChars(""));
    /**
     * uom, moduleWidth and barHeight are pushed onto each barcode by applySettings; wideBarRatio,
     * textHeight, offsetX and offsetY only show up as text inside paramSummary.
     */
    private static int uom = 2;
    private static float moduleWidth = 0.1f;
    private static float barHeight = 8.0f;
    private static float wideBarRatio = 3.0f;
    private static float gapWidth = 1.5f;
    private static float textHeight = 3.0f;
    private static float textGap = 1.5f;
    private static int resolution = 72;
    private static int offsetX = 0;
    private static int offsetY = 0;
	/**
	 * Looked up by position, and several renderers share one slot: strings[1] feeds Code 2 of 5
	 * and all five MSI types, strings[2] the four Code 39/93 types, and strings[3] the supplement
	 * of EAN8_5, EAN13_5, UPCA_5 and UPCE_5. Slots 29 to 36 hold the font name and the separators
	 * of the path summary. Reordering entries silently changes which data each symbology encodes.
	 */
	private static final String[] strings = {decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars(""))};

	// XORs every char with a five-value rotating key
	private static String decodeString(char[] chars) {
		int i = 0;
		do {
			int key;
			// i % 5 picks the key, so the key sequence repeats every five chars; for example index
			// 7 gives 7 % 5 = 2 and uses the case-2 key.
			switch (i % 5) {
				case 0:
					key = 66;
					break;
				case 1:
					key = 28;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 8;
					break;
				default:
					key = 1;
					break;
			}
			// XOR with the same key is its own inverse, so running the result through again
			// restores the input; the array passed in is modified in place.
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// intern hands back the pooled instance, so equal decoded strings end up as one shared
		// object.
		return new String(chars).intern();
	}

	// A single-char string gets its char flipped; an empty one never leaves the wait loop
	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		// Inputs of two or more chars come back as their raw char array untouched; only a one-char
		// input is altered below.
		if (chars.length >= 2) {
			return chars;
		}
		while (chars.length == 0) {
		}
		// Flips only the lowest bit, e.g. 'a' (97) becomes 97 ^ 1 = 96, which is '`'.
		chars[0] = (char) (chars[0] ^ 1);
        return chars;
    }

	public static void main(String[] args) throws Exception {
		// Only the UPC-A sample runs from here; generateAll is the entry that produces every
		// symbology.
		renderType40();
    }

    /**
     * Same Codabar setup as renderCodabar, but the file is written through a stream opened here
     * instead of handing the library a path.
     */
    private static void writeSampleFile() throws Exception {
        Barcode sampleBarcode = new Barcode();
		sampleBarcode.setData(strings[0]);
		sampleBarcode.setType(Barcode.CODABAR);
		sampleBarcode.setAddCheckSum(true);
		sampleBarcode.setCodabarStartChar("");
		sampleBarcode.setCodabarStopChar("");
        applySettings(sampleBarcode);
		// Built after applySettings, because the path embeds the paramSummary computed from this
		// barcode's type.
		File outputFile = new File(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
        // The boolean from delete is ignored, so a missing file is not an error; the
        // FileOutputStream opened next overwrites the file anyway.
        outputFile.delete();
		FileOutputStream outputStream = new FileOutputStream(outputFile);
        sampleBarcode.createBarcodeImage(outputStream);
        outputStream.close();
    }

    /**
     * No exception is caught, so the first renderer that throws stops all later ones; every call
     * also overwrites the shared paramSummary.
     */
    private static void generateAll() throws Exception {
        renderCodabar();
        renderType1();
        renderType2();
        renderType3();
        renderType4();
        renderType5();
        renderType6();
        renderType7();
        renderType8();
        renderType9();
        renderType10();
        renderType11();
        renderType12();
        renderType13();
        renderType14();
        renderType15();
        renderType16();
        renderType18();
        renderType19();
        renderType20();
        renderType21();
        renderType22();
        renderType23();
        renderType24();
        renderType25();
        renderType26();
        renderType30();
        renderType31();
        renderType32();
        renderType33();
        renderType34();
        renderType35();
        renderType36();
        renderType37();
        renderType38();
        renderType39();
        renderType40();
        renderType41();
        renderType42();
        renderType43();
        renderType44();
        renderType45();
    }

    /**
     * Must run after setType, since the summary reads getType() from the target; it also sets bar
     * width, so any width set on the barcode earlier is replaced by moduleWidth.
     */
    private static void applySettings(Barcode targetBarcode) {
		targetBarcode.setUOM(uom);
		targetBarcode.setBarWidth(moduleWidth);
		targetBarcode.setBarHeight(barHeight);
		// Style 0 is Font.PLAIN; the size is fixed at 12 points.
		targetBarcode.setTextFont(new Font(strings[29], 0, 12));
		StringBuffer syncBlock;
		// Values alternate with separator slots 33, 36, 30, 32, 34, 35 and 31. String.valueOf
		// renders the floats in Java form, e.g. moduleWidth 0.1f gives "0.1" and barHeight 8.0f
		// gives "8.0", and offsetX 0 gives "0".
		syncBlock = new StringBuffer().append(strings[33]).append(String.valueOf(targetBarcode.getType()).trim()).append(strings[36])
				.append(String.valueOf(moduleWidth)).append(strings[30]).append(String.valueOf(barHeight)).append(strings[32])
				.append(String.valueOf(wideBarRatio)).append(strings[34]).append(String.valueOf(textHeight)).append(strings[35])
				.append(String.valueOf(offsetX)).append(strings[31]).append(String.valueOf(offsetY));
		paramSummary = syncBlock.toString();
	}

    private static void renderCodabar() throws Exception {
        Barcode codabarBarcode = new Barcode();
		codabarBarcode.setData(strings[0]);
		codabarBarcode.setType(Barcode.CODABAR);
		codabarBarcode.setAddCheckSum(true);
		codabarBarcode.setCodabarStartChar("");
		codabarBarcode.setCodabarStopChar("");
        applySettings(codabarBarcode);
        // The path is passed as a string and the library writes the file itself, unlike
        // writeSampleFile.
        codabarBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    /**
     * Code 11 with the checksum flag on; strings[27] is read only here.
     */
    private static void renderType1() throws Exception {
        Barcode code11Barcode = new Barcode();
		code11Barcode.setData(strings[27]);
		code11Barcode.setType(Barcode.CODE11);
		code11Barcode.setAddCheckSum(true);
        applySettings(code11Barcode);
        code11Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    /**
     * Code 2 of 5 never calls setAddCheckSum, so whatever the library default is applies.
     */
    private static void renderType2() throws Exception {
        Barcode code2of5Barcode;
		code2of5Barcode = new Barcode();
        code2of5Barcode.setData(strings[1]);
        code2of5Barcode.setType(Barcode.CODE2OF5);
        applySettings(code2of5Barcode);
        code2of5Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    /**
     * Code 39, Code 39 extended, Code 93 and Code 93 extended all encode strings[2] with the
     * checksum flag off, so their files differ only in symbology and in the type part of
     * paramSummary.
     */
    private static void renderType3() throws Exception {
        Barcode code39Barcode = new Barcode();
		code39Barcode.setData(strings[2]);
		code39Barcode.setType(Barcode.CODE39);
		code39Barcode.setAddCheckSum(false);
        applySettings(code39Barcode);
        code39Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType4() throws Exception {
        Barcode code39ExBarcode = new Barcode();
		code39ExBarcode.setData(strings[2]);
		code39ExBarcode.setType(Barcode.CODE39EX);
		code39ExBarcode.setAddCheckSum(false);
        applySettings(code39ExBarcode);
        code39ExBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType5() throws Exception {
        Barcode code93Barcode = new Barcode();
		code93Barcode.setData(strings[2]);
		code93Barcode.setType(Barcode.CODE93);
		code93Barcode.setAddCheckSum(false);
        applySettings(code93Barcode);
        code93Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType6() throws Exception {
        Barcode code93ExBarcode = new Barcode();
		code93ExBarcode.setData(strings[2]);
		code93ExBarcode.setType(Barcode.CODE93EX);
		code93ExBarcode.setAddCheckSum(false);
        applySettings(code93ExBarcode);
        code93ExBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    /**
     * EAN-8 main data comes from strings[11], which the EAN8_2 and EAN8_5 renderers reuse with a
     * supplement added.
     */
    private static void renderType7() throws Exception {
        Barcode ean8Barcode = new Barcode();
		ean8Barcode.setData(strings[11]);
		ean8Barcode.setType(Barcode.EAN8);
		ean8Barcode.setAddCheckSum(false);
        applySettings(ean8Barcode);
        ean8Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType8() throws Exception {
        Barcode ean8Plus2Barcode = new Barcode();
		ean8Plus2Barcode.setData(strings[11]);
		// setSData carries the supplement; strings[14] is also the supplement for EAN13_2, and
		// both add-on variants turn the checksum flag on where plain EAN-8 turns it off.
		ean8Plus2Barcode.setSData(strings[14]);
		ean8Plus2Barcode.setType(Barcode.EAN8_2);
		ean8Plus2Barcode.setAddCheckSum(true);
        applySettings(ean8Plus2Barcode);
        ean8Plus2Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType9() throws Exception {
        Barcode ean8Plus5Barcode = new Barcode();
		ean8Plus5Barcode.setData(strings[11]);
		ean8Plus5Barcode.setSData(strings[3]);
		ean8Plus5Barcode.setType(Barcode.EAN8_5);
		ean8Plus5Barcode.setAddCheckSum(true);
        applySettings(ean8Plus5Barcode);
        ean8Plus5Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType10() throws Exception {
        Barcode ean13Barcode = new Barcode();
		// EAN-13 main data is strings[13], shared with EAN13_2 and EAN13_5.
		ean13Barcode.setData(strings[13]);
		ean13Barcode.setType(Barcode.EAN13);
		ean13Barcode.setAddCheckSum(false);
        applySettings(ean13Barcode);
        ean13Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType11() throws Exception {
        Barcode ean13Plus2Barcode = new Barcode();
		ean13Plus2Barcode.setData(strings[13]);
		ean13Plus2Barcode.setSData(strings[14]);
		ean13Plus2Barcode.setType(Barcode.EAN13_2);
		ean13Plus2Barcode.setAddCheckSum(true);
        applySettings(ean13Plus2Barcode);
        ean13Plus2Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType12() throws Exception {
        Barcode ean13Plus5Barcode = new Barcode();
		ean13Plus5Barcode.setData(strings[13]);
		ean13Plus5Barcode.setSData(strings[3]);
		ean13Plus5Barcode.setType(Barcode.EAN13_5);
		ean13Plus5Barcode.setAddCheckSum(true);
        applySettings(ean13Plus5Barcode);
        ean13Plus5Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    /**
     * ISBN and ISSN renderers leave the checksum flag at its default.
     */
    private static void renderType13() throws Exception {
        Barcode isbnBarcode = new Barcode();
		isbnBarcode.setData(strings[22]);
		isbnBarcode.setType(Barcode.ISBN);
        applySettings(isbnBarcode);
        isbnBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType14() throws Exception {
        Barcode isbnPlus5Barcode = new Barcode();
		// ISBN_5 uses its own pair of slots, 24 for the main data and 23 for the supplement,
		// rather than strings[22] from plain ISBN.
		isbnPlus5Barcode.setData(strings[24]);
		isbnPlus5Barcode.setSData(strings[23]);
		isbnPlus5Barcode.setType(Barcode.ISBN_5);
        applySettings(isbnPlus5Barcode);
        isbnPlus5Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType15() throws Exception {
        Barcode issnBarcode = new Barcode();
		issnBarcode.setData(strings[9]);
		issnBarcode.setType(Barcode.ISSN);
        applySettings(issnBarcode);
        issnBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType16() throws Exception {
        Barcode issnPlus2Barcode = new Barcode();
		issnPlus2Barcode.setData(strings[9]);
		// The ISSN_2 supplement comes from strings[8], while the main data strings[9] is shared
		// with plain ISSN.
		issnPlus2Barcode.setSData(strings[8]);
		issnPlus2Barcode.setType(Barcode.ISSN_2);
        applySettings(issnPlus2Barcode);
        issnPlus2Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType18() throws Exception {
        Barcode itf14Barcode = new Barcode();
		// ITF-14 data is strings[18]; it sets no checksum flag, unlike Interleaved 2 of 5 below,
		// which turns it off.
		itf14Barcode.setData(strings[18]);
		itf14Barcode.setType(Barcode.ITF14);
        applySettings(itf14Barcode);
        itf14Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType19() throws Exception {
        Barcode interleaved25Barcode = new Barcode();
		interleaved25Barcode.setData(strings[28]);
		interleaved25Barcode.setType(Barcode.INTERLEAVED25);
		interleaved25Barcode.setAddCheckSum(false);
        applySettings(interleaved25Barcode);
        interleaved25Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType20() throws Exception {
        Barcode identcodeBarcode = new Barcode();
		// Identcode and Leitcode read strings[16] and strings[15], with no other options set.
		identcodeBarcode.setData(strings[16]);
		identcodeBarcode.setType(Barcode.IDENTCODE);
        applySettings(identcodeBarcode);
        identcodeBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType21() throws Exception {
        Barcode leitcodeBarcode = new Barcode();
		leitcodeBarcode.setData(strings[15]);
		leitcodeBarcode.setType(Barcode.LEITCODE);
        applySettings(leitcodeBarcode);
        leitcodeBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType22() throws Exception {
        Barcode code128Barcode = new Barcode();
		// Only this renderer calls setProcessTilde, passing false. It also sets the type before
		// the data, the reverse of the others, which matters to nothing here because applySettings
		// runs after both.
		code128Barcode.setType(Barcode.CODE128);
		code128Barcode.setData(strings[26]);
		code128Barcode.setProcessTilde(false);
        applySettings(code128Barcode);
        code128Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType23() throws Exception {
        Barcode code128ABarcode = new Barcode();
		// The Code 128 A, B and C renderers each read their own slot: 5, 6 and 12.
		code128ABarcode.setData(strings[5]);
		code128ABarcode.setType(Barcode.CODE128A);
        applySettings(code128ABarcode);
        code128ABarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType24() throws Exception {
        Barcode code128BBarcode = new Barcode();
		code128BBarcode.setData(strings[6]);
		code128BBarcode.setType(Barcode.CODE128B);
        applySettings(code128BBarcode);
        code128BBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType25() throws Exception {
        Barcode code128CBarcode = new Barcode();
		code128CBarcode.setData(strings[12]);
		code128CBarcode.setType(Barcode.CODE128C);
        applySettings(code128CBarcode);
        code128CBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType26() throws Exception {
        Barcode ean128Barcode = new Barcode();
		// EAN-128 reads strings[25]; SSCC-18 below reads strings[37].
		ean128Barcode.setData(strings[25]);
		ean128Barcode.setType(Barcode.EAN128);
        applySettings(ean128Barcode);
        ean128Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType30() throws Exception {
        Barcode sscc18Barcode = new Barcode();
		sscc18Barcode.setData(strings[37]);
		sscc18Barcode.setType(Barcode.SSCC18);
        applySettings(sscc18Barcode);
        sscc18Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType31() throws Exception {
        Barcode msiBarcode = new Barcode();
		// The five MSI renderers share strings[1] and differ only in the type constant passed to
		// setType.
		msiBarcode.setData(strings[1]);
		msiBarcode.setType(Barcode.MSI);
        applySettings(msiBarcode);
        msiBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType32() throws Exception {
        Barcode msi10Barcode = new Barcode();
		msi10Barcode.setData(strings[1]);
		msi10Barcode.setType(Barcode.MSI10);
        applySettings(msi10Barcode);
        msi10Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType33() throws Exception {
        Barcode msi11Barcode = new Barcode();
		msi11Barcode.setData(strings[1]);
		msi11Barcode.setType(Barcode.MSI11);
        applySettings(msi11Barcode);
        msi11Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType34() throws Exception {
        Barcode msi1010Barcode = new Barcode();
		msi1010Barcode.setData(strings[1]);
		msi1010Barcode.setType(Barcode.MSI1010);
        applySettings(msi1010Barcode);
        msi1010Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType35() throws Exception {
        Barcode msi1110Barcode = new Barcode();
		msi1110Barcode.setData(strings[1]);
		msi1110Barcode.setType(Barcode.MSI1110);
        applySettings(msi1110Barcode);
        msi1110Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType36() throws Exception {
        Barcode intelligentMailBarcode = new Barcode();
		intelligentMailBarcode.setData(strings[19]);
		intelligentMailBarcode.setType(Barcode.ONECODE);
		// ONECODE and PLANET turn the checksum flag on, while POSTNET turns it off; their data
		// come from slots 19, 38 and 20.
		intelligentMailBarcode.setAddCheckSum(true);
        applySettings(intelligentMailBarcode);
        intelligentMailBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType37() throws Exception {
        Barcode planetBarcode = new Barcode();
		planetBarcode.setData(strings[38]);
		planetBarcode.setType(Barcode.PLANET);
		planetBarcode.setAddCheckSum(true);
        applySettings(planetBarcode);
        planetBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType38() throws Exception {
        Barcode postnetBarcode = new Barcode();
		postnetBarcode.setData(strings[20]);
		postnetBarcode.setType(Barcode.POSTNET);
		postnetBarcode.setAddCheckSum(false);
        applySettings(postnetBarcode);
        postnetBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType39() throws Exception {
        Barcode rm4sccBarcode = new Barcode();
		// RM4SCC reads strings[10] with the checksum flag on.
		rm4sccBarcode.setData(strings[10]);
		rm4sccBarcode.setType(Barcode.RM4SCC);
		rm4sccBarcode.setAddCheckSum(true);
		rm4sccBarcode.setBarWidth(120.0f);
        applySettings(rm4sccBarcode);
        rm4sccBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType40() throws Exception {
        Barcode upcABarcode = new Barcode();
		// strings[4] is the main data here and also for UPCA_2, UPCA_5, UPCE_2 and UPCE_5.
		upcABarcode.setData(strings[4]);
		upcABarcode.setType(Barcode.UPCA);
        applySettings(upcABarcode);
        upcABarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType41() throws Exception {
        Barcode upcAPlus2Barcode = new Barcode();
		upcAPlus2Barcode.setData(strings[4]);
		upcAPlus2Barcode.setType(Barcode.UPCA_2);
		// The UPCA_2 supplement is strings[17], while the UPCE_2 renderer uses strings[7].
		upcAPlus2Barcode.setSData(strings[17]);
        applySettings(upcAPlus2Barcode);
        upcAPlus2Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType42() throws Exception {
        Barcode upcAPlus5Barcode = new Barcode();
		upcAPlus5Barcode.setData(strings[4]);
		upcAPlus5Barcode.setType(Barcode.UPCA_5);
		upcAPlus5Barcode.setSData(strings[3]);
        applySettings(upcAPlus5Barcode);
        upcAPlus5Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType43() throws Exception {
        Barcode upcEBarcode = new Barcode();
		// Plain UPC-E reads strings[21] and is the only renderer that sets a number system,
		// passing 1; its _2 and _5 variants take main data from strings[4] and set none.
		upcEBarcode.setData(strings[21]);
		upcEBarcode.setType(Barcode.UPCE);
		upcEBarcode.setUPCENumberSystem(1);
        applySettings(upcEBarcode);
        upcEBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType44() throws Exception {
        Barcode upcEPlus2Barcode = new Barcode();
		upcEPlus2Barcode.setData(strings[4]);
		upcEPlus2Barcode.setType(Barcode.UPCE_2);
		upcEPlus2Barcode.setSData(strings[7]);
        applySettings(upcEPlus2Barcode);
        upcEPlus2Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType45() throws Exception {
        Barcode upcEPlus5Barcode = new Barcode();
		upcEPlus5Barcode.setData(strings[4]);
		upcEPlus5Barcode.setType(Barcode.UPCE_5);
		// Same supplement slot 3 as the other _5 variants, so all four _5 images carry the same
		// add-on data.
		upcEPlus5Barcode.setSData(strings[3]);
        applySettings(upcEPlus5Barcode);
        upcEPlus5Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }
}
