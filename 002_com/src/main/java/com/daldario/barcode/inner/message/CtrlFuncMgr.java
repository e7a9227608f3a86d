package com.daldario.barcode.inner.message;

import java.util.ArrayList;

/**
 * Holds the control items of one message.
 */
public class CtrlFuncMgr {

	public static final int TYPE_ECI = 2760707;
	/** The value is (symbolPosition << 16) | symbolCount. */
	public static final int TYPE_MACRO = 2760708;
	public static final int TYPE_FILE_ID = 2760709;

	private ArrayList items = new ArrayList();

	public void addCtrlItem(CtrlItem item) {
		items.add(item);
	}

	/** The first item of the given type, or null. */
	public CtrlItem getCtrlItem(int type) {
		for (int i = 0; i < items.size(); i++) {
			CtrlItem item = (CtrlItem) items.get(i);
			if (item.getType() == type)
				return item;
		}
		return null;
	}

	/** The ECI item that stands at pos, or null. */
	public CtrlItem getECICtrlItem(int pos) {
		for (int i = 0; i < items.size(); i++) {
			CtrlItem item = (CtrlItem) items.get(i);
			if (item.getType() == TYPE_ECI && item.getPos() == pos)
				return item;
		}
		return null;
	}

	public CtrlItem getMacroCtrlItem() {
		return getCtrlItem(TYPE_MACRO);
	}

	public CtrlItem getFileIdCtrlItem() {
		return getCtrlItem(TYPE_FILE_ID);
	}
}
