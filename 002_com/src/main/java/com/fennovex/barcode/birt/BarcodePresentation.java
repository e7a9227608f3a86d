package com.fennovex.barcode.birt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.extension.IBaseResultSet;
import org.eclipse.birt.report.engine.extension.ReportItemPresentationBase;
import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.util.DimensionUtil;

/**
 * Draws the item "Barcode" when BIRT renders a report: the image of constructBarcode, at the
 * item's width and height in its unit of measure, or nothing where the item draws none.
 */
public class BarcodePresentation extends ReportItemPresentationBase
{
	private String mimeType;

	public int getOutputType()
	{
		return OUTPUT_AS_IMAGE;
	}

	public Object onRowSets(IBaseResultSet[] results) throws BirtException
	{
		BarcodeItem item = (BarcodeItem) modelHandle.getReportItem();
		int uom = item.getUom();
		int dpi = item.getResolution();
		return image(item.constructBarcode(size(modelHandle.getWidth(), uom, dpi),
				size(modelHandle.getHeight(), uom, dpi), item.getData(), item.getSuppData()));
	}

	/** Keeps the MIME type that the bytes start with. */
	protected Object image(byte[] bytes) throws BirtException
	{
		if (bytes == null)
			return null;
		try
		{
			mimeType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
		}
		catch (IOException e)
		{
			throw new BirtException(e.getMessage());
		}
		return bytes;
	}

	/**
	 * A dimension of the item in the barcode's unit (0 pixel at dpi, 1 inch, 2 cm); 0 when it has
	 * none, which leaves the barcode at its own size.
	 */
	protected static int size(DimensionHandle dimension, int uom, int dpi)
	{
		if (dimension.getUnits() == null)
			return 0;
		double inches = DimensionUtil.convertTo(dimension.getMeasure(), dimension.getUnits(), "in").getMeasure();
		return (int) Math.round(uom == 1 ? inches : uom == 2 ? inches * 2.54 : inches * dpi);
	}

	public String getImageMIMEType()
	{
		return mimeType;
	}
}
