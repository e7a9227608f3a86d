/*
 * Renders a barcode image for each HTTP request from its query or form parameters. doGet first
 * builds a BarCode from the parameters in constructBarcode, then sets the content type and
 * no-cache headers, then has the BarCode write itself to the response stream. Private helpers turn
 * parameter text into booleans, a Font and a list split on "|". Any failure along this path,
 * including a malformed number, reaches the container as a ServletException.
 */
package com.ixteren.barcode;

import java.awt.Font;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Keeps no per-request fields, so one instance can serve many requests at once; each request gets
 * its own BarCode.
 */
public class BarCodeServlet
    extends HttpServlet
{

    /**
     * Needs no setup, since all state lives in the BarCode built for each request.
     */
    public void init()
        throws ServletException
    {
        // nothing to do
    }


    /**
     * Reads each known parameter only when it is present, so a missing parameter leaves whatever
     * value new BarCode() set. The numeric setters get Integer.parseInt or Float.parseFloat output
     * with no guard, so a value such as "abc" or "1.5" for an integer field throws
     * NumberFormatException, which doGet wraps.
     */
    private BarCode constructBarcode(HttpServletRequest request)
    {
        BarCode bc = new BarCode();
    
        // With a null request no parameter is read, and only the text to encode is set.
        if(request != null) // If request is null, return default barcode
        {
            // Create a BarCode object initializing it with parameter sent by client

            if(request.getParameter("type") != null)
            {
                String type = request.getParameter("type");
    
                // Each test is an exact string match, so only "1" to "42" and "201" to "203"
                // change the symbology. Values such as "01", " 7" or "43" match nothing and keep
                // the default. At most one branch can match a given string.
                if(type.equalsIgnoreCase("1"))
                    bc.setSymbology(1);
    
                if(type.equalsIgnoreCase("2"))
                    bc.setSymbology(2);
    
                if(type.equalsIgnoreCase("3"))
                    bc.setSymbology(3);

                if(type.equalsIgnoreCase("4"))
                    bc.setSymbology(4);

                if(type.equalsIgnoreCase("5"))
                    bc.setSymbology(5);

                if(type.equalsIgnoreCase("6"))
                    bc.setSymbology(6);

                if(type.equalsIgnoreCase("7"))
                    bc.setSymbology(7);

                if(type.equalsIgnoreCase("8"))
                    bc.setSymbology(8);

                if(type.equalsIgnoreCase("9"))
                    bc.setSymbology(9);

                if(type.equalsIgnoreCase("10"))
                    bc.setSymbology(10);
    
                if(type.equalsIgnoreCase("11"))
                    bc.setSymbology(11);
    
                if(type.equalsIgnoreCase("12"))
                    bc.setSymbology(12);

                if(type.equalsIgnoreCase("13"))
                    bc.setSymbology(13);

                if(type.equalsIgnoreCase("14"))
                    bc.setSymbology(14);

                if(type.equalsIgnoreCase("15"))
                    bc.setSymbology(15);

                if(type.equalsIgnoreCase("16"))
                    bc.setSymbology(16);

                if(type.equalsIgnoreCase("17"))
                    bc.setSymbology(17);

                if(type.equalsIgnoreCase("18"))
                    bc.setSymbology(18);

                if(type.equalsIgnoreCase("19"))
                    bc.setSymbology(19);

                if(type.equalsIgnoreCase("20"))
                    bc.setSymbology(20);

                if(type.equalsIgnoreCase("21"))
                    bc.setSymbology(21);

                if(type.equalsIgnoreCase("22"))
                    bc.setSymbology(22);
                    
                if(type.equalsIgnoreCase("23"))
                    bc.setSymbology(23);

                if(type.equalsIgnoreCase("24"))
                    bc.setSymbology(24);

                if(type.equalsIgnoreCase("25"))
                    bc.setSymbology(25);

                if(type.equalsIgnoreCase("26"))
                    bc.setSymbology(26);

                if(type.equalsIgnoreCase("27"))
                    bc.setSymbology(27);

                if(type.equalsIgnoreCase("28"))
                    bc.setSymbology(28);

                if(type.equalsIgnoreCase("29"))
                    bc.setSymbology(29);

                if(type.equalsIgnoreCase("30"))
                    bc.setSymbology(30);

                if(type.equalsIgnoreCase("31"))
                    bc.setSymbology(31);

                if(type.equalsIgnoreCase("32"))
                    bc.setSymbology(32);

                if(type.equalsIgnoreCase("33"))
                    bc.setSymbology(33);

                if(type.equalsIgnoreCase("34"))
                    bc.setSymbology(34);

                if(type.equalsIgnoreCase("35"))
                    bc.setSymbology(35);

                if(type.equalsIgnoreCase("36"))
                    bc.setSymbology(36);

                if(type.equalsIgnoreCase("37"))
                    bc.setSymbology(37);

                if(type.equalsIgnoreCase("38"))
                    bc.setSymbology(38);

                if(type.equalsIgnoreCase("39"))
                    bc.setSymbology(39);
                
                if(type.equalsIgnoreCase("40"))
                    bc.setSymbology(40);
                    
                if(type.equalsIgnoreCase("41"))
                    bc.setSymbology(41);
                    
                if(type.equalsIgnoreCase("42"))
                    bc.setSymbology(42);
                    
                if(type.equalsIgnoreCase("201"))
                    bc.setSymbology(201);
                    
                if(type.equalsIgnoreCase("202"))
                    bc.setSymbology(202);
                    
                if(type.equalsIgnoreCase("203"))
                    bc.setSymbology(203);
            }

            if(request.getParameter("data") != null)
            {
                // The data is passed on as sent; no trimming or length check is done here.
                bc.setCodeToEncode(request.getParameter("data"));
            }

            if(request.getParameter("sup-data") != null)
            {
                bc.setSupplementCode(request.getParameter("sup-data"));
            }

            // These part of code handles specific barcodes attributes
            

            if(request.getParameter("apply-checksum") != null)
                bc.setChecksumEnabled(convertBoolean(request.getParameter("apply-checksum"), false));
            
            if(request.getParameter("bearer-bar") != null)
                bc.setBearerBar(Integer.parseInt(request.getParameter("bearer-bar")));

            if(request.getParameter("display-text") != null)
                bc.setDisplayText(convertBoolean(request.getParameter("display-text"), true));

            // convertFont returns null when the value does not parse, and that null is passed to
            // setTextFont as is.
            if(request.getParameter("text-font") != null)
                bc.setTextFont(convertFont(request.getParameter("text-font")));

            if(request.getParameter("x") != null)
                bc.setX(Float.parseFloat(request.getParameter("x")));

            if(request.getParameter("y") != null)
                bc.setY(Float.parseFloat(request.getParameter("y")));

            if(request.getParameter("process-tilde") != null)
                bc.setTildeEnabled((convertBoolean(request.getParameter("process-tilde"), true)));

            if(request.getParameter("eci") != null)
                bc.setEci(Integer.parseInt(request.getParameter("eci")));

            if(request.getParameter("fnc1-mode") != null)
                bc.setFnc1(Integer.parseInt(request.getParameter("fnc1-mode")));
                
            if(request.getParameter("ai") != null)
                bc.setApplicationIndicator(Integer.parseInt(request.getParameter("ai")));
                
            if(request.getParameter("uom") != null)
                bc.setUOM(Integer.parseInt(request.getParameter("uom")));
            

            if(request.getParameter("left-margin") != null)
                bc.setLeftMargin(Float.parseFloat(request.getParameter("left-margin")));

            if(request.getParameter("right-margin") != null)
                bc.setRightMargin(Float.parseFloat(request.getParameter("right-margin")));

            if(request.getParameter("top-margin") != null)
                bc.setTopMargin(Float.parseFloat(request.getParameter("top-margin")));

            if(request.getParameter("bottom-margin") != null)
                bc.setBottomMargin(Float.parseFloat(request.getParameter("bottom-margin")));

            if(request.getParameter("dpi") != null)
                bc.setDpi(Integer.parseInt(request.getParameter("dpi")));

            if(request.getParameter("angle") != null)
                bc.setOrientation(Integer.parseInt(request.getParameter("angle")));

            if(request.getParameter("barcode-width") != null)
                bc.setBarcodeWidth(Float.parseFloat(request.getParameter("barcode-width")));

            if(request.getParameter("barcode-height") != null)
                bc.setBarcodeHeight(Float.parseFloat(request.getParameter("barcode-height")));

            if(request.getParameter("display-start-stop-char") != null)
                bc.setDisplayStartStop(convertBoolean(request.getParameter("display-start-stop-char"), true));

            if(request.getParameter("wide-narrow-ratio") != null)
                bc.setWideNarrowRatio(Float.parseFloat(request.getParameter("wide-narrow-ratio")));

            if(request.getParameter("data-matrix-data-mode") != null)
                bc.setDataMatrixDataMode(Integer.parseInt(request.getParameter("data-matrix-data-mode")));

            if(request.getParameter("data-matrix-format-mode") != null)
                bc.setDataMatrixFormatMode(Integer.parseInt(request.getParameter("data-matrix-format-mode")));

            if(request.getParameter("qrcode-data-mode") != null)
                bc.setQrCodeDataMode(Integer.parseInt(request.getParameter("qrcode-data-mode")));

            if(request.getParameter("qrcode-ecl") != null)
                bc.setQrCodeEcl(Integer.parseInt(request.getParameter("qrcode-ecl")));

            if(request.getParameter("qrcode-version") != null)
                bc.setQrCodeVersion(Integer.parseInt(request.getParameter("qrcode-version")));

            if(request.getParameter("pdf417-data-mode") != null)
                bc.setPdf417DataMode(Integer.parseInt(request.getParameter("pdf417-data-mode")));

            if(request.getParameter("pdf417-ecl") != null)
                bc.setPdf417Ecl(Integer.parseInt(request.getParameter("pdf417-ecl")));

            if(request.getParameter("pdf417-row-count") != null)
                bc.setPdf417RowCount(Integer.parseInt(request.getParameter("pdf417-row-count")));

            if(request.getParameter("pdf417-column-count") != null)
                bc.setPdf417ColumnCount(Integer.parseInt(request.getParameter("pdf417-column-count")));

            if(request.getParameter("pdf417-truncated") != null)
                bc.setPdf417Truncated(convertBoolean(request.getParameter("pdf417-truncated"), false));

            if(request.getParameter("pdf417-x-y-ratio") != null)
                bc.setPdf417XtoYRatio(Float.parseFloat(request.getParameter("pdf417-x-y-ratio")));

            if(request.getParameter("group-enabled") != null)
                bc.setGroupEnabled(convertBoolean(request.getParameter("group-enabled"), false));

            if(request.getParameter("group-item-count") != null)
                bc.setGroupItemCount(Integer.parseInt(request.getParameter("group-item-count")));

            if(request.getParameter("group-item-id") != null)
                bc.setGroupItemId(Integer.parseInt(request.getParameter("group-item-id")));

            if(request.getParameter("group-id") != null)
                bc.setGroupId(Integer.parseInt(request.getParameter("group-id")));
        }
        else
            bc.setCodeToEncode("no data");

        return bc;
    }


    /**
     * The order is needed: headers must be set before draw writes to the output stream, because
     * once the response is committed the content type and cache headers can no longer change.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException
    {
        try
        {
            BarCode bc = constructBarcode(request);

            setResponseHeaders(request, response);

            bc.draw(response.getOutputStream());
        }
        catch (Exception e)
        {
            // Wraps every exception, whether from parameter parsing, header setting or drawing, so
            // the container sees a single ServletException type.
            throw new ServletException(e);
        }
    }

    
    /**
     * POST is handled exactly like GET, so form posts and query strings take the same parameter
     * names.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException
    {
        doGet(request, response);
    }


    /**
     * Chooses between two image types only. "GIF" is lowercased to "gif" and gives image/gif,
     * while "png", "bmp" or any other value falls back to image/jpeg.
     */
    private String setResponseHeaders(HttpServletRequest request, HttpServletResponse response)
    {
        String imageFormat = "jpeg";

        if(request != null)
        {
            if(request.getParameter("ImageFormat") != null)
                imageFormat = request.getParameter("ImageFormat").toLowerCase();
            // This check also runs when ImageFormat is absent, where it leaves the default "jpeg"
            // in place.
            if(imageFormat.compareTo("gif") != 0)
                imageFormat = "jpeg";
        }

        response.setContentType("image/" + imageFormat);
        // The three headers together stop HTTP/1.0 and HTTP/1.1 clients and proxies from caching
        // the image. Expires 0 is the epoch date, so the response counts as already expired.
        response.setHeader("Pragma", "no-cache");
        response.setHeader("Cache-Control", "no-cache");
        response.setDateHeader("Expires", 0L);

        return imageFormat;
    }


    /**
     * Expects "name|style|size", for example "Arial|bold|12", which yields Font("Arial",
     * Font.BOLD, 12). Extra parts after the third are ignored. Fewer than three parts, or a size
     * that is not an integer, gives null.
     */
    private Font convertFont(String s)
    {
        String fontParts[] = convertList(s);

        if(fontParts == null)
            return null;

        if(fontParts.length < 3)
            return null;

        int style = Font.PLAIN;
        // Only one style is chosen. "bold", "italic" or anything else (which means plain) is read,
        // so a combined style such as "bolditalic" falls back to plain.
        if(fontParts[1].equalsIgnoreCase("bold"))
            style = Font.BOLD;
        if(fontParts[1].equalsIgnoreCase("italic"))
            style = Font.ITALIC;

        try
        {
            return new Font(fontParts[0], style, Integer.parseInt(fontParts[2]));
        }
        catch(Exception e)
        {
            return null;
        }
    }


    /**
     * Accepts y/t/true and n/f/false after trimming, in any case. Any other text, such as "yes" or
     * "1", returns defaultValue rather than failing.
     */
    private boolean convertBoolean(String s, boolean defaultValue)
    {
        if(s == null)
            return defaultValue;

        s = s.trim();
        s = s.toLowerCase();

        if(s.equalsIgnoreCase("y") || s.equalsIgnoreCase("t") || s.equalsIgnoreCase("true"))
            return true;

        if(s.equalsIgnoreCase("n") || s.equalsIgnoreCase("f") || s.equalsIgnoreCase("false"))
            return false;
        else
            return defaultValue;
    }


    /**
     * Splits on the literal "|" character, keeping empty pieces between separators. "a||b" gives
     * ["a", "", "b"], but a trailing empty piece is dropped, so "a|b|" gives ["a", "b"]. An empty
     * string returns null, and so does a lone "|", since its one piece before the separator is
     * kept; it returns [""].
     */
    private String[] convertList(String s)
    {
        // A fixed scratch buffer of 500 slots holds the pieces until their count is known.
        String items[] = new String[500];

        int separator;
        int count;
        // Each pass cuts off the text before the first "|" and keeps the rest. For "Arial|bold|12"
        // this stores "Arial", then "bold", and leaves "12" for the step after the loop.
        for(count = 0; (separator = s.indexOf("|")) >= 0;)
        {
            items[count] = s.substring(0, separator);
            s = s.substring(separator + 1, s.length());
            count++;
        }

        // The text after the last separator is kept only if it is not empty.
        if(s.compareTo("") != 0)
            items[count++] = s;

        if(count == 0)
            return null;

        // Copies just the filled slots, so callers can rely on length being the real number of
        // pieces.
        String list[] = new String[count];
        for(int k = 0; k < count; k++)
            list[k] = items[k];

        return list;
    }
}
