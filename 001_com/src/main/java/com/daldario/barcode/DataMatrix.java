package com.daldario.barcode;

import com.daldario.barcode.core.render.DataMatrixRenderer;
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
 * The DataMatrix class represents Data Matrix barcode.  Data Matrix is a high density, two dimensional barcode symbology.
 * <br><br>
 * <b>DataMatrix barcode's properties include on the following items:</b>
 * <br><br>
 * <OL>
 * <LI>Data / Data Entry -This is the data that the barcode will represent.</LI>
 * <LI>Data Matrix Specific Encoding -This will allow for different modes of encoding to be set.  (Default: Automatic)</LI>
 * <LI>Data Matrix Specific Format -This will allow for the format of Data Matrix barcode to be specified.  (Default: 10 x 10)</LI>
 * <LI>Module size -The size of each module of the barcode.</LI>
 * <LI>Resolution of the barcode image in dots per inch.</LI>
 * <LI>Measurement Units -This specifies the measurement units which the module size, left margin, right margin, top margin
 * and bottom margin should be measured in.</LI>
 * <LI>Barcode Left Margin -The Left margin of the barcode is the distance between the left hand side of the bitmap and the
 * barcode.</LI>
 * <LI>Barcode Right Margin -The Right margin of the barcode is the distance between the right hand side of the bitmap and the
 * barcode.</LI>
 * <LI>Barcode Top Margin -The Top margin of the barcode is the distance between the top side of the bitmap and the barcode.</LI>
 * <LI>Barcode Bottom Margin -The Bottom margin of the barcode is the distance between the bottom side of the bitmap and the 
 * barcode.</LI>
 * <LI>Process Tilde -This is whether to process ~ commands.</LI>
 * </OL>
 * <br>
 * Bellow is the list of formats that can be selected:<br><br>
 * 
 * Row format: 10 x 10<br> Row format: 12 x 12<br> Row format: 14 x 14<br> Row format: 16 x 16<br> Row format: 18 x 18
 *<br> Row format: 20 x 20<br> Row format: 22 x 22<br> Row format: 24 x 24<br> Row format: 26 x 26<br> Row format: 32 x 32<br> Row format: 36 x 36
 *<br> Row format: 40 x 40<br> Row format: 44 x 44<br> Row format: 48 x 48<br> Row format: 52 x 52<br> Row format: 64 x 64<br> Row format: 72 x 72
 *<br> Row format: 80 x 80<br> Row format: 88 x 88<br> Row format: 96 x 96<br> Row format: 104 x 104<br> Row format: 120 x 120<br> Row format: 132 x 132
 *<br> Row format: 144 x 144<br> Row format: 8 x 18<br> Row format: 8 x 32<br> Row format: 12 x 26<br> Row format: 12 x 36<br> Row format: 16 x 36
 *<br> Row format: 16 x 48<br><br>
 *
 */
public class DataMatrix implements Serializable,IJasperRenderer
  {
   /**
    * Contains the data that will be encoded by the barcode.
    */
   private String data = "";

   /**
    * Specifies the encoding method.
    */
   private int encoding = AUTO;

   /**
    * Specifies the format to be encoded in the Data Matrix barcode.
    */
   private int format = FORMAT_10X10;

   /**
    * This is whether to process ~ commands.
    */
   private boolean processTilde = true;
   
   /**
    * The DPI of the image.
    */
   private int resolution=96;
   
   /**
    * The size of each individual module in the barcode image in the specified unit of measure.
    */
   private float moduleSize = 1f;
   
   /**
    * Specifies the measurement unit for module size and margins.
    */
   private int uom = 0;
   
   /**
    * The left margin distance from the bitmap to the barcode.
    */
   private float leftMargin = 0f;

   /**
    * The right margin distance from the bitmap to the barcode.
    */
   private float rightMargin = 0f;

   /**
    * The top margin distance from the bitmap to the barcode.
    */
   private float topMargin = 0f;
   
   /**
    * The bottom margin distance from the bitmap to the barcode.
    */
   private float bottomMargin = 0f;
   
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
	 * The vendor text for data matrix barcode
	 */
	public static final String VENDOR_TEXT = "Vendor.example";

	/**
	 * The font for data matrix = arial (size = 11) plain
	 */
	public static final Font DEFAULT_FONT = new Font("Arial", Font.PLAIN, 11);

	/**
	 * The default color, red.
	 */
	public static final Color DEFAULT_COLOR = Color.decode("#FF0000");

   
   /**
    * Data Matrix encoding modes
    */
   public static int ASCII = 0;
   public static int C40 = 1;
   public static int TEXT = 2;
   public static int BASE256 = 3;
   public static int AUTO = 4;

   /**
    * DataMatrix FORMATs
    */
   public static final int FORMAT_10X10=0;
   public static final int FORMAT_12X12=1;
   public static final int FORMAT_14X14=2;
   public static final int FORMAT_16X16=3;
   public static final int FORMAT_18X18=4;
   public static final int FORMAT_20X20=5;
   public static final int FORMAT_22X22=6;
   public static final int FORMAT_24X24=7;
   public static final int FORMAT_26X26=8;
   public static final int FORMAT_32X32=9;
   public static final int FORMAT_36X36=10;
   public static final int FORMAT_40X40=11;
   public static final int FORMAT_44X44=12;
   public static final int FORMAT_48X48=13;
   public static final int FORMAT_52X52=14;
   public static final int FORMAT_64X64=15;
   public static final int FORMAT_72X72=16;
   public static final int FORMAT_80X80=17;
   public static final int FORMAT_88X88=18;
   public static final int FORMAT_96X96=19;
   public static final int FORMAT_104X104=20;
   public static final int FORMAT_120X120=21;
   public static final int FORMAT_132X132=22;
   public static final int FORMAT_144X144=23;
   public static final int FORMAT_8X18=24;
   public static final int FORMAT_8X32=25;
   public static final int FORMAT_12X26=26;
   public static final int FORMAT_12X36=27;
   public static final int FORMAT_16X36=28;
   public static final int FORMAT_16X48=29;
   
   /**
   Constructs a DataMatrix object with the default parameters.
   */
   public DataMatrix()
     {
		 	processTilde = true;
		 	moduleSize = 1f;
     	leftMargin = 0f;
     	rightMargin = 0f;
     	topMargin = 0f;
     	bottomMargin = 0f;
     	computePixelSizes();
     	barcodeSize = null;
     }

   /**
	 * Populates a rendering object from the user properties.
	 */
	private DataMatrixRenderer buildRenderer()
		{
			DataMatrixRenderer renderer = new DataMatrixRenderer();
			renderer.setData(getData());
			renderer.setResolution(dpiToDotsPerCm(getResolution()));
			if(getEncoding()==AUTO)
				renderer.setEncoding(DataMatrixRenderer.ENCODING_AUTO);
			else
				renderer.setEncoding(getEncoding());
			computePixelSizes();
			renderer.setFormat(getFormat());
			renderer.setModuleSize(toModuleUnits(this.resolution, this.moduleDots));
			renderer.setProcessTilde(isProcessTilde());
			renderer.setLeftMargin(leftMarginDots);
			renderer.setRightMargin(rightMarginDots);
			renderer.setTopMargin(topMarginDots);
			renderer.setBottomMargin(bottomMarginDots);
			return renderer;
		}

		/**
		 * Draws the barcode onto an existing Graphics2D object.  The renderer determines the 
		 * size of the barcode from the margins and size specified.
		 */
		public void renderBarcode(Graphics2D g)throws Exception
		{
			DataMatrixRenderer renderer = buildRenderer();
			renderer.draw(g,0,0);
			updateSize(renderer);
			renderer.setSize((int) barcodeSize.getWidth(),(int) barcodeSize.getHeight());
			renderer.draw(g,0,0);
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
        DataMatrixRenderer renderer = buildRenderer();
        renderer.draw( g,(int) rect.getX(), (int) rect.getY());
        updateSize(renderer);
        renderer.setSize((int) barcodeSize.getWidth(),(int) barcodeSize.getHeight());
        renderer.draw(g,(int) rect.getX(), (int) rect.getY());
        updateSize(renderer);
    }
   
		
		/**
		 * Saves the barcode as an image file.  The renderer determines the 
		 * size of the barcode from the margins and size specified.
		 * @param filename The name of the file to save.
		 */
		public boolean createBarcodeImage(String filename) throws Exception
			{
				DataMatrixRenderer renderer = buildRenderer();
				renderer.saveImage(filename);
				updateSize(renderer);
				renderer.setSize((int) barcodeSize.getWidth(),(int) barcodeSize.getHeight());
				boolean ok = renderer.saveImage(filename);
				updateSize(renderer);
				return ok;
			}
		
		/**
		 * Writes the barcode image to a stream.  The renderer determines the 
		 * size of the barcode from the margins and size specified.
		 * @param out  An output stream to print the barcode to.
		 */
		public void createBarcodeImage(OutputStream out) throws Exception
			{
				DataMatrixRenderer renderer = buildRenderer();
				renderer.draw(new BufferedImage(100,100,BufferedImage.TYPE_BYTE_INDEXED).createGraphics(),0,0);
				updateSize(renderer);
				renderer.setSize((int) barcodeSize.getWidth(),(int) barcodeSize.getHeight());
				renderer.writeImage(out);
				updateSize(renderer);
			}
		
		/**
		 * Converts the module size and margins to pixels for the current unit of measure.
		 */
		private void computePixelSizes()
			{
				if (uom == 1)
					{
						moduleDots = BarcodeUnits.inchesToDots(resolution, moduleSize, false);
						leftMarginDots = BarcodeUnits.inchesToDots(resolution, leftMargin, true);
						rightMarginDots = BarcodeUnits.inchesToDots(resolution, rightMargin, true);
						topMarginDots = BarcodeUnits.inchesToDots(resolution, topMargin, true);
						bottomMarginDots = BarcodeUnits.inchesToDots(resolution, bottomMargin, true);
					}
				else if (uom == 2)
					{
						moduleDots = BarcodeUnits.centimetersToDots(resolution, moduleSize, false);
						leftMarginDots = BarcodeUnits.centimetersToDots(resolution, leftMargin, true);
						rightMarginDots = BarcodeUnits.centimetersToDots(resolution, rightMargin, true);
						topMarginDots = BarcodeUnits.centimetersToDots(resolution, topMargin, true);
						bottomMarginDots = BarcodeUnits.centimetersToDots(resolution, bottomMargin, true);
					}
				else
					{
						moduleDots = BarcodeUnits.pixelsToDots(moduleSize, false);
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
		private void updateSize(DataMatrixRenderer renderer)
			{
				barcodeSize = renderer.getPreferredSize();
			}

   /**
   Read the data string.
   @return data string.
   */
   public String getData()
     {
     return data;
     }

   /**
   Sets the data string.
   @param aData the data to display as barcode.
   */
   public void setData(String aData)
     {
	   data = aData;
     }

   	/**
     * gets the Data Matrix specific encoding.
     * @return The int representation of the encoding.
     */
    public int getEncoding()
      {
      return encoding;
      }

	/**
     * Sets the encoding of DataMatrix barcode.
     * @param aEncoding of the barcode.
     */
    public void setEncoding(int aEncoding)
      {
 		encoding = aEncoding;
      }

   	/**
     * Read the barcode format.
     * @return barcode format.
     */
    public int getFormat()
      {
      return format;
      }


	/**
     * Sets the barcode format.
     * @param aFormat of the barcode.
     */
    public void setFormat(int aFormat)
      {
 		format = aFormat;
      }

	/**
    * Gets the unit of measure used by the barcode.
    */
   public int getUOM()
     {
     return uom;
     }

	/**
    * Sets the unit of measure used by the barcode.
    */
   public void setUOM(int aUOM)
     {
     if(uom!=aUOM)
     {
     	 moduleSize = BarcodeUnits.convertUnits(uom, aUOM, moduleSize, resolution,false);
		 leftMargin = BarcodeUnits.convertUnits(uom, aUOM, leftMargin, resolution, true);
		 rightMargin = BarcodeUnits.convertUnits(uom, aUOM, rightMargin, resolution, true);
		 topMargin = BarcodeUnits.convertUnits(uom, aUOM, topMargin, resolution, true);
		 bottomMargin = BarcodeUnits.convertUnits(uom, aUOM, bottomMargin, resolution, true);
     }
     uom = aUOM;
     }
     
     /**
    * Gets the left margine.
    * @return left margin
    */
   public float getLeftMargin()
     {
     return leftMargin;
     }

   /**
    * Sets the left margin.
    * @param aMargin of the barcode.
    */
   public void setLeftMargin(float aMargin)
     {
     leftMargin = aMargin;
     }

   /**
    * Gets the right margine.
    * @return margin
    */
   public float getRightMargin()
     {
     return rightMargin;
     }

   /**
    * Sets the right margine.
    * @param aMargin of the barcode.
    */
   public void setRightMargin(float aMargin)
     {
     rightMargin = aMargin;
     }

   /**
   Gets the Top margin.
   @return margin
   */
   public float getTopMargin()
     {
     return topMargin;
     }

   /**
   Sets the top margin.
   @param aMargin of the barcode.
   */
   public void setTopMargin(float aMargin)
     {
     topMargin = aMargin;
     }

   /**
   Gets the Bottom margin.
   @return margin.
   */
   public float getBottomMargin()
     {
     return bottomMargin;
     }

   /**
   Sets the Bottom margin.
   @param aMargin of the barcode.
   */
   public void setBottomMargin(float aMargin)
     {
     bottomMargin = aMargin;
     }

	/**
    * Returns the size of the module.
   */
   public float getModuleSize()
     {
     return moduleSize;
     }

	/**
    * Sets the size of the module.
   */
   public void setModuleSize(float aSize)
     {
     moduleSize = aSize;
     }

    /**
     * Returns TRUE if process tilde character(s).
     */
    public boolean isProcessTilde()
      {
      return processTilde;
      }

    /**
     * Set TRUE process tilde.
     */
    public void setProcessTilde(boolean aOn)
      {
      processTilde = aOn;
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
  		return dots*1.0/dpiToDotsPerCm(resolution);
  	}
  
  private int dpiToDotsPerCm(int dpi)
		{
			return (int)(dpi/2.54);
		}

	/**
	 * Returns the size of the barcode after it is printed in an image.
	 */
	public Dimension getBarcodeSize()
		{
			return barcodeSize;
		}
}
