/*
 * Serves a Data Matrix barcode as a GIF or JPEG image for each HTTP request.
 * createMatrixFromRequest turns the request parameters into a DataMatrix, falling back to its
 * defaults for any parameter that is missing or not recognised. doGet renders the barcode twice:
 * first into a throwaway bitmap to learn its size, then into an image of exactly that size, which
 * it encodes to the response stream. doPost hands every POST to doGet.
 */
package com.daldario.barcode;

import com.daldario.barcode.core.render.DataMatrixRenderer;
import com.daldario.barcode.impl.image.GifEncoder;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DataMatrixServlet  extends HttpServlet
  {
  public DataMatrixServlet()
    {
    }

 public void init()throws ServletException
    {
    }
    
  private DataMatrix createMatrixFromRequest(HttpServletRequest req)
  	{
  			DataMatrix md = new DataMatrix();
				// A null request still yields a usable barcode, with the text "No Data" and every
				// other setting left at the DataMatrix defaults.
				if (req != null)
				{
					if (req.getParameter("Data") != null)
						md.setData(req.getParameter("Data"));
					else
						md.setData("No Data");
					// The branches test distinct names, so at most one matches. An unknown name
					// leaves the encoding at the DataMatrix default, AUTO.
					if (req.getParameter("Encoding") != null)
					{
						if (req.getParameter("Encoding").toUpperCase().equalsIgnoreCase("ASCII"))
							md.setEncoding(DataMatrixRenderer.ENCODING_ASCII);
						if (req.getParameter("Encoding").toUpperCase().equalsIgnoreCase("C40"))
							md.setEncoding(DataMatrixRenderer.ENCODING_C40);
						if (req.getParameter("Encoding").toUpperCase().equalsIgnoreCase("TEXT"))
							md.setEncoding(DataMatrixRenderer.ENCODING_TEXT);
						if (req.getParameter("Encoding").toUpperCase().equalsIgnoreCase("BASE256"))
							md.setEncoding(DataMatrixRenderer.ENCODING_BASE256);
						if (req.getParameter("Encoding").toUpperCase().equalsIgnoreCase("AUTO"))
							md.setEncoding(DataMatrixRenderer.ENCODING_AUTO);
					}
					// Matching ignores case, so "8x18" selects FORMAT_8X18. An unlisted size such
					// as "30X30" leaves the default 10 x 10 format in place.
					if (req.getParameter("Format") != null)
					{
						String fmt = req.getParameter("Format");
						if (fmt.toUpperCase().compareTo("10X10") == 0)
							md.setFormat(DataMatrix.FORMAT_10X10);
						if (fmt.toUpperCase().compareTo("12X12") == 0)
							md.setFormat(DataMatrix.FORMAT_12X12);
						if (fmt.toUpperCase().compareTo("14X14") == 0)
							md.setFormat(DataMatrix.FORMAT_14X14);
						if (fmt.toUpperCase().compareTo("16X16") == 0)
							md.setFormat(DataMatrix.FORMAT_16X16);
						if (fmt.toUpperCase().compareTo("18X18") == 0)
							md.setFormat(DataMatrix.FORMAT_18X18);
						if (fmt.toUpperCase().compareTo("20X20") == 0)
							md.setFormat(DataMatrix.FORMAT_20X20);
						if (fmt.toUpperCase().compareTo("22X22") == 0)
							md.setFormat(DataMatrix.FORMAT_22X22);
						if (fmt.toUpperCase().compareTo("24X24") == 0)
							md.setFormat(DataMatrix.FORMAT_24X24);
						if (fmt.toUpperCase().compareTo("26X26") == 0)
							md.setFormat(DataMatrix.FORMAT_26X26);
						if (fmt.toUpperCase().compareTo("32X32") == 0)
							md.setFormat(DataMatrix.FORMAT_32X32);
						if (fmt.toUpperCase().compareTo("36X36") == 0)
							md.setFormat(DataMatrix.FORMAT_36X36);
						if (fmt.toUpperCase().compareTo("40X40") == 0)
							md.setFormat(DataMatrix.FORMAT_40X40);
						if (fmt.toUpperCase().compareTo("44X44") == 0)
							md.setFormat(DataMatrix.FORMAT_44X44);
						if (fmt.toUpperCase().compareTo("48X48") == 0)
							md.setFormat(DataMatrix.FORMAT_48X48);
						if (fmt.toUpperCase().compareTo("52X52") == 0)
							md.setFormat(DataMatrix.FORMAT_52X52);
						if (fmt.toUpperCase().compareTo("64X64") == 0)
							md.setFormat(DataMatrix.FORMAT_64X64);
						if (fmt.toUpperCase().compareTo("72X72") == 0)
							md.setFormat(DataMatrix.FORMAT_72X72);
						if (fmt.toUpperCase().compareTo("80X80") == 0)
							md.setFormat(DataMatrix.FORMAT_80X80);
						if (fmt.toUpperCase().compareTo("88X88") == 0)
							md.setFormat(DataMatrix.FORMAT_88X88);
						if (fmt.toUpperCase().compareTo("96X96") == 0)
							md.setFormat(DataMatrix.FORMAT_96X96);
						if (fmt.toUpperCase().compareTo("104X104") == 0)
							md.setFormat(DataMatrix.FORMAT_104X104);
						if (fmt.toUpperCase().compareTo("120X120") == 0)
							md.setFormat(DataMatrix.FORMAT_120X120);
						if (fmt.toUpperCase().compareTo("132X132") == 0)
							md.setFormat(DataMatrix.FORMAT_132X132);
						if (fmt.toUpperCase().compareTo("144X144") == 0)
							md.setFormat(DataMatrix.FORMAT_144X144);
						if (fmt.toUpperCase().compareTo("8X18") == 0)
							md.setFormat(DataMatrix.FORMAT_8X18);
						if (fmt.toUpperCase().compareTo("8X32") == 0)
							md.setFormat(DataMatrix.FORMAT_8X32);
						if (fmt.toUpperCase().compareTo("12X26") == 0)
							md.setFormat(DataMatrix.FORMAT_12X26);
						if (fmt.toUpperCase().compareTo("12X36") == 0)
							md.setFormat(DataMatrix.FORMAT_12X36);
						if (fmt.toUpperCase().compareTo("16X36") == 0)
							md.setFormat(DataMatrix.FORMAT_16X36);
						if (fmt.toUpperCase().compareTo("16X48") == 0)
							md.setFormat(DataMatrix.FORMAT_16X48);
					}
					// UOM must be applied before ModuleSize and the margins. setUOM converts the
					// values already held, so any values given afterwards are read in the new
					// unit. Its conversion uses the resolution at that moment, which is still 96
					// because Resolution is parsed later.
					if (req.getParameter("UOM") != null)
						md.setUOM(Integer.parseInt(req.getParameter("UOM")));
					if (req.getParameter("ModuleSize") != null)
						md.setModuleSize(Float.parseFloat(req.getParameter("ModuleSize")));
					if (req.getParameter("Resolution") != null)
						md.setResolution(Integer.parseInt(req.getParameter("Resolution")));
					if (req.getParameter("LeftMargin") != null)
						md.setLeftMargin(Float.parseFloat(req.getParameter("LeftMargin")));
					if (req.getParameter("RightMargin") != null)
						md.setRightMargin(Float.parseFloat(req.getParameter("RightMargin")));
					if (req.getParameter("TopMargin") != null)
						md.setTopMargin(Float.parseFloat(req.getParameter("TopMargin")));
					if (req.getParameter("BottomMargin") != null)
						md.setBottomMargin(Float.parseFloat(req.getParameter("BottomMargin")));
					// Only "t", in either case, turns tilde processing on. Any other value, such
					// as "true", turns it off.
					if (req.getParameter("ProcessTilde") != null)
						md.setProcessTilde(req.getParameter("ProcessTilde").equalsIgnoreCase("t"));
				}
				else
					md.setData("No Data");
				return md;
			}
    
  public void doGet(HttpServletRequest req,HttpServletResponse res)
    throws ServletException, IOException
    {
    String imageType = "jpeg";
    if (req != null)
       {
       // Any value other than "gif", in any case, falls back to JPEG, so the content type is only
       // ever image/gif or image/jpeg.
       if (req.getParameter("ImageFormat") != null)
       		imageType = req.getParameter("ImageFormat").toLowerCase();
       if(imageType.compareTo("gif")!=0)
       	imageType = "jpeg";
       }
    res.setContentType("image/"+imageType);
    ServletOutputStream out = res.getOutputStream();
    // These headers stop caches from reusing the image, because the same URL can produce different
    // barcodes.
    res.setHeader("Pragma", "no-cache");
    res.setHeader("Cache-Control", "no-cache");
    res.setDateHeader("Expires", 0);
    try
      {
      	//render the barcode into a bitmap so we can measure the image size
      	int tmpW = 80;
				int tmpH = 80;
				DataMatrix dataMatrix = createMatrixFromRequest(req);
				// renderBarcode records the measured size as a side effect, so getBarcodeSize is
				// null until this call has run.
				dataMatrix.renderBarcode(new BufferedImage(tmpW,tmpH,BufferedImage.TYPE_BYTE_INDEXED).createGraphics());

				//render again to an image at the correct size
				if ((long) dataMatrix.getBarcodeSize().width * dataMatrix.getBarcodeSize().height > BarcodeServlet.MAX_IMAGE_PIXELS)
					throw new ServletException("image too large: " + dataMatrix.getBarcodeSize());
				// Sizing the image from the first pass means the barcode fits exactly, with no
				// cropping and no extra border.
				BufferedImage img = new BufferedImage(dataMatrix.getBarcodeSize().width,dataMatrix.getBarcodeSize().height,BufferedImage.TYPE_BYTE_INDEXED);
				dataMatrix.renderBarcode(img.createGraphics());

				//encode the image as gif or jpeg
				if (imageType.compareToIgnoreCase("gif") == 0)
				{
					GifEncoder gifcode = new GifEncoder(img, out);
					gifcode.encode();
				}
				else
				{
					JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
					JPEGEncodeParam eparam = encoder.getDefaultJPEGEncodeParam(img);
					// Quality 1 is the highest JPEG quality and keeps compression artefacts off
					// the module edges. The second argument forces baseline JPEG tables.
					eparam.setQuality(1f,true);
					encoder.setJPEGEncodeParam(eparam);
					encoder.encode(img,eparam);
				}
      }
    catch (Exception e)
      {
      // Wrapping keeps any parsing, rendering or encoding failure within the exception types the
      // servlet declares.
      throw new ServletException(e);
      }
    }

  public void doPost(HttpServletRequest pReq,HttpServletResponse pResp)
    throws ServletException
    {
    try
      {
      // doGet can also throw IOException, which doPost does not declare, so the catch turns it
      // into a ServletException. A ServletException from doGet is wrapped a second time.
      doGet(pReq,pResp);
      }
    catch(Exception e)
      {
      throw new ServletException(e);
      }
    }

  }
