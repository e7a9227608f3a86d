package com.ixteren.barcode.birt;

import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;
import org.eclipse.birt.report.model.api.util.DimensionUtil;
import org.eclipse.swt.widgets.Display;

/**
 * Turns an absolute BIRT dimension (such as 120 pt) into SWT pixels at the screen's resolution.
 */
public class ImageUtil {

	public static int convertDimensionValueToInt(DimensionValue value) {
		double inches = DimensionUtil.convertTo(value.getMeasure(), value.getUnits().toLowerCase(), "in").getMeasure();
		return Math.max(1, (int) Math.round(inches * Display.getDefault().getDPI().x));
	}

	public static int convertDimensionHandleToInt(DimensionHandle handle) {
		return convertDimensionValueToInt(handle.getAbsoluteValue());
	}
}
