package com.fennovex.barcode.birt;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.extension.IMessages;
import org.eclipse.birt.report.model.api.extension.IReportItem;
import org.eclipse.birt.report.model.api.extension.ReportItemFactory;

/**
 * Creates the item of the extension "Barcode" for BIRT (plugin.xml in src/main/birt names it).
 */
public class BarcodeItemFactory extends ReportItemFactory
{
	public IReportItem newReportItem(DesignElementHandle handle)
	{
		return new BarcodeItem((ExtendedItemHandle) handle);
	}

	public IMessages getMessages()
	{
		return null;
	}
}
