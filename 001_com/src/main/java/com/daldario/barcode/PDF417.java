package com.daldario.barcode;

import com.daldario.barcode.core.render.pdf417.PDF417Renderer;
import com.daldario.barcode.core.BarcodeUnits;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * The PDF417 class is a two dimensional, stacked format barcode.  <br>
 * Macro PDF417 barcodes are supported through the macro properties.
 * <br><br>
 * <b>PDF417's properties include:</b><br>
 * 
 * <OL>
 * <LI>Data / Data Entry -This is the data that the barcode will represent.</LI>
 * <LI>Binary data -The bytes that will be encoded.</LI>
 * <LI>BarRatio -The bar ratio of the barcode.</LI>
 * <LI>Barwidth -The bar width, used as the module size.</LI>
 * <LI>Resolution (DPI) of the barcode image.</LI>
 * <LI>Units of Measurement -This specifies the measurement units which the bar width, left margin, right margin, top margin
 * and bottom margin should be measured in.</LI>
 * <LI>Barcode Left Margin -The Left margin of the barcode is the distance between the left hand side of the bitmap and the
 * barcode.</LI>
 * <LI>Barcode Right Margin -The Right margin of the barcode is the distance between the right hand side of the bitmap and the
 * barcode.</LI>
 * <LI>Barcode Top Margin -The Top margin of the barcode is the distance between the top side of the bitmap and the barcode.</LI>
 * <LI>Barcode Bottom Margin -The Bottom margin of the barcode is the distance between the bottom side of the bitmap and the barcode.</LI>
 * <LI>RowCount and ColumnCount -Specifies the row count and column count</LI>
 * <LI>DataMode -Specifies the datamode of the barcode.</LI>
 * <LI>Error Correction Level -This will specify what error correction level to use.</LI>
 * <LI>Truncated -Whether the symbol is truncated.</LI>
 * <LI>Process Tilde. This is whether to process ~ commands.</LI>
 * <LI>Macro -Enables or disables macro mode.</LI>
 * <LI>MacroSegmentIndex</LI>
 * <LI>MacroFileIndex</LI>
 * <LI>MacroSegmentCount</LI>
 * </OL>
 * 
 */
public class PDF417 implements Serializable,IJasperRenderer
{
    /**
     * Sets flag to indicate that the nominated data should be encoded in text
     * compaction mode.
     */
    public static final int Text = 1;
    
    /**
     * Sets flag to indicate the nominated data should be encoded in byte
     * compaction mode.
     */
    public static final int Binary = 2;
    
    /**
     * Sets flag to indicate the nominated data should be encoded in numeric
     * compaction mode, i.e. the data contains only digits.
     */
    public static final int Numeric = 3;
	
	/**
	 * Contains the data that will be encoded by the barcode.
	 */
	private String data = "";
	
	/**
	 * Encoding the data for the pdf417 barcode
	 */
	private int dataMode;
	
	/**
	 * The binary data that will be encoded.
	 */
	private byte[] binaryData=null;
	
	/**
	 * Specifies the number of rows for a pdf417 barcode symbol.
	 */
	private int rowCount = 0;  

	/**
	 * Specifies the number of columns for a pdf417 symbol.
	 */
	private int columnCount = 5; 
	
	/**
	 * Specifies the measurement unit for barcode size parameters.
	 */
	private int uom = 0;
	
	/**
	 * The width of the bars in the specified unit of measure, used as the module size.
	 */
	private float barWidth = 1;
	
	/**
	 * The bar ratio.  The default is 3
	 */
  private double barRatio = 3;
    
    
    
  /**
   * The resolution of the image.
   */
  private int resolution;
					
  /**
	 * The left margin distance from the bitmap to the barcode.
	 */
	private float leftMargin = 10f;
	
	/**
	 * The right margin distance from the bitmap to the barcode.
	 */
	private float rightMargin = 10f;
	
	/**
	 * The top margin distance from the bitmap to the barcode.
	 */
	private float topMargin = 10f;
	
	/**
	 * The Bottom margin distance from the bitmap to the barcode.
	 */
	private float bottomMargin = 10f;
	
	/**
	 * The error correction level for pdf417.
	 */
	private int ecl;
	
	/**
	 * Whether the symbol is truncated.
	 */
	private boolean truncated=false;
	
	/**
	 * The behavior for the ~ to be used to output bytes or character codes.
	 */
	private boolean processTilde=true;
	
	/**
	 * Enables or disables macro mode.
	 */
	private boolean macro = false;
	
	/**
	 * The macro file index.
	 */
	private int macroFileIndex=1;
	
	/**
	 * The macro segment index.
	 */
	private int macroSegmentIndex=1;
	
	/**
	 * The macro segment count.
	 */
	private int macroSegmentCount=1;
  
  
  /**
   * The calculated module size in pixels.
   */
  private int moduleDots;

  /**
   * The calculated left margin in pixels.
   */
  private int leftMarginDots;

  /**
   * The calculated right margin in pixels.
   */
  private int rightMarginDots;
  
  /**
   * The calculated Top margin in pixels.
   */   
  private int topMarginDots;

  /**
   * The calculated bottom margin in pixels.
   */   
  private int bottomMarginDots;
  
  /**
   * The calculated size of the barcode.
   */
  private Dimension barcodeSize;
	
	/**
	 * The behavior for the enabling of text rendering
	 */
	public static final boolean TEXT_ENABLED = true;

	/**
	 * The vendor text for pdf417 barcode
	 */
	public static final String VENDOR_TEXT = "Vendor.example";

	/**
	 * The font for pdf417 barcode = arial (size = 11) plain
	 */
	public static final Font DEFAULT_FONT = new Font("Arial",Font.PLAIN,11);

	/**
	 * The default color, red.
	 */
	public static final Color DEFAULT_COLOR = Color.decode("#FF0000");
	
public PDF417()
{
	resolution = 96;
	dataMode=Text;
	ecl=2;
	truncated = false;
	processTilde = true;
	macro = false;
	macroFileIndex=1;
	macroSegmentIndex=1;
	macroSegmentCount=1;
	computePixelSizes();
	barcodeSize = null;
}

	/**
	 * Populates a rendering object from the user properties.
	 */
	private PDF417Renderer buildRenderer()
	{
		PDF417Renderer renderer = new PDF417Renderer();
		
		renderer.setProcessTilde(processTilde);
		renderer.setData(data);
		renderer.setBinaryData(binaryData);
		
		renderer.setRowCount(rowCount);
		renderer.setColumnCount(columnCount);
		
		computePixelSizes();
		renderer.setModuleSize(toModuleUnits(this.resolution, this.moduleDots));
		renderer.setBarRatio(barRatio);
		
		renderer.setLeftMargin(toModuleUnits(this.resolution, this.leftMarginDots));
		renderer.setRightMargin(toModuleUnits(this.resolution, this.rightMarginDots));
		renderer.setTopMargin(toModuleUnits(this.resolution, this.topMarginDots));
		renderer.setBottomMargin(toModuleUnits(this.resolution, this.bottomMarginDots));
		
		renderer.setResolution(dpiToDotsPerModule(this.resolution));
		
		// the renderer numbers the data modes differently
		if(this.dataMode==PDF417.Text)
			renderer.setDataMode(1);
		else if(this.dataMode==PDF417.Binary)
			renderer.setDataMode(0);
		else if(this.dataMode==PDF417.Numeric)
			renderer.setDataMode(2);
			
		renderer.setErrorCorrectionLevel(this.ecl);
		renderer.setTruncated(this.truncated);
		renderer.setMacro(this.macro);
		renderer.setMacroFileIndex(this.macroFileIndex);
		renderer.setMacroSegmentIndex(this.macroSegmentIndex);
		renderer.setMacroSegmentCount(this.macroSegmentCount);
		
		return renderer;
	}

	/**
	 * Saves the barcode as an image file.  The renderer determines the 
	 * size of the barcode from the margins and size specified.
	 * @param filename The name of the file to save.
	 */
	public boolean createBarcodeImage(String filename)
	{
		PDF417Renderer renderer = buildRenderer();
		renderer.saveImage(filename);
		updateSize(renderer);
        renderer.setSize((int) barcodeSize.getWidth(),(int) barcodeSize.getHeight());
		boolean result = renderer.saveImage(filename);
		updateSize(renderer);
		return result;
	}

	/**
	 * Draws the barcode onto an existing Graphics2D object.  The renderer determines the 
	 * size of the barcode from the margins and size specified.
	 */
	public void renderBarcode(Graphics2D g)throws Exception
	{
		PDF417Renderer renderer = buildRenderer();
        renderer.paint(g);
		updateSize(renderer);
		renderer.setSize((int) barcodeSize.getWidth(),(int) barcodeSize.getHeight());
        renderer.paint(g);
        updateSize(renderer);
	}
    
    /**
     * Draws the barcode onto an existing Graphics2D object.  The renderer
     * will print in the rectangle specified.
     * @param g  The graphics object to use.
     * @param rect A rectangle specifying the location of the barcode image.
     * @throws Exception
     */
    public void renderBarcode(Graphics2D g,Rectangle2D rect)throws Exception
    { 
        PDF417Renderer renderer = buildRenderer();
        renderer.draw(g, (int) rect.getX(),(int) rect.getY());
        updateSize(renderer);
        renderer.setSize((int) barcodeSize.getWidth(),(int) barcodeSize.getHeight());
        renderer.draw(g,(int) rect.getX(), (int) rect.getY());
        updateSize(renderer);
    }

	/**
	 * Writes the barcode image to a stream.  The renderer determines the 
	 * size of the barcode from the margins and size specified.
	 * @param out  An output stream to print the barcode to.
	 */
	public void createBarcodeImage(OutputStream out) throws Exception
	{
		PDF417Renderer renderer = buildRenderer();
		renderer.paint(new BufferedImage(100,100,BufferedImage.TYPE_BYTE_INDEXED).createGraphics());
		updateSize(renderer);
        renderer.setSize((int) barcodeSize.getWidth(),(int) barcodeSize.getHeight());
		renderer.writeImage(out);
		updateSize(renderer);
	}

	/**
	 * Converts the bar width and margins to pixels for the current unit of measure.
	 */
	private void computePixelSizes()
		{
			if (uom == 1)
				{
					moduleDots = BarcodeUnits.inchesToDots(resolution, barWidth, false);
					leftMarginDots = BarcodeUnits.inchesToDots(resolution, leftMargin, true);
					rightMarginDots = BarcodeUnits.inchesToDots(resolution, rightMargin, true);
					topMarginDots = BarcodeUnits.inchesToDots(resolution, topMargin, true);
					bottomMarginDots = BarcodeUnits.inchesToDots(resolution, bottomMargin, true);
				}
			else if (uom == 2)
				{
					moduleDots = BarcodeUnits.centimetersToDots(resolution, barWidth, false);
					leftMarginDots = BarcodeUnits.centimetersToDots(resolution, leftMargin, true);
					rightMarginDots = BarcodeUnits.centimetersToDots(resolution, rightMargin, true);
					topMarginDots = BarcodeUnits.centimetersToDots(resolution, topMargin, true);
					bottomMarginDots = BarcodeUnits.centimetersToDots(resolution, bottomMargin, true);
				}
			else
				{
					moduleDots = BarcodeUnits.pixelsToDots(barWidth, false);
					leftMarginDots = BarcodeUnits.pixelsToDots(leftMargin, true);
					rightMarginDots = BarcodeUnits.pixelsToDots(rightMargin, true);
					topMarginDots = BarcodeUnits.pixelsToDots(topMargin, true);
					bottomMarginDots = BarcodeUnits.pixelsToDots(bottomMargin, true);
				}
		}
	
	/**
	 * Updates the barcode size parameter based on the information passed in from the
	 * bitmap renderer object.
	 * @param renderer the renderer to measure
	 */
	private void updateSize(PDF417Renderer renderer)
		{
			barcodeSize = renderer.getPreferredSize();
		}

	/**
    * Gets the unit of measure used by the barcode.
   */
  public int getUOM()
  	{
  		return this.uom;
  	}

	/**
    * Sets the unit of measure used by the barcode.
   */
	public void setUOM(int aUOM)
		{
			if (uom != aUOM)
				{
					barWidth = BarcodeUnits.convertUnits(uom, aUOM, barWidth, resolution, false);
					leftMargin = BarcodeUnits.convertUnits(uom, aUOM, leftMargin, resolution, true);
					rightMargin = BarcodeUnits.convertUnits(uom, aUOM, rightMargin, resolution, true);
					topMargin = BarcodeUnits.convertUnits(uom, aUOM, topMargin, resolution, true);
					bottomMargin = BarcodeUnits.convertUnits(uom, aUOM, bottomMargin, resolution, true);
				}
			uom = aUOM;
		}

  	/**
     * Gets the bar ratio of the barcode.
     * @return bar ratio of the barcode.
     */
  public double getBarRatio()
      {
      return barRatio;
      }


	/**
     * Sets the bar ratio of the barcode.
     * @param aBarRatio of the barcode.
     */
  public void setBarRatio(double aBarRatio)
      {
 		barRatio = aBarRatio;
      }

   	/**
     * Gets the barwidth of the barcode.
     * @return barwidth of the barcode.
     */
  public float getBarWidth()
      {
      return barWidth;
      }


	/**
     * Sets the barwidth of the barcode.
     * @param aBarWidth of the barcode.
     */
  public void setBarWidth(float aBarWidth)
      {
 		barWidth = aBarWidth;
      }


    /**
     * Read the data string.
     * @return data string.
     */
   public String getData()
     {
     return data;
     }

   /**
    * Sets the data string.
    * @param aData the data to display as barcode.
    */
   public void setData(String aData)
     {
	   data = aData;
     }

	/**
    * Read the barcode column count.
    * @return barcode column count.
    */
	public int getColumnCount()
		{
			return columnCount;
		}


	/**
    * Sets the barcode column count.
    * @param aColumnCount column count of the barcode.
    */
	public void setColumnCount(int aColumnCount)
		{
			columnCount = aColumnCount;
		}

	/**
    * Gets the pdf417 data mode.
    * @return int representation of the dataMode value.
    */
	public int getDataMode()
		{
			return dataMode;
		}


	/**
    * Sets the data mode of the barcode.
    * @param aMode of the barcode.
    */
	public void setDataMode(int aMode)
		{
			dataMode = aMode;
		}

	/**
    * Read the error correction level of the barcode.
    * @return The int representation of the ecl value.
    */
	public int getEcl()
		{
			return ecl;
		}


	/**
    * Sets the error correction level.
    * @param aECL of the barcode.
    */
	public void setEcl(int aECL)
		{
			ecl = aECL;
		}

	/**
    * Read the barcode row count.
    * @return barcode row count.
    */
	public int getRowCount()
		{
			return rowCount;
		}


	/**
    * Sets the barcode row count.
    * @param aRowCount of the barcode.
    */
	public void setRowCount(int aRowCount)
		{
			rowCount = aRowCount;
		}

	/**
    * Returns whether the symbol is truncated.
    * @return true if truncated.
    */
	public boolean isTruncated()
		{
			return truncated;
		}


	/**
    * Sets trucated.
    * @param aTruncated true or false
    */
	public void setTruncated(boolean aTruncated)
		{
			truncated = aTruncated;
		}


  /**
   Indicates whether the special command symbol is processed.
   */
  public boolean isProcessTilde()
  	{
  		return processTilde;
  	}


  /**
   Set true process tilde.
   */
public void setProcessTilde(boolean aProcessTilde)
  	{
  		processTilde = aProcessTilde;
  	}


	public boolean isMacro()
		{
			return macro;
		}


	public void setMacro(boolean aMacro)
		{
			macro = aMacro;
		}


	public float getLeftMargin()
		{
			return leftMargin;
		}


	public void setLeftMargin(float LeftMargin)
		{
			leftMargin = LeftMargin;
		}


	public float getRightMargin()
		{
			return rightMargin;
		}


	public void setRightMargin(float RightMargin)
		{
			rightMargin = RightMargin;
		}


	public int getMacroFileIndex()
		{
			return macroFileIndex;
		}


	public void setMacroFileIndex(int MacroFileIndex)
		{
			macroFileIndex = MacroFileIndex;
		}


	public int getMacroSegmentCount()
		{
			return macroSegmentCount;
		}


	public void setMacroSegmentCount(int MacroSegmentCount)
		{
			macroSegmentCount = MacroSegmentCount;
		}


	public int getMacroSegmentIndex()
		{
			return macroSegmentIndex;
		}


	public void setMacroSegmentIndex(int MacroSegmentIndex)
		{
			macroSegmentIndex = MacroSegmentIndex;
		}


	public float getTopMargin()
		{
			return topMargin;
		}


	public void setTopMargin(float TopMargin)
		{
			topMargin = TopMargin;
		}


	public float getBottomMargin()
		{
			return bottomMargin;
		}


	public void setBottomMargin(float BottomMargin)
		{
			bottomMargin = BottomMargin;
		}
  
  
  /**
   * Gets the binary data that will be encoded by the barcode.
   * @return The byte array.
   */
  public byte[] getBinaryData()
    {
    return binaryData;
    }
  
  /**
   * Sets the binary data that will be encoded by the barcode.
   * @param data The byte array.
   */
  public void setBinaryData(byte[] data)
    {
    binaryData=data;
    }
  
  
  /**
   * Gets the image resolution in dots per inch.
   *
   * @return int
   */
  public int getResolution()
    {
    return resolution;
    }

  /**
   * Sets the image resolution in dots per inch.
   * Higher numbers result in larger bitmaps. Defaults to 96.
   *
   * @param aResDPI int
   */
  public void setResolution(int aResDPI)
    {
    resolution = aResDPI;
    }

  private double toModuleUnits(int resolution,int dots)
  	{
  		return dots*1.0/dpiToDotsPerModule(resolution);
  	}



	private int dpiToDotsPerModule(int dpi)
		{
			return dpi*3/8;
		}

	/**
	 * Returns the size of the barcode after it is printed in an image.
	 */
	public Dimension getBarcodeSize()
		{
			return barcodeSize;
		}
}
