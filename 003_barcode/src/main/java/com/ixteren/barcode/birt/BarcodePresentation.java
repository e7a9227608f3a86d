package com.ixteren.barcode.birt;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.extension.IBaseResultSet;

/**
 * Draws the item "Barcode" when BIRT renders a report, as 002's presentation does for its item.
 */
public class BarcodePresentation extends com.fennovex.barcode.birt.BarcodePresentation {

	public Object onRowSets(IBaseResultSet[] results) throws BirtException {
		BarcodeItem item = (BarcodeItem) modelHandle.getReportItem();
		int uom = item.getBarcodeUnit();
		int dpi = item.getDPI();
		return image(item.constructBarcode(size(modelHandle.getWidth(), uom, dpi),
				size(modelHandle.getHeight(), uom, dpi), item.getCodeToEncode(), item.getSupplementCode()));
	}
}
