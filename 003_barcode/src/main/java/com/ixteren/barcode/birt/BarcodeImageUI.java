/*
 * Supplies the designer's preview image for a barcode item: a blank image the size of the item,
 * with a fixed caption, falling back to 120 by 50 points when no size is set.
 */
package com.ixteren.barcode.birt;

import org.eclipse.birt.report.designer.ui.extensions.ReportItemImageProvider;
import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class BarcodeImageUI extends ReportItemImageProvider
{

	public Image getImage(ExtendedItemHandle handle)
	{
		int width = ImageUtil.convertDimensionValueToInt(
				new DimensionValue(120.0, "PT"));
		int height = ImageUtil.convertDimensionValueToInt(
				new DimensionValue(50.0, "PT"));

		DimensionHandle widthDimH = handle.getDimensionProperty("width");
		DimensionHandle heightDimH = handle.getDimensionProperty( "height");
		
		// Each dimension is taken from the handle only when it has an absolute value; otherwise
		// the point default stays.
		if (widthDimH.getAbsoluteValue( ) != null)
			width = ImageUtil.convertDimensionHandleToInt(widthDimH);
		if (heightDimH.getAbsoluteValue() != null)
			height = ImageUtil.convertDimensionHandleToInt(heightDimH);

		return createEmptyImage(width, height);
	}

	public Image createEmptyImage(int width, int height)
	{
		// The caller receives the Image and must dispose it; only the drawing GC is released here.
		Image image = new Image(Display.getDefault(), width, height);
		GC gc = new GC(image);
		gc.drawString("Barcode Display Area", 0, 0);
		gc.dispose();
		return image;
	}
}
