// Stand-in for the BIRT report designer's AttributesUtil, which no registry serves; only the page members 002's and 003's property pages use.
package org.eclipse.birt.report.designer.ui.views.attributes;

import org.eclipse.swt.widgets.Composite;

public class AttributesUtil {

	/** A property page of the designer: built in the parent's last child, then handed the selection. */
	public abstract static class PageWrapper {

		public abstract void buildUI(Composite parent);

		public abstract void setInput(Object input);

		public abstract void refresh();

		public abstract void postElementEvent();

		public abstract void dispose();
	}
}
