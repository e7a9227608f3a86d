package app.barcode;

import com.daldario.barcode.Barcode;

import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;

public class BarcodeSamples {
    private static String dirPath = decodeString(toXorChars(""));
    private static String paramSummary = decodeString(toXorChars(""));
    private static String fileName = decodeString(toXorChars(""));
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
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	// A single-char string gets its char flipped; an empty one never leaves the wait loop
	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length >= 2) {
			return chars;
		}
		while (chars.length == 0) {
		}
		chars[0] = (char) (chars[0] ^ 1);
        return chars;
    }

	public static void main(String[] args) throws Exception {
		renderType40();
    }

    private static void writeSampleFile() throws Exception {
        Barcode sampleBarcode = new Barcode();
		sampleBarcode.setData(strings[0]);
		sampleBarcode.setType(0);
		sampleBarcode.setAddCheckSum(true);
		sampleBarcode.setCodabarStartChar("");
		sampleBarcode.setCodabarStopChar("");
        applySettings(sampleBarcode);
		File outputFile = new File(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
        outputFile.delete();
		FileOutputStream outputStream = new FileOutputStream(outputFile);
        sampleBarcode.createBarcodeImage(outputStream);
        outputStream.close();
    }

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

    private static void applySettings(Barcode targetBarcode) {
		targetBarcode.setUOM(uom);
		targetBarcode.setBarWidth(moduleWidth);
		targetBarcode.setBarHeight(barHeight);
		targetBarcode.setTextFont(new Font(strings[29], 0, 12));
		StringBuffer syncBlock;
		syncBlock = new StringBuffer().append(strings[33]).append(String.valueOf(targetBarcode.getType()).trim()).append(strings[36])
				.append(String.valueOf(moduleWidth)).append(strings[30]).append(String.valueOf(barHeight)).append(strings[32])
				.append(String.valueOf(wideBarRatio)).append(strings[34]).append(String.valueOf(textHeight)).append(strings[35])
				.append(String.valueOf(offsetX)).append(strings[31]).append(String.valueOf(offsetY));
		paramSummary = syncBlock.toString();
	}

    private static void renderCodabar() throws Exception {
        Barcode codabarBarcode = new Barcode();
		codabarBarcode.setData(strings[0]);
		codabarBarcode.setType(0);
		codabarBarcode.setAddCheckSum(true);
		codabarBarcode.setCodabarStartChar("");
		codabarBarcode.setCodabarStopChar("");
        applySettings(codabarBarcode);
        codabarBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType1() throws Exception {
        Barcode itf14Barcode = new Barcode();
		itf14Barcode.setData(strings[27]);
		itf14Barcode.setType(1);
		itf14Barcode.setAddCheckSum(true);
        applySettings(itf14Barcode);
        itf14Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType2() throws Exception {
        Barcode code39Barcode;
		code39Barcode = new Barcode();
        code39Barcode.setData(strings[1]);
        code39Barcode.setType(2);
        applySettings(code39Barcode);
        code39Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType3() throws Exception {
        Barcode code128Barcode = new Barcode();
		code128Barcode.setData(strings[2]);
		code128Barcode.setType(3);
		code128Barcode.setAddCheckSum(false);
        applySettings(code128Barcode);
        code128Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType4() throws Exception {
        Barcode code128Barcode = new Barcode();
		code128Barcode.setData(strings[2]);
		code128Barcode.setType(4);
		code128Barcode.setAddCheckSum(false);
        applySettings(code128Barcode);
        code128Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType5() throws Exception {
        Barcode code128Barcode = new Barcode();
		code128Barcode.setData(strings[2]);
		code128Barcode.setType(5);
		code128Barcode.setAddCheckSum(false);
        applySettings(code128Barcode);
        code128Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType6() throws Exception {
        Barcode code128Barcode = new Barcode();
		code128Barcode.setData(strings[2]);
		code128Barcode.setType(6);
		code128Barcode.setAddCheckSum(false);
        applySettings(code128Barcode);
        code128Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType7() throws Exception {
        Barcode upcABarcode = new Barcode();
		upcABarcode.setData(strings[11]);
		upcABarcode.setType(7);
		upcABarcode.setAddCheckSum(false);
        applySettings(upcABarcode);
        upcABarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType8() throws Exception {
        Barcode upcAPlusBarcode = new Barcode();
		upcAPlusBarcode.setData(strings[11]);
		upcAPlusBarcode.setSData(strings[14]);
		upcAPlusBarcode.setType(8);
		upcAPlusBarcode.setAddCheckSum(true);
        applySettings(upcAPlusBarcode);
        upcAPlusBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType9() throws Exception {
        Barcode upcAPlusBarcode = new Barcode();
		upcAPlusBarcode.setData(strings[11]);
		upcAPlusBarcode.setSData(strings[3]);
		upcAPlusBarcode.setType(9);
		upcAPlusBarcode.setAddCheckSum(true);
        applySettings(upcAPlusBarcode);
        upcAPlusBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType10() throws Exception {
        Barcode upcEBarcode = new Barcode();
		upcEBarcode.setData(strings[13]);
		upcEBarcode.setType(10);
		upcEBarcode.setAddCheckSum(false);
        applySettings(upcEBarcode);
        upcEBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType11() throws Exception {
        Barcode upcEPlusBarcode = new Barcode();
		upcEPlusBarcode.setData(strings[13]);
		upcEPlusBarcode.setSData(strings[14]);
		upcEPlusBarcode.setType(11);
		upcEPlusBarcode.setAddCheckSum(true);
        applySettings(upcEPlusBarcode);
        upcEPlusBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType12() throws Exception {
        Barcode upcEPlusBarcode = new Barcode();
		upcEPlusBarcode.setData(strings[13]);
		upcEPlusBarcode.setSData(strings[3]);
		upcEPlusBarcode.setType(12);
		upcEPlusBarcode.setAddCheckSum(true);
        applySettings(upcEPlusBarcode);
        upcEPlusBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType13() throws Exception {
        Barcode postnetBarcode = new Barcode();
		postnetBarcode.setData(strings[22]);
		postnetBarcode.setType(13);
        applySettings(postnetBarcode);
        postnetBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType14() throws Exception {
        Barcode postPlusBarcode = new Barcode();
		postPlusBarcode.setData(strings[24]);
		postPlusBarcode.setSData(strings[23]);
		postPlusBarcode.setType(14);
        applySettings(postPlusBarcode);
        postPlusBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType15() throws Exception {
        Barcode postnetBarcode2 = new Barcode();
		postnetBarcode2.setData(strings[9]);
		postnetBarcode2.setType(15);
        applySettings(postnetBarcode2);
        postnetBarcode2.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType16() throws Exception {
        Barcode postZipPlusBarcode = new Barcode();
		postZipPlusBarcode.setData(strings[9]);
		postZipPlusBarcode.setSData(strings[8]);
		postZipPlusBarcode.setType(16);
        applySettings(postZipPlusBarcode);
        postZipPlusBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType18() throws Exception {
        Barcode ean128Barcode = new Barcode();
		ean128Barcode.setData(strings[18]);
		ean128Barcode.setType(18);
        applySettings(ean128Barcode);
        ean128Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType19() throws Exception {
        Barcode codeMSIBarcode = new Barcode();
		codeMSIBarcode.setData(strings[28]);
		codeMSIBarcode.setType(19);
		codeMSIBarcode.setAddCheckSum(false);
        applySettings(codeMSIBarcode);
        codeMSIBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType20() throws Exception {
        Barcode isbnBarcode = new Barcode();
		isbnBarcode.setData(strings[16]);
		isbnBarcode.setType(20);
        applySettings(isbnBarcode);
        isbnBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType21() throws Exception {
        Barcode issnBarcode = new Barcode();
		issnBarcode.setData(strings[15]);
		issnBarcode.setType(21);
        applySettings(issnBarcode);
        issnBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType22() throws Exception {
        Barcode code11Barcode = new Barcode();
		code11Barcode.setType(22);
		code11Barcode.setData(strings[26]);
		code11Barcode.setProcessTilde(false);
        applySettings(code11Barcode);
        code11Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType23() throws Exception {
        Barcode itf14Barcode2 = new Barcode();
		itf14Barcode2.setData(strings[5]);
		itf14Barcode2.setType(23);
        applySettings(itf14Barcode2);
        itf14Barcode2.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType24() throws Exception {
        Barcode itf6Barcode = new Barcode();
		itf6Barcode.setData(strings[6]);
		itf6Barcode.setType(24);
        applySettings(itf6Barcode);
        itf6Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType25() throws Exception {
        Barcode aztecBarcode = new Barcode();
		aztecBarcode.setData(strings[12]);
		aztecBarcode.setType(25);
        applySettings(aztecBarcode);
        aztecBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType26() throws Exception {
        Barcode qrBarcode = new Barcode();
		qrBarcode.setData(strings[25]);
		qrBarcode.setType(26);
        applySettings(qrBarcode);
        qrBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType30() throws Exception {
        Barcode realMsusHigherBarcode = new Barcode();
		realMsusHigherBarcode.setData(strings[37]);
		realMsusHigherBarcode.setType(30);
        applySettings(realMsusHigherBarcode);
        realMsusHigherBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType31() throws Exception {
        Barcode code39BarCode = new Barcode();
		code39BarCode.setData(strings[1]);
		code39BarCode.setType(31);
        applySettings(code39BarCode);
        code39BarCode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType32() throws Exception {
        Barcode code39BarCode = new Barcode();
		code39BarCode.setData(strings[1]);
		code39BarCode.setType(32);
        applySettings(code39BarCode);
        code39BarCode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType33() throws Exception {
        Barcode code39BarCode = new Barcode();
		code39BarCode.setData(strings[1]);
		code39BarCode.setType(33);
        applySettings(code39BarCode);
        code39BarCode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType34() throws Exception {
        Barcode code39BarCode = new Barcode();
		code39BarCode.setData(strings[1]);
		code39BarCode.setType(34);
        applySettings(code39BarCode);
        code39BarCode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType35() throws Exception {
        Barcode code39BarCode = new Barcode();
		code39BarCode.setData(strings[1]);
		code39BarCode.setType(35);
        applySettings(code39BarCode);
        code39BarCode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType36() throws Exception {
        Barcode intelligentMailBarcode = new Barcode();
		intelligentMailBarcode.setData(strings[19]);
		intelligentMailBarcode.setType(36);
		intelligentMailBarcode.setAddCheckSum(true);
        applySettings(intelligentMailBarcode);
        intelligentMailBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType37() throws Exception {
        Barcode gs1Code128Barcode = new Barcode();
		gs1Code128Barcode.setData(strings[38]);
		gs1Code128Barcode.setType(37);
		gs1Code128Barcode.setAddCheckSum(true);
        applySettings(gs1Code128Barcode);
        gs1Code128Barcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType38() throws Exception {
        Barcode pharmacodeBarcode = new Barcode();
		pharmacodeBarcode.setData(strings[20]);
		pharmacodeBarcode.setType(38);
		pharmacodeBarcode.setAddCheckSum(false);
        applySettings(pharmacodeBarcode);
        pharmacodeBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType39() throws Exception {
        Barcode codabarBarcode2 = new Barcode();
		codabarBarcode2.setData(strings[10]);
		codabarBarcode2.setType(39);
		codabarBarcode2.setAddCheckSum(true);
		codabarBarcode2.setBarWidth(120.0f);
        applySettings(codabarBarcode2);
        codabarBarcode2.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType40() throws Exception {
        Barcode realUpcUompliantBarcode = new Barcode();
		realUpcUompliantBarcode.setData(strings[4]);
		realUpcUompliantBarcode.setType(40);
        applySettings(realUpcUompliantBarcode);
        realUpcUompliantBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType41() throws Exception {
        Barcode realUpcUompliantBarcode2 = new Barcode();
		realUpcUompliantBarcode2.setData(strings[4]);
		realUpcUompliantBarcode2.setType(41);
		realUpcUompliantBarcode2.setSData(strings[17]);
        applySettings(realUpcUompliantBarcode2);
        realUpcUompliantBarcode2.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType42() throws Exception {
        Barcode realUpcUompliantBarcode3 = new Barcode();
		realUpcUompliantBarcode3.setData(strings[4]);
		realUpcUompliantBarcode3.setType(42);
		realUpcUompliantBarcode3.setSData(strings[3]);
        applySettings(realUpcUompliantBarcode3);
        realUpcUompliantBarcode3.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType43() throws Exception {
        Barcode upcAValueBarcode = new Barcode();
		upcAValueBarcode.setData(strings[21]);
		upcAValueBarcode.setType(43);
		upcAValueBarcode.setUPCENumberSystem(1);
        applySettings(upcAValueBarcode);
        upcAValueBarcode.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType44() throws Exception {
        Barcode realUpcUompliantBarcode4 = new Barcode();
		realUpcUompliantBarcode4.setData(strings[4]);
		realUpcUompliantBarcode4.setType(44);
		realUpcUompliantBarcode4.setSData(strings[7]);
        applySettings(realUpcUompliantBarcode4);
        realUpcUompliantBarcode4.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }

    private static void renderType45() throws Exception {
        Barcode realUpcUompliantBarcode5 = new Barcode();
		realUpcUompliantBarcode5.setData(strings[4]);
		realUpcUompliantBarcode5.setType(45);
		realUpcUompliantBarcode5.setSData(strings[3]);
        applySettings(realUpcUompliantBarcode5);
        realUpcUompliantBarcode5.createBarcodeImage(new StringBuffer().append(dirPath).append(paramSummary).append(fileName).toString());
    }
}
