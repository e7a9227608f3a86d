package com.fennovex.barcode;

import com.daldario.barcode.inner.BarcodeSymbologyInner;
import com.fennovex.barcode.servlet.ParamUtil;

import java.awt.Color;
import java.awt.Font;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * an object with representations of EAN/UPC barcodes.
 * 
 *
 */
public abstract class AbstractEANUPC extends AbstractLinear{
	
    /**
     * supHeight is a ratio, 0.8 by default. supSpace defaults to 15.
     */
    protected float supHeight = 0.8f;
    protected float supSpace = 15f;
    /**
     * An empty supData means no supplement is drawn.
     */
    protected String supData = "";
    /**
     * If the Arial family is not installed, AWT substitutes its default logical font.
     */
    protected Font topTextFont = new Font("Arial", Font.PLAIN, 11);
    protected Color topTextColor = Color.black;
    
    
    
    protected void updateProperties(BarcodeSymbologyInner barcode){
        super.updateProperties(barcode);
        
        // A supplement must be 2 or 5 characters after trimming. Any other length, or null,
        // overwrites the field with "", so getSupData() returns "" after a draw. For example, "12"
        // and "12345" are kept, while "123" is cleared. The untrimmed string is what gets passed
        // on.
        if(supData == null || (supData.trim().length() != 2 && supData.trim().length() != 5)){
            supData = "";
        }
        barcode.setSData(supData);
        barcode.setSupHeight(supHeight);
        barcode.setSupSpace(supSpace);
        barcode.setTopTextFont(topTextFont);
        barcode.setTopTextColor(topTextColor); 
    }
   
    /**
     * Missing parameters keep their values. A bad SUP-HEIGHT or SUP-SPACE throws
     * NumberFormatException, but a bad TOP-TEXT-COLOR is ignored.
     */
    public void constructBarcodeSettingFromServlet(HttpServletRequest request){
        super.constructBarcodeSettingFromServlet(request);
        // SUP-HEIGHT
        if (request.getParameter("SUP-HEIGHT") != null)
            supHeight = Float.parseFloat(request.getParameter("SUP-HEIGHT"));
        // SUP-SPACE
        if (request.getParameter("SUP-SPACE") != null)
            supSpace = Float.parseFloat(request.getParameter("SUP-SPACE"));
        // SUP-DATA
        if (request.getParameter("SUP-DATA") != null)
            supData = request.getParameter("SUP-DATA");
        // TOP-TEXT-FONT
        if (request.getParameter("TOP-TEXT-FONT") != null)
           topTextFont = ParamUtil.convertFont(request.getParameter("TOP-TEXT-FONT"));
        // TOP-TEXT-COLOR
        if (request.getParameter("TOP-TEXT-COLOR") != null){
            try{
                topTextColor = Color.decode(request.getParameter("TOP-TEXT-COLOR"));
            }catch(NumberFormatException e){}
        }           
    }
    
    /**
     * Same rules as the servlet variant, and values must be Strings.
     */
    public void constructBarcodeSettingFromIReport(Map paras){
        super.constructBarcodeSettingFromIReport(paras);
        // SUP-HEIGHT
        if (paras.get("SUP-HEIGHT") != null)
            supHeight = Float.parseFloat((String)paras.get("SUP-HEIGHT"));
        // SUP-SPACE
        if (paras.get("SUP-SPACE") != null)
            supSpace = Float.parseFloat((String)paras.get("SUP-SPACE"));
        // SUP-DATA
        if (paras.get("SUP-DATA") != null)
            supData = (String)paras.get("SUP-DATA");
        // TOP-TEXT-FONT
        if (paras.get("TOP-TEXT-FONT") != null)
           topTextFont = ParamUtil.convertFont((String)paras.get("TOP-TEXT-FONT"));
        // TOP-TEXT-COLOR
        if (paras.get("TOP-TEXT-COLOR") != null){
            try{
                topTextColor = Color.decode((String)paras.get("TOP-TEXT-COLOR"));
            }catch(NumberFormatException e){}
        }           
    }
    /**
     * get Supplemental data. 2 or 5 characters allowed
     *  
     * @return supplemental data
     */
    public String getSupData() {
        return supData;
    }

    /**
     * set Supplemental data. 2 or 5 characters allowed, otherwise it is ignored when drawing.
     * 
     * @param supData 
     */
    public void setSupData(String supData) {
        this.supData = supData;
    }

    /**
     * get Supplemental data length
     *
     * @return Supplemental data length (integer), 0 if it is not 2 or 5
     */
    protected int getSupLength(){
        // Applies the same 2-or-5 rule as updateProperties but leaves supData untouched. For
        // example, " 12345 " gives 5 and "123" gives 0.
        if(supData == null || (supData.trim().length() != 2 && supData.trim().length() != 5)){
            return 0;
        }else{
            return supData.trim().length();
        }
    }
    
    /**
     * get top text (supplemental data) height ratio. Default SupHeight=0.8 .
     * 
     * @return top text height ratio
     */
    public float getSupHeight() {
        return supHeight;
    }

    /**
     * set top text height ratio.
     * 
     * @param supHeight
     */
    public void setSupHeight(float supHeight) {
        this.supHeight = supHeight;
    }

    /**
     * get space between top text to the visual bar, default supSpace=15f
     * 
     * @return space in between
     */
    public float getSupSpace() {
        return supSpace;
    }

    /**
     * set space between top text to the visual bar.
     * 
     * @param supSpace
     */
    public void setSupSpace(float supSpace) {
        this.supSpace = supSpace;
    }
    
    /**
     * get font of top text displayed on the top of barcode.
     * 
     * @return font
     */
    public Font getTopTextFont() {
        return topTextFont;
    }

    /**
     * set font of top text displayed on the top of barcode.
     * 
     * 
     * @param topTextFont
     */
    public void setTopTextFont(Font topTextFont) {
        this.topTextFont = topTextFont;
    }

    /**
     * get color of top text displayed on the top of barcode.By default, this property is set to Black.
     * 
     * @return color
     */
    public Color getTopTextColor() {
        return topTextColor;
    }

    /**
     * set color of top text displayed on the top of barcode.
     * 
     * @param topTextColor
     */
    public void setTopTextColor(Color topTextColor) {
        this.topTextColor = topTextColor;
    }
}
