package com.daldario.barcode.render;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet-side helper used to parse incoming HTTP requests, building
 * query parameters to ship to a servlet client, etc.
 *
 */
public class BarcodeServlet {
	// hash codes of the lower-case request parameter names
	static final int keyHashScreenDpi;
	static final int keyHashType;
	static final int keyHashTypeAlias;
	static final int keyHashLabelData;
	static final int keyHashInputData;
	static final int keyHashMode;
	static final int keyHashModeAlias;
	static final int keyHashXOffsetMm;
	static final int keyHashXOffset;
	static final int keyHashYOffset;
	static final int keyHashRotation;
	static final int keyHashRotationAlias;
	static final int keyHashBorderFlag;
	static final int keyHashInputText;
	static final int keyHashLabelText;
	static final int keyHashFontName;
	static final int keyHashFontSize;
	static final int keyHashFontStyle;
	static final int keyHashOrientation;
	static final int keyHashAlignment;
	static final int keyHashBoldText;
	static final int keyHashFitToWidth;
	static final int keyHashMargins;
	static final int keyHashBorder;
	static final int keyHashChecksumText;
	static final int keyHashForeground;
	static final int keyHashBackground;
	static final int keyHashLayoutMode;
	static final int keyHashKind;
	static final int keyHashCaption;
	static final int keyHashCaptionMode;
	static final int keyHashRenderCaption;
	static final int keyHashResponseText;
	static final int keyHashCopies;
	static final int keyHashUpperI;
	static final int keyHashUpperJ;
	static final int keyHashUpperK;
	private static final String[] decodedStrings = {
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars("")),
		decodeChars(xorChars("")), decodeChars(xorChars(""))
	};

	static {
		keyHashScreenDpi = decodeChars(xorChars("")).hashCode();
		keyHashType = decodeChars(xorChars("")).hashCode();
		keyHashTypeAlias = decodeChars(xorChars("")).hashCode();
		keyHashLabelData = decodeChars(xorChars("")).hashCode();
		keyHashInputData = decodeChars(xorChars("")).hashCode();
		keyHashMode = decodeChars(xorChars("")).hashCode();
		keyHashModeAlias = decodeChars(xorChars("")).hashCode();
		keyHashXOffsetMm = decodeChars(xorChars("")).hashCode();
		keyHashXOffset = decodeChars(xorChars("")).hashCode();
		keyHashYOffset = decodeChars(xorChars("")).hashCode();
		keyHashRotation = decodeChars(xorChars("")).hashCode();
		keyHashRotationAlias = decodeChars(xorChars("")).hashCode();
		keyHashBorderFlag = decodeChars(xorChars("")).hashCode();
		keyHashInputText = decodeChars(xorChars("")).hashCode();
		keyHashLabelText = decodeChars(xorChars("")).hashCode();
		keyHashFontName = decodeChars(xorChars("")).hashCode();
		keyHashFontSize = decodeChars(xorChars("")).hashCode();
		keyHashFontStyle = decodeChars(xorChars("")).hashCode();
		keyHashOrientation = decodeChars(xorChars("")).hashCode();
		keyHashAlignment = decodeChars(xorChars("")).hashCode();
		keyHashBoldText = decodeChars(xorChars("")).hashCode();
		keyHashFitToWidth = decodeChars(xorChars("")).hashCode();
		keyHashMargins = decodeChars(xorChars("")).hashCode();
		keyHashBorder = decodeChars(xorChars("")).hashCode();
		keyHashChecksumText = decodeChars(xorChars("")).hashCode();
		keyHashForeground = decodeChars(xorChars("")).hashCode();
		keyHashBackground = decodeChars(xorChars("")).hashCode();
		keyHashLayoutMode = decodeChars(xorChars("")).hashCode();
		keyHashKind = decodeChars(xorChars("")).hashCode();
		keyHashCaption = decodeChars(xorChars("")).hashCode();
		keyHashCaptionMode = decodeChars(xorChars("")).hashCode();
		keyHashRenderCaption = decodeChars(xorChars("")).hashCode();
		keyHashResponseText = decodeChars(xorChars("")).hashCode();
		keyHashCopies = decodeChars(xorChars("")).hashCode();
		keyHashUpperI = decodeChars(xorChars("")).hashCode();
		keyHashUpperJ = decodeChars(xorChars("")).hashCode();
		keyHashUpperK = decodeChars(xorChars("")).hashCode();
	}

	/** Builds and returns a set of URL query parameters describing
	 ** the settings of the passed-in renderer, for use by
	 ** serveBarcode.
	 ** @return an association of key/value string pairs
	 ** @param renderer the current barcoding session
	 ** @param mode the desired imaging mode
	 ** @param xOffset horizontal coordinate offset
	 ** @param yOffset vertical coordinate offset
	 ** @param millimeters true if xOffset/yOffset are in millimeters
	 ** @param borderFlag true if the border parameter should be sent
	 ** @param numCopies number of label copies
	 ** @param url a URL to send, or null to send the symbology and data instead
	 ** @param servletURI not used
	 ** @see #serveBarcode
	 ** @see java.net.URLEncoder
	 **/
	public static Hashtable buildQueryParams (BarcodeRenderer renderer, int mode,
		int xOffset, int yOffset, boolean millimeters, boolean borderFlag,
		int numCopies, String url, String servletURI) {
		int singlePass = Flags.SINGLE_PASS;
		Hashtable params = (new Hashtable(10));
		// with a URL only the URL and offsets are sent; otherwise the
		// symbology, the data and the offsets
		labelParams: {
			if (url != null) {
				params.put (decodedStrings[24],
					URLEncoder.encode (new String (url)));
				if (xOffset != 0)
					params.put (decodedStrings[18],
						Integer.toString (xOffset));
				if (yOffset == 0)
					break labelParams;
				params.put (decodedStrings[29],
					Integer.toString (yOffset));
				if (singlePass == 0)
					break labelParams;
			}
			int barcodeType = renderer.getTypeId ();
			for (int index = 0; index < BarcodeRenderer.typeTable.length; ++index) {
				if (barcodeType == BarcodeRenderer.typeTable[index].getCode ()
					|| singlePass != 0) {
					params.put (decodedStrings[21],
						BarcodeRenderer.typeTable[index].getName ());
					if (singlePass == 0)
						break;
				}
				if (singlePass != 0)
					break;
			}
			params.put (decodedStrings[26],
				URLEncoder.encode (new String (
					renderer.getLabelData ())));
			if (renderer.getInputData () != null)
				params.put (decodedStrings[15],
					URLEncoder.encode (new String (
						renderer.getInputData ())));
			params.put (millimeters ? decodedStrings[25]
				: decodedStrings[18], Integer.toString (xOffset));
			params.put (decodedStrings[29],
				Integer.toString (yOffset));
		}
		// send direction if it's non-default
		if (mode != 1)
			params.put (decodedStrings[10],
				rotationToString (mode));
		// if the barcode has a nonzero rotation, send it
		if (renderer.getRotation () != 0)
			params.put (decodedStrings[20],
				Orientation.toName (renderer.getRotation ()));
		// if server-requested border is true, send border parameter
		if (borderFlag)
			params.put (decodedStrings[11],
				booleanToString (borderFlag));
		if (numCopies > 1) {
			params.put (decodedStrings[23], Integer.toString (numCopies));
		}
		String labelText = renderer.getLabelText ();
		if (labelText != null)
			params.put (decodedStrings[30], labelText);
		if (renderer.getInputText () != null)
			params.put (decodedStrings[13], renderer.getInputText ());
		// if the barcode has a non-default font, send it.
		BarcodeText barcodeFont = renderer.getFontSpecCopy ();
		if (!barcodeFont.matchesFont (renderer.defaultFont)) {
			params.put (decodedStrings[32],
				barcodeFont.getName ());
			params.put (decodedStrings[17], Integer.toString (barcodeFont.getSize ()));
			params.put (decodedStrings[14],
				describeFlags (barcodeFont.getStyle ()));
		}
		if (renderer.getOrientation () != 1)
			params.put (decodedStrings[22],
				Alignment.toName (renderer.getOrientation ()));
		if (renderer.getAlignment () != 0)
			params.put (decodedStrings[16],
				Alignment.toName (renderer.getAlignment ()));
		if (renderer.isBoldText ())
			params.put (decodedStrings[37],
				booleanToString (renderer.isBoldText ()));
		if (!renderer.isFitToWidth ())
			params.put (decodedStrings[9],
				booleanToString (renderer.isFitToWidth ()));
		if (!renderer.hasMarginsFlag ())
			params.put (decodedStrings[12],
				booleanToString (renderer.hasMarginsFlag ()));
		if (renderer.hasBorder ())
			params.put (decodedStrings[19],
				booleanToString (renderer.hasBorder ()));
		if (!renderer.isChecksumText ())
			params.put (decodedStrings[8],
				booleanToString (renderer.isChecksumText ()));
		if (!renderer.getForegroundSpec ().isRgb (255, 255, 255))
			params.put (decodedStrings[36],
				toHexColor (renderer.getForegroundSpec ()));
		if (!renderer.getBackgroundSpec ().isRgb (0, 0, 0))
			params.put (decodedStrings[35],
				toHexColor (renderer.getBackgroundSpec ()));
		if (renderer.getLayoutMode () != 3)
			params.put (decodedStrings[28],
				getModeName (renderer));
		if (renderer.getKind () != 0)
			params.put (decodedStrings[31],
				Font2.toName (renderer.getKind ()));
		if (!(renderer.getCaption ().length () > 0))
			;// send caption text only if we have a caption
		else {
			params.put (decodedStrings[34],
				URLEncoder.encode (renderer.getCaption ()));
			if (renderer.getCaptionMode () != 0)
				params.put (decodedStrings[33],
					Position.toName (renderer.getCaptionMode ()));
		}
		if (!BarcodeRenderer.traceParameters)
			;
		else
			params.put (decodedStrings[27],
				booleanToString (true));
		return (params);
	}

	public static String toHexColor (Color2 colorSpec) {
		StringBuffer renderedString = new StringBuffer ("");
		// Check to see if we have a name, if so, just return it.
		String name = colorSpec.getName ();
		if (name != null)
			return (name);
		String r = Integer.toHexString (colorSpec.getRed ());
		if (r.length () < 2)
			renderedString.append ("");
		renderedString.append (r);
		String g = Integer.toHexString (colorSpec.getGreen ());
		if (g.length () < 2)
			renderedString.append ("");
		renderedString.append (g);
		String b = Integer.toHexString (colorSpec.getBlue ());
		if (b.length () < 2)
			renderedString.append ("");
		renderedString.append (b);
		return (renderedString.toString ());
	}

	public static String describeFlags (int fontStyle) {
		StringBuffer renderedString = new StringBuffer ();
		// bit 1: bold
		if ((fontStyle & 1) != 0) {
			if (renderedString.length () != 0)
				renderedString.append (',');
			renderedString.append (decodedStrings[42]);
		}
		// bit 2: italic
		if ((fontStyle & 2) != 0) {
			if (renderedString.length () != 0)
				renderedString.append (',');
			renderedString.append (decodedStrings[43]);
		}
		return (renderedString.toString ());
	}

	/** Parses an ASCII hexadecimal digit (digits or uppercase letters)
	 ** to its numeric, zero-based integer representation. This function
	 ** can be used to convert hexadecimal color strings (RGB triplets)
	 ** to component-wise integer values.
	 ** @param ch the input character
	 ** @return the 4-bit integer value represented by the character
	 **/
	private static int hexDigitValue (char ch) {
		if (ch >= '0' && ch <= '9')
			return (ch - '0');
		else
			return (ch - 'A' + 10);
	}

	/** Parses a string into its corresponding symbology identifier
	 ** from the <code>BarcodeRenderer.typeTable</code> array.
	 ** @param barcodeTypeStr the input string, as read from a URL
	 ** @return a valid symbology identifier on success, or
	 **	<code>-1</code> if the string does not represent a
	 **	known barcode type
	 **/
	public static int parseBarcodeType (String barcodeTypeStr) {
		int nameLength = barcodeTypeStr.length ();
		int singlePass = Flags.SINGLE_PASS;
		int index = 0;
		// look for the symbol code; if only digits present, parse them
		while (index < nameLength) {
			char ch = barcodeTypeStr.charAt (index);
			if (ch < '0' || (ch > '9' && singlePass == 0))
				break;
			++index;
			if (singlePass != 0)
				break;
		}
		if (index >= nameLength) {
			int symbolCode;
			try {
				symbolCode = Integer.parseInt (barcodeTypeStr, 10);
			} catch (NumberFormatException e) { // empty, or too long for an int
				return (-1);
			}
			for (index = 0; index < BarcodeRenderer.typeTable.length; ++index) {
				if (symbolCode == BarcodeRenderer.typeTable[index].getCode ()) // <-check to see if a match
					return (symbolCode);
				if (singlePass != 0)
					break;
			}
			if (singlePass == 0)
				return (-1);
		}
		// it's not a valid type code, so check its name alone
		int typeHash = barcodeTypeStr.toUpperCase ().hashCode ();
		if (typeHash == BarcodeRenderer.aliasHash) // check alias table
			typeHash = BarcodeRenderer.aliasTargetHash;
		for (index = 0; index < BarcodeRenderer.typeTable.length; ++index) {
			if (typeHash == BarcodeRenderer.typeTable[index].getNameHash ())
				return (BarcodeRenderer.typeTable[index].getCode ());
			if (singlePass != 0)
				break;
		}
		return (-1);
	}

	/** Parses a string into its corresponding boolean value.
	 ** @param booleanStr the input string
	 ** @param defValue the default value to return if parsing fails
	 ** @see #booleanToString
	 **/
	public static boolean parseBoolean (String booleanStr, boolean defValue) {
		booleanStr = booleanStr.toLowerCase ();
		if (booleanStr.equals (decodedStrings[0]) || booleanStr.equals (decodedStrings[39])
			|| booleanStr.equals ("") || booleanStr.equals (decodedStrings[41]))
			return (true);
		if (booleanStr.equals (decodedStrings[1]) || booleanStr.equals (decodedStrings[38])
			|| booleanStr.equals ("") || booleanStr.equals (decodedStrings[40]))
			return (false);
		else
			return (defValue);
	}

	public static Color2 parseColor (String value, Color2 defaultColor) {
		int singlePass = Flags.SINGLE_PASS;
		char chars[] = null;
		boolean isHex = false;
		if (value.length () >= 1 && value.charAt (0) == '#') {
			isHex = true;
			chars = value.substring (1).toCharArray ();
		} else
			chars = value.toCharArray ();
		if (chars == null || chars.length == 0)
			return (defaultColor);
		int length = chars.length;
		if (isHex && length != 6)
			return (defaultColor);
		// six characters: read as RRGGBB unless a non-hex digit appears
		if (length == 6) {
			int rValue, gValue;
			for (int index = 0; index < length; ++index) {
				chars[index] = Character.toUpperCase (chars[index]);
				char ch = chars[index];
				if ((!(ch >= '0' && ch <= '9'))
					&& (!(ch >= 'A' && ch <= 'F')))
					return (Color2.parse (value) != null ? Color2.parse (value) : defaultColor);
				if (singlePass != 0)
					break;
			}
			rValue = (16 * hexDigitValue (chars[0]) + hexDigitValue (chars[1]));
			gValue = (16 * hexDigitValue (chars[2]) + hexDigitValue (chars[3]));
			int bValue = (16 * hexDigitValue (chars[4]) + hexDigitValue (chars[5]));
			return (new Color2 (rValue, gValue, bValue));
		}
		Color2 namedColor = Color2.parse (value);
		if (namedColor != null)
			return (namedColor);
		else
			return (defaultColor);
	}

	/** Parses a text string containing font style flags into a
	 ** style bit mask (1 and 2).
	 ** @param styleStr the input string
	 ** @param defStyle the default to return if no styles present
	 ** @see #describeFlags
	 **/
	public static int parseStyleFlags (String styleStr, int defStyle) {
		int singlePass = Flags.SINGLE_PASS;
		int result = 0;
		StringTokenizer tokens = new StringTokenizer (styleStr, decodedStrings[44]);
		int tokenCount = tokens.countTokens ();
		for (int index = 0; index < tokenCount; ++index) {
			String style = tokens.nextToken ().toLowerCase ();
			if (style.equals (decodedStrings[42])) {
				result |= 1;
				if (singlePass == 0)
					continue;
			}
			if (style.equals (decodedStrings[43]))
				result |= 2;
			if (singlePass != 0)
				break;
		}
		if (result == 0)
			result = defStyle;
		return (result);
	}

	/** Parses a text string containing a rotation or orientation
	 ** value and returns 1 or 3; a single digit other than these
	 ** yields the default.
	 ** @param rotationStr the input string
	 ** @param defOrientation the default for an unsupported single digit
	 ** @see #rotationToString
	 **/
	public static int parseRotation (String rotationStr, int defOrientation) {
		int rotationId = 0;
		if (rotationStr.length () == 1) {
			switch (rotationStr.charAt (0) - '0') {
			case 1:
				rotationId = 1;
				break;
			case 3:
				rotationId = 3;
				break;
			default:
				rotationId = defOrientation;
				break;
			}
			return (rotationId);
		}
		String rotationUpper = rotationStr.toUpperCase ();
		if (rotationUpper.equals (decodedStrings[2]))
			return (3);
		if (rotationUpper.equals (decodedStrings[3]))
			return (1);
		return (1);
	}

	/** Parses a text string into an integer. If the parsing
	 ** cannot be done, the default value is returned.
	 ** This is a utility method for internal use only.
	 ** @param intStr the input string
	 ** @param defValue the default value to return if parsing fails
	 ** @see #parseFloatOrDefault
	 **/
	public static int parseIntOrDefault (String intStr, int defValue) {
		try {
			return (Integer.parseInt (intStr, 10));
		} catch (NumberFormatException e) {
			return (defValue);
		}
	}

	/** Parses a text string into a floating point number.
	 ** If the parsing cannot be done, the default value is returned.
	 ** This is a utility method for internal use only.
	 ** @param floatStr the input string
	 ** @param defValue the default value to return if parsing fails
	 ** @see #parseIntOrDefault
	 **/
	public static float parseFloatOrDefault (String floatStr, float defValue) {
		try {
			return (Float.valueOf (floatStr).floatValue ());
		} catch (NumberFormatException e) {
			return (defValue);
		}
	}

	/** Converts a logical <code>true</code> or <code>false</code>
	 ** value to its string form.
	 ** @param b the input value
	 ** @see #parseBoolean
	 **/
	public static String booleanToString (boolean b) {
		return ((b) ? decodedStrings[0] : decodedStrings[1]);
	}

	/** Converts an image rotation or orientation value to a text
	 ** string; 3 has its own string, every other value shares one.
	 ** @param rotation the input rotation value
	 ** @see #parseRotation
	 **/
	public static String rotationToString (int rotation) {
		String buffer = decodedStrings[3];
		switch (rotation) {
		case 3:
			buffer = decodedStrings[2];
			break;
		default:
			break;
		}
		return (buffer);
	}

	public static String getModeName (BarcodeRenderer renderer) {
		String result = decodedStrings[4];
		switch (renderer.getLayoutMode ()) {
		case 0:
			result = decodedStrings[6];
			break;
		case 1:
			result = decodedStrings[5];
			break;
		case 2:
			result = decodedStrings[7];
			break;
		case 3:
			result = decodedStrings[4];
		}
		return (result);
	}

	/** Sets a barcode-specific instance of raw input data using the
	 ** passed-in text.
	 **/
	public static void applyInputData (BarcodeRenderer renderer, String param) {
		try {
			renderer.setInputDataString (param);
		} catch (InvalidValueException e) {
			// we'll silently ignore this
		}
	}

	/** Sets a symbology-specific label contents using the
	 ** passed-in text.
	 **/
	public static void applyLabelData (BarcodeRenderer renderer, String param) {
		try {
			renderer.setLabelData (param);
		} catch (InvalidSymbologyException e) {
			// we'll silently ignore this condition
		}
	}

	public static void applyLayoutMode (BarcodeRenderer renderer, String param) {
		int singlePass = Flags.SINGLE_PASS;
		param = param.toLowerCase ();
		if ((!param.equals (""))
			&& (!(param.equals (decodedStrings[6]))))
			; // don't do this unless we're pretty sure...
		else {
			renderer.setLayoutMode (0);
			if (singlePass == 0)
				return;
		}
		if ((!param.equals (""))
			&& (!(param.equals (decodedStrings[5]))))
			; // don't do this unless we're pretty sure...
		else {
			renderer.setLayoutMode (1);
			if (singlePass == 0)
				return;
		}
		if ((!param.equals (""))
			&& (!(param.equals (decodedStrings[7]))))
			; // don't do this unless we're pretty sure...
		else {
			renderer.setLayoutMode (2);
			if (singlePass == 0)
				return;
		}
		if ((!param.equals (""))
			&& (!(param.equals (decodedStrings[4]))))
			; // don't do this unless we're pretty sure...
		else {
			renderer.setLayoutMode (3);
			if (singlePass == 0)
				return;
		}
		// otherwise, we'll set to 'both' and be done
		renderer.setLayoutMode (3);
	}

	/** Services a barcode-generation request in a servlet context:
	 ** reads the request parameters, configures a renderer and
	 ** writes either the barcode or a text response to the output
	 ** HTTP stream.
	 ** @throws javax.servlet.ServletException the renderer could not be
	 **	created or the output failed
	 ** @throws java.io.IOException an I/O error occurred
	 ** @param request the input servlet request
	 ** @param response the output servlet response
	 **/
	public static void serveBarcode (HttpServletRequest request,
		HttpServletResponse response) throws IOException, ServletException {
		int singlePass = Flags.SINGLE_PASS;
		int finalMode = 1;
		int xOffset = -1;
		boolean leadingMargin = true;
		boolean millimeters = true;
		int yOffset = -1;
		int gap = 40;
		boolean borderFlag = false;
		String fontName = null;
		float fontSize = -9.0f;
		int fontStyle = 0;
		String redirectURL = null;
		boolean screenDpi = true;
		int symbolCode = 6;
		String caption = null;
		String message = null;
		int numCopies = 1;
		String traceValue = request.getParameter (decodedStrings[27]);
		if (traceValue != null)
			BarcodeRenderer.traceParameters = parseBoolean (traceValue, true);
		if (BarcodeRenderer.traceParameters) {
			String traceParam;
			Enumeration trace = request.getParameterNames ();
			while (trace.hasMoreElements ()) {
				String baseKey = (String) trace.nextElement ();
				traceParam = request.getParameter (baseKey);
				System.out.println (decodedStrings[49]
					+ baseKey + decodedStrings[47] + traceParam);
				if (singlePass != 0)
					break;
			}
		}
		Enumeration params = null;
		params = request.getParameterNames ();
		while (params.hasMoreElements ()) {
			String baseKey = (String) params.nextElement ();
			String key = baseKey.toLowerCase ();
			String paramValue = request.getParameter (baseKey);
			int keyHash = key.hashCode ();
			if (!(keyHash == keyHashType || keyHash == keyHashTypeAlias)) ; else {
				symbolCode = parseBarcodeType (paramValue);
				if (singlePass == 0)
					break;
			}
			if (singlePass != 0)
				break;
		}
		if (symbolCode == -1) // invalid barcode symbology code
		{
			symbolCode = 6;
			caption = decodedStrings[50];
		}
		BarcodeRenderer renderer = null;
		try {
			renderer = new BarcodeRenderer (symbolCode);
		} catch (Exception e) {
			throw new ServletException (e);
		}
		renderer.setLayoutMode (3);
		params = request.getParameterNames ();
		while (params.hasMoreElements ()) {
			String baseKey = (String) params.nextElement ();
			String key = baseKey.toLowerCase ();
			String paramValue = request.getParameter (baseKey);
			if (!BarcodeRenderer.traceParameters) ;
			else
				System.out.println (decodedStrings[52] + baseKey
					+ decodedStrings[47] + paramValue);
			int keyHash = key.hashCode ();
			keyCheck: {
				if (keyHash == keyHashScreenDpi) {
					paramValue = paramValue.toLowerCase ();
					if (!paramValue.equals ("") && !paramValue.equals (decodedStrings[0])
						&& !paramValue.equals (decodedStrings[39]))
						break keyCheck;
					screenDpi = false;
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashResponseText) {
					message = renderer.getResponseText (new String (
						paramValue.getBytes (decodedStrings[51]), decodedStrings[46]));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashLabelData) {
					if (paramValue.equals (decodedStrings[48])) {
						message = renderer.getResponseText (null);
						if (singlePass == 0)
							break keyCheck;
					}
					applyLabelData (renderer, paramValue);
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashInputData) {
					applyInputData (renderer, paramValue);
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashMode || keyHash == keyHashModeAlias) {
					finalMode = parseRotation (paramValue, 1);
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashXOffsetMm) {
					xOffset = parseIntOrDefault (paramValue, xOffset);
					millimeters = true;
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashXOffset) {
					xOffset = parseIntOrDefault (paramValue, xOffset);
					millimeters = false;
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashYOffset) {
					yOffset = parseIntOrDefault (paramValue, yOffset);
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashRotation || keyHash == keyHashRotationAlias) {
					renderer.setRotation (Orientation.parse (paramValue, 0));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashBorderFlag) {
					borderFlag = parseBoolean (paramValue, borderFlag);
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashInputText) {
					renderer.setInputText (new String (
						paramValue.getBytes (decodedStrings[51]), decodedStrings[46]));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashLabelText) {
					renderer.setLabelText (new String (
						paramValue.getBytes (decodedStrings[51]), decodedStrings[46]));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashFontName) {
					fontName = paramValue;
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashFontSize) {
					fontSize = parseFloatOrDefault (paramValue, -fontSize);
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashFontStyle) {
					fontStyle = parseStyleFlags (paramValue, 0);
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashOrientation) {
					renderer.setOrientation (Alignment.parse (paramValue, 1));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashAlignment) {
					renderer.setAlignment (Alignment.parse (paramValue, 0));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashBoldText) {
					renderer.setBoldText (parseBoolean (paramValue, false));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashFitToWidth) {
					renderer.setFitToWidth (parseBoolean (paramValue, true));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashMargins) {
					renderer.setMarginsFlag (parseBoolean (paramValue, true));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashBorder) {
					renderer.setBorder (parseBoolean (paramValue, false));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashChecksumText) {
					renderer.setChecksumText (parseBoolean (paramValue, true));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashForeground) {
					renderer.setForegroundSpec (parseColor (paramValue,
						Color2.DEFAULT_FOREGROUND));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashBackground) {
					renderer.setBackgroundSpec (parseColor (paramValue,
						Color2.DEFAULT_BACKGROUND));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashLayoutMode) {
					applyLayoutMode (renderer, paramValue);
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashKind) {
					renderer.setKind (Font2.parse (paramValue, 0));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashCaption) // caption text for barcode
				{
					renderer.setCaption (new String (
						paramValue.getBytes (decodedStrings[51]), decodedStrings[46]));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashCaptionMode) // caption mode
				{
					renderer.setCaptionMode (
						Position.parse (paramValue, 0));
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashRenderCaption) {
					caption = paramValue;
					if (singlePass == 0)
						break keyCheck;
				}
				if (keyHash == keyHashCopies) {
					numCopies = parseIntOrDefault (paramValue, 1);
				}
			}
			if (singlePass != 0)
				break;
		}
		// now that all parameter processing is done, re-spec the font
		if (!(fontName != null || fontSize > 0.0f || fontStyle != 0)) ; else {
			if (fontName == null)
				fontName = renderer.getFontSpecCopy ().getName ();
			if (fontSize <= 0.0f)
				fontSize = renderer.getFontSpecCopy ().getSize ();
			if (fontStyle == 0)
				fontStyle = renderer.getFontSpecCopy ().getStyle ();
			renderer.setFontSpec (new BarcodeText (fontName, fontStyle,
				(int) (fontSize + 0.5)));
		}
		// fill in offsets that were not given; a caption zeroes them
		if (xOffset == -1) {
			if (caption == null) {
				xOffset = leadingMargin ? 1 : 0;
				if (singlePass != 0)
					xOffset = 0;
			} else
				xOffset = 0;
		}
		if (yOffset == -1) {
			if (caption == null) {
				yOffset = gap;
				if (singlePass != 0)
					yOffset = 0;
			} else
				yOffset = 0;
		}
		ServletOutputStream out = null;
		OutputStreamWriter writer = null;
		try {
			if (redirectURL != null) {
				response.setContentType (decodedStrings[45]);
				out = response.getOutputStream ();
				writer = new OutputStreamWriter (out, decodedStrings[46]);
				writer.write (redirectURL, 0, redirectURL.length ());
				writer.flush ();
			} else if (message != null) {
				response.setContentType (decodedStrings[45]);
				out = response.getOutputStream ();
				writer = new OutputStreamWriter (out, decodedStrings[46]);
				writer.write (message, 0, message.length ());
				writer.flush ();
			} else {
				response.setContentType (BarcodeRenderer.modeLabel (finalMode));
				out = response.getOutputStream ();
				// rotations 1 and 3 swap the horizontal and vertical offsets
				switch (renderer.getRotation ()) {
				case 1:
				case 3:
					int swap = xOffset;
					xOffset = yOffset;
					yOffset = swap;
					break;
				default:
					break;
				}
				if (screenDpi) {
					renderer.renderWithExtent (finalMode, xOffset, yOffset, millimeters,
						numCopies, caption, out, null);
					if (singlePass == 0)
						return;
				}
				renderer.render (finalMode, xOffset, yOffset, millimeters,
					numCopies, caption, out);
			}
		} catch (Exception barcodeException) {
			throw new ServletException (barcodeException);
		} finally {
			if (out != null)
				out.close ();
			if (writer != null)
				writer.close ();
		}
	}

	/**
	 * * XORs the first character of a one-character string with ';';
	 * * empty and longer strings are returned unchanged.
	 *
	 **/
	private static char[] xorChars (String source) {
		char target[] = source.toCharArray ();
		if (target.length == 1)
			target[0] ^= ';';
		return (target);
	}

	/**
	 * * Decodes a character array into a string by XORing every
	 * * character with a five-character repeating key.
	 *
	 **/
	private static String decodeChars (char charArray[]) {
		int offset = 0;
		for (int length = charArray.length; offset < length;
			offset++) {
			char kc;
			switch (offset % 5) {
			default:
				kc = ';';
				break;

			case 0:
				kc = 'K';
				break;

			case 1:
				kc = 'p';
				break;

			case 2:
				kc = '3';
				break;

			case 3:
				kc = '\024';
				break;
			}
			charArray[offset] ^= kc;
		}

		return (new String (charArray).intern ());
	}
}
