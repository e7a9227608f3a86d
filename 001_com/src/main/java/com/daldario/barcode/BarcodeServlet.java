/*
 * Answers HTTP GET and POST by turning request parameters into a BarcodeEx and letting that object
 * write the response. doPost forwards to doGet, which calls buildBarcode and then renderBarcode
 * with the same request and response. buildBarcode reads each known parameter only when it is
 * present: Type as a name or number, sizes as numeric strings, flags as yes/no words and the font
 * as a pipe-separated string. Absent parameters keep BarcodeEx defaults. The servlet keeps no
 * per-request fields, and every request gets its own BarcodeEx.
 */
package com.daldario.barcode;

import java.awt.Font;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BarcodeServlet extends HttpServlet {
	/** The largest image, in pixels, that the servlets of this package draw. */
	public static final long MAX_IMAGE_PIXELS = 4096 * 4096;

	public BarcodeServlet() {
	}

	/**
	 * Nothing to prepare, since all state is built per request.
	 */
	public void init() throws ServletException {
	}

	/**
	 * With a null request, the result has data "No Data" and every other property at its default.
	 */
	private BarcodeEx buildBarcode(HttpServletRequest request) {
		BarcodeEx barcode = new BarcodeEx();
		if(request != null) {
			if(request.getParameter("Data") != null)
				barcode.setData(request.getParameter("Data"));
			if(request.getParameter("Type") != null) {
				// Accepts either the name, case-insensitively, or its decimal number, so "code39"
				// and "3" both give type 3. The tests are separate ifs rather than else-if, but
				// all names and numbers are distinct, so at most one matches. A value such as
				// "XYZ" leaves the type unchanged.
				String buf = request.getParameter("Type");
				if(buf.equalsIgnoreCase("CODABAR") || buf.equalsIgnoreCase("0"))
					barcode.setType(0);
				if(buf.equalsIgnoreCase("CODE11") || buf.equalsIgnoreCase("1"))
					barcode.setType(1);
				if(buf.equalsIgnoreCase("CODE2OF5") || buf.equalsIgnoreCase("2"))
					barcode.setType(2);
				if(buf.equalsIgnoreCase("CODE39") || buf.equalsIgnoreCase("3"))
					barcode.setType(3);
				if(buf.equalsIgnoreCase("CODE39EX") || buf.equalsIgnoreCase("4"))
					barcode.setType(4);
				if(buf.equalsIgnoreCase("CODE93") || buf.equalsIgnoreCase("5"))
					barcode.setType(5);
				if(buf.equalsIgnoreCase("CODE93EX") || buf.equalsIgnoreCase("6"))
					barcode.setType(6);
				if(buf.equalsIgnoreCase("EAN8") || buf.equalsIgnoreCase("7"))
					barcode.setType(7);
				if(buf.equalsIgnoreCase("EAN8_2") || buf.equalsIgnoreCase("8"))
					barcode.setType(8);
				if(buf.equalsIgnoreCase("EAN8_5") || buf.equalsIgnoreCase("9"))
					barcode.setType(9);
				if(buf.equalsIgnoreCase("EAN13") || buf.equalsIgnoreCase("10"))
					barcode.setType(10);
				if(buf.equalsIgnoreCase("EAN13_2") || buf.equalsIgnoreCase("11"))
					barcode.setType(11);
				if(buf.equalsIgnoreCase("EAN13_5") || buf.equalsIgnoreCase("12"))
					barcode.setType(12);
				if(buf.equalsIgnoreCase("ISBN") || buf.equalsIgnoreCase("13"))
					barcode.setType(13);
				if(buf.equalsIgnoreCase("ISBN_5") || buf.equalsIgnoreCase("14"))
					barcode.setType(14);
				if(buf.equalsIgnoreCase("ISSN") || buf.equalsIgnoreCase("15"))
					barcode.setType(15);
				if(buf.equalsIgnoreCase("ISSN_2") || buf.equalsIgnoreCase("16"))
					barcode.setType(16);
				if(buf.equalsIgnoreCase("ITF14") || buf.equalsIgnoreCase("18"))
					barcode.setType(18);
				if(buf.equalsIgnoreCase("INTERLEAVED25") || buf.equalsIgnoreCase("19"))
					barcode.setType(19);
				if(buf.equalsIgnoreCase("IDENTCODE") || buf.equalsIgnoreCase("20"))
					barcode.setType(20);
				if(buf.equalsIgnoreCase("LEITCODE") || buf.equalsIgnoreCase("21"))
					barcode.setType(21);
				if(buf.equalsIgnoreCase("CODE128") || buf.equalsIgnoreCase("22"))
					barcode.setType(22);
				if(buf.equalsIgnoreCase("CODE128A") || buf.equalsIgnoreCase("23"))
					barcode.setType(23);
				if(buf.equalsIgnoreCase("CODE128B") || buf.equalsIgnoreCase("24"))
					barcode.setType(24);
				if(buf.equalsIgnoreCase("CODE128C") || buf.equalsIgnoreCase("25"))
					barcode.setType(25);
				if(buf.equalsIgnoreCase("EAN128") || buf.equalsIgnoreCase("26"))
					barcode.setType(26);
				if(buf.equalsIgnoreCase("SSCC18") || buf.equalsIgnoreCase("30"))
					barcode.setType(30);
				if(buf.equalsIgnoreCase("MSI") || buf.equalsIgnoreCase("31"))
					barcode.setType(31);
				if(buf.equalsIgnoreCase("MSI10") || buf.equalsIgnoreCase("32"))
					barcode.setType(32);
				if(buf.equalsIgnoreCase("MSI11") || buf.equalsIgnoreCase("33"))
					barcode.setType(33);
				if(buf.equalsIgnoreCase("MSI1010") || buf.equalsIgnoreCase("34"))
					barcode.setType(34);
				if(buf.equalsIgnoreCase("MSI1110") || buf.equalsIgnoreCase("35"))
					barcode.setType(35);
				if(buf.equalsIgnoreCase("ONECODE") || buf.equalsIgnoreCase("36"))
					barcode.setType(36);
				if(buf.equalsIgnoreCase("PLANET") || buf.equalsIgnoreCase("37"))
					barcode.setType(37);
				if(buf.equalsIgnoreCase("POSTNET") || buf.equalsIgnoreCase("38"))
					barcode.setType(38);
				if(buf.equalsIgnoreCase("RM4SCC") || buf.equalsIgnoreCase("39"))
					barcode.setType(39);
				if(buf.equalsIgnoreCase("UPCA") || buf.equalsIgnoreCase("40"))
					barcode.setType(40);
				if(buf.equalsIgnoreCase("UPCA_2") || buf.equalsIgnoreCase("41"))
					barcode.setType(41);
				if(buf.equalsIgnoreCase("UPCA_5") || buf.equalsIgnoreCase("42"))
					barcode.setType(42);
				if(buf.equalsIgnoreCase("UPCE") || buf.equalsIgnoreCase("43"))
					barcode.setType(43);
				if(buf.equalsIgnoreCase("UPCE_2") || buf.equalsIgnoreCase("44"))
					barcode.setType(44);
				if(buf.equalsIgnoreCase("UPCE_5") || buf.equalsIgnoreCase("45"))
					barcode.setType(45);
			}
			if(request.getParameter("SData") != null)
				barcode.setSData(request.getParameter("SData"));
			if(request.getParameter("UOM") != null)
				barcode.setUOM((new Integer(request.getParameter("UOM")).intValue()));
			if(request.getParameter("BarWidth") != null)
				barcode.setBarWidth((new Float(request.getParameter("BarWidth")).floatValue()));
			if(request.getParameter("BarHeight") != null)
				barcode.setBarHeight((new Float(request.getParameter("BarHeight")).floatValue()));
			if(request.getParameter("LeftMargin") != null)
				barcode.setLeftMargin((new Float(request.getParameter("LeftMargin")).floatValue()));
			if(request.getParameter("RightMargin") != null)
				barcode.setRightMargin((new Float(request.getParameter("RightMargin")).floatValue()));
			if(request.getParameter("TopMargin") != null)
				barcode.setTopMargin((new Float(request.getParameter("TopMargin")).floatValue()));
			if(request.getParameter("BottomMargin") != null)
				barcode.setBottomMargin((new Float(request.getParameter("BottomMargin")).floatValue()));
			if(request.getParameter("Resolution") != null)
				barcode.setResolution((new Integer(request.getParameter("Resolution")).intValue()));
			if(request.getParameter("Rotate") != null)
				barcode.setRotate((new Integer(request.getParameter("Rotate")).intValue()));
			// An unrecognized word falls back to the default given to parseFlag: "maybe" turns
			// ShowText off but AddCheckSum on.
			if(request.getParameter("ShowText") != null)
				barcode.setShowText(parseFlag(request.getParameter("ShowText"), false));
			// Expects "name|style|size", such as "Arial|bold|12". A malformed value makes
			// convertFont return null, and that null is passed to setTextFont.
			if(request.getParameter("TextFont") != null)
				barcode.setTextFont(convertFont(request.getParameter("TextFont")));
			if(request.getParameter("AddCheckSum") != null)
				barcode.setAddCheckSum(parseFlag(request.getParameter("AddCheckSum"), true));
			if(request.getParameter("CodabarStartChar") != null)
				barcode.setCodabarStartChar((request.getParameter("CodabarStartChar")));
			if(request.getParameter("CodabarStopChar") != null)
				barcode.setCodabarStopChar((request.getParameter("CodabarStopChar")));
			if(request.getParameter("UPCENumberSystem") != null)
				barcode.setUPCENumberSystem((new Integer(request.getParameter("UPCENumberSystem")).intValue()));
		}
		else
			barcode.setData("No Data");

		return barcode;
	}

	/**
	 * Needs at least three pipe-separated parts, and any extra parts are ignored. Style "bold"
	 * gives BOLD, "italic" gives ITALIC and any other word gives PLAIN, so bold and italic
	 * together cannot be requested. A size that fails to parse is caught and yields null. For
	 * example, "Serif|italic|10" gives a 10-point italic Serif, while "Serif|bold" gives null.
	 */
	public Font convertFont(String string) {
		String[] results = splitPipeList(string);
		if(results == null)
			return null;
		if(results.length < 3)
			return null;
		int bs = Font.PLAIN;
		if(results[1].equalsIgnoreCase("bold"))
			bs = Font.BOLD;
		if(results[1].equalsIgnoreCase("italic"))
			bs = Font.ITALIC;

		try {
			return new Font(results[0], bs, (new Integer(results[2])).intValue());
		}
		catch(Exception e) {}

		return null;
	}

	/**
	 * Cuts the string at each "|" in turn. "A|B|C" gives A, B, C, and empty pieces before or
	 * between pipes are kept, so "A||C" gives A, "", C. A trailing empty piece is dropped, so
	 * "A|B|" gives A, B. An empty input yields null. The pieces are copied into an array of
	 * exactly the found count.
	 */
	private String[] splitPipeList(String data) {
		String buf = "";
		String array[] = new String[500];
		int count = 0;

		int pos = data.indexOf("|");
		while(pos >= 0) {
			buf = data.substring(0, pos);
			array[count++] = buf;
			data = data.substring(pos + 1, data.length());
			pos = data.indexOf("|");
		}
		if(data.compareTo("") != 0)
			array[count++] = data;

		if(count == 0)
			return null;

		String list[] = new String[count];

		for(int i = 0; i < count; i++)
			list[i] = array[i];

		return list;
	}

	/**
	 * The value is trimmed and matched case-insensitively: " TRUE " gives true and "f" gives
	 * false, while "1" or "yes" gives defaultValue. A null value also gives defaultValue.
	 */
	private boolean parseFlag(String value, boolean defaultValue) {
		if(value == null)
			return defaultValue;

		String normalized = value.trim().toLowerCase();

		if(normalized.equalsIgnoreCase("y")
				|| normalized.equalsIgnoreCase("t")
				|| normalized.equalsIgnoreCase("true"))
			return true;
		if(normalized.equalsIgnoreCase("n")
				|| normalized.equalsIgnoreCase("f")
				|| normalized.equalsIgnoreCase("false"))
			return false;

		return defaultValue;
	}

	/**
	 * Writing the image and response headers is left entirely to renderBarcode.
	 */
	public void doGet( HttpServletRequest req, HttpServletResponse res ) throws ServletException {
		BarcodeEx b = buildBarcode(req);
		b.renderBarcode(req, res);
	}

	/**
	 * POST requests are handled exactly like GET, reading the same parameters.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException {
		doGet(req, res);
	}
}
