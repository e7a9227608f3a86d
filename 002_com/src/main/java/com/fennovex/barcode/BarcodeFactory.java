/*
 * Maps a symbology key to a new barcode object with default settings. It accepts either a name or
 * a numeric code for each of 25 types and returns null for anything else.
 */
package com.fennovex.barcode;

public class BarcodeFactory {

    /**
     * Turns the number into its decimal string, so 12 becomes "12" and follows the same lookup as
     * the string form; negative numbers never match and give null.
     */
    public static AbstractBarcode createBarcode(int type) {
        return createBarcode(type + "");
    }

    /**
     * Compares the trimmed key case-insensitively against each name and its numeric code in turn,
     * and the first match wins. A null or unknown key returns null rather than throwing, so
     * callers must check the result.
     */
    public static AbstractBarcode createBarcode(String type) {
        if (type == null) {
            return null;
        }
        // Trimming lets " Code128 " select Code128; numeric keys compare as text, so "012" does
        // not match "12".
        type = type.trim();
        if (type.equalsIgnoreCase("codabar") || type.equalsIgnoreCase("0")) {
            return new Codabar();
        } else if (type.equalsIgnoreCase("code11") || type.equalsIgnoreCase("1")) {
            return new Code11();
        } else if (type.equalsIgnoreCase("code39") || type.equalsIgnoreCase("2")) {
            return new Code39();
        } else if (type.equalsIgnoreCase("code93") || type.equalsIgnoreCase("3")) {
            return new Code93();
        } else if (type.equalsIgnoreCase("code25") || type.equalsIgnoreCase("4")) {
            return new Code25();
        } else if (type.equalsIgnoreCase("interleaved25") || type.equalsIgnoreCase("5")) {
            return new Interleaved25();
        } else if (type.equalsIgnoreCase("identcode") || type.equalsIgnoreCase("6")) {
            return new Identcode();
        } else if (type.equalsIgnoreCase("leitcode") || type.equalsIgnoreCase("7")) {
            return new Leitcode();
        } else if (type.equalsIgnoreCase("onecode") || type.equalsIgnoreCase("8")) {
            return new Onecode();
        } else if (type.equalsIgnoreCase("planet") || type.equalsIgnoreCase("9")) {
            return new Planet();
        } else if (type.equalsIgnoreCase("postnet") || type.equalsIgnoreCase("10")) {
            return new Postnet();
        } else if (type.equalsIgnoreCase("rm4scc") || type.equalsIgnoreCase("11")) {
            return new RM4SCC();
        } else if (type.equalsIgnoreCase("code128") || type.equalsIgnoreCase("12")) {
            return new Code128();
        } else if (type.equalsIgnoreCase("ean128") || type.equalsIgnoreCase("13")) {
            return new EAN128();
        } else if (type.equalsIgnoreCase("itf14") || type.equalsIgnoreCase("15")) {
            return new ITF14();
        } else if (type.equalsIgnoreCase("msi") || type.equalsIgnoreCase("16")) {
            return new MSI();
        } else if (type.equalsIgnoreCase("ean8") || type.equalsIgnoreCase("17")) {
            return new EAN8();
        } else if (type.equalsIgnoreCase("ean13") || type.equalsIgnoreCase("18")) {
            return new EAN13();
        } else if (type.equalsIgnoreCase("upca") || type.equalsIgnoreCase("19")) {
            return new UPCA();
        } else if (type.equalsIgnoreCase("upce") || type.equalsIgnoreCase("20")) {
            return new UPCE();
        } else if (type.equalsIgnoreCase("isbn") || type.equalsIgnoreCase("21")) {
            return new ISBN();
        } else if (type.equalsIgnoreCase("issn") || type.equalsIgnoreCase("22")) {
            return new ISSN();
        } else if (type.equalsIgnoreCase("datamatrix") || type.equalsIgnoreCase("100")) {
            return new DataMatrix();
        } else if (type.equalsIgnoreCase("pdf417") || type.equalsIgnoreCase("101")) {
            return new PDF417();
        } else if (type.equalsIgnoreCase("qrcode") || type.equalsIgnoreCase("102")) {
            return new QRCode();
        } else {
            return null;
        }
    }
}
