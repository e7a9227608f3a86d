// Stand-in for the BIRT report designer's ReportItemImageProvider, which no registry serves; only the members 003's layout image uses.
package org.eclipse.birt.report.designer.ui.extensions;

import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.swt.graphics.Image;

public abstract class ReportItemImageProvider {

	/** The image the layout shows for the item; the caller hands it back to disposeImage. */
	public abstract Image getImage(ExtendedItemHandle handle);

	public void disposeImage(ExtendedItemHandle handle, Image image) {
		image.dispose();
	}
}
