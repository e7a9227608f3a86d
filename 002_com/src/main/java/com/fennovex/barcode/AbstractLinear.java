/*
 * Collects the drawing settings shared by linear barcodes: bar size, check sum use, text display,
 * font, margin and color. Values start at the field defaults. They can be overwritten from an HTTP
 * request or from an iReport parameter map under the same keys, and updateProperties then copies
 * them onto a BarcodeSymbologyInner. Subclasses extend each of these three methods by calling the
 * superclass version first and then handling their own keys.
 */
package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.fennovex.barcode.servlet.ParamUtil;

import java.awt.Color;
import java.awt.Font;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public abstract class AbstractLinear extends AbstractBarcode {

    protected float X = 1f; // bar width
    protected float Y = 30f; // bar height
    protected boolean addCheckSum = false;
    protected boolean showText = true;
    protected boolean showCheckSumChar = true;
    /**
     * Used until a TEXT-FONT value is given, whose string form is turned into a Font by
     * ParamUtil.convertFont.
     */
    protected Font textFont = new Font("Arial", Font.PLAIN, 11);
    protected float textMargin = 6;
    protected Color textColor = Color.black;

    /**
     * Lets the superclass copy its settings first, then pushes every field of this class onto the
     * inner barcode. Subclasses call this before choosing their inner symbology id with setType,
     * so settings must be loaded before this runs to take effect.
     */
    protected void updateProperties(BarcodeSymbologyInner barcode) {
        super.updateProperties(barcode);
        barcode.setBarWidth(X);
        barcode.setBarHeight(Y);
        barcode.setAddCheckSum(addCheckSum);
        barcode.setShowText(showText);
        barcode.setShowCheckSumChar(showCheckSumChar);
        barcode.setTextFont(textFont);
        barcode.setTextMargin(textMargin);
        barcode.setTextColor(textColor);
    }

    /**
     * Each key is read only when present, so a missing parameter keeps the current value. Numeric
     * keys use Float.parseFloat, so a value such as "1.5px" throws NumberFormatException out of
     * this method; fields read before it keep their new values and later ones stay unchanged.
     */
    public void constructBarcodeSettingFromServlet(HttpServletRequest request) {
        super.constructBarcodeSettingFromServlet(request);
        if (request.getParameter("X") != null) {
            X = Float.parseFloat(request.getParameter("X"));
        }
        if (request.getParameter("Y") != null) {
            Y = Float.parseFloat(request.getParameter("Y"));
        }
        if (request.getParameter("ADD-CHECK-SUM") != null) {
            // The fallback passed to convertBoolean matches the field's initial value.
            addCheckSum = ParamUtil.convertBoolean(request.getParameter("ADD-CHECK-SUM"), false);
        }
        if (request.getParameter("SHOW-TEXT") != null) {
            showText = ParamUtil.convertBoolean(request.getParameter("SHOW-TEXT"), true);
        }
        if (request.getParameter("SHOW-CHECKSUM-CHAR") != null) {
            showCheckSumChar = ParamUtil.convertBoolean(request.getParameter("SHOW-CHECKSUM-CHAR"), true);
        }
        if (request.getParameter("TEXT-FONT") != null) {
            textFont = ParamUtil.convertFont(request.getParameter("TEXT-FONT"));
        }
        if (request.getParameter("TEXT-MARGIN") != null) {
            textMargin = Float.parseFloat(request.getParameter("TEXT-MARGIN"));
        }
        if (request.getParameter("TEXT-COLOR") != null) {
            // Color.decode takes forms such as "#FF0000" or "0xFF0000"; an unparsable value is
            // ignored and the previous color stays.
            try {
                textColor = Color.decode(request.getParameter("TEXT-COLOR"));
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * Same keys and rules as the servlet loader, but values come from a raw Map and are cast to
     * String, so a non-String value throws ClassCastException.
     */
    public void constructBarcodeSettingFromIReport(Map paras) {
        super.constructBarcodeSettingFromIReport(paras);
        if (paras.get("X") != null) {
            X = Float.parseFloat((String) paras.get("X"));
        }
        if (paras.get("Y") != null) {
            Y = Float.parseFloat((String) paras.get("Y"));
        }
        if (paras.get("ADD-CHECK-SUM") != null) {
            addCheckSum = ParamUtil.convertBoolean((String) paras.get("ADD-CHECK-SUM"), false);
        }
        if (paras.get("SHOW-TEXT") != null) {
            showText = ParamUtil.convertBoolean((String) paras.get("SHOW-TEXT"), true);
        }
        if (paras.get("SHOW-CHECKSUM-CHAR") != null) {
            showCheckSumChar = ParamUtil.convertBoolean((String) paras.get("SHOW-CHECKSUM-CHAR"), true);
        }
        if (paras.get("TEXT-FONT") != null) {
            textFont = ParamUtil.convertFont((String) paras.get("TEXT-FONT"));
        }
        if (paras.get("TEXT-MARGIN") != null) {
            textMargin = Float.parseFloat((String) paras.get("TEXT-MARGIN"));
        }
        if (paras.get("TEXT-COLOR") != null) {
            try {
                textColor = Color.decode((String) paras.get("TEXT-COLOR"));
            } catch (NumberFormatException e) {
            }
        }
    }

    public boolean isAddCheckSum() {
        return addCheckSum;
    }

    public void setAddCheckSum(boolean addCheckSum) {
        this.addCheckSum = addCheckSum;
    }

    public boolean isShowCheckSumChar() {
        return showCheckSumChar;
    }

    public void setShowCheckSumChar(boolean showCheckSumChar) {
        this.showCheckSumChar = showCheckSumChar;
    }

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public Font getTextFont() {
        return textFont;
    }

    public void setTextFont(Font textFont) {
        this.textFont = textFont;
    }

    public float getTextMargin() {
        return textMargin;
    }

    public void setTextMargin(float textMargin) {
        this.textMargin = textMargin;
    }

    public float getX() {
        return X;
    }

    /**
     * Like the other setters, this stores the value unchecked, so a zero or negative width reaches
     * updateProperties as given.
     */
    public void setX(float x) {
        X = x;
    }

    public float getY() {
        return Y;
    }

    public void setY(float y) {
        Y = y;
    }

    /**
     * @return Returns the textColor.
     */
    public Color getTextColor() {
        return textColor;
    }

    /**
     * @param textColor The textColor to set.
     */
    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }
}
