package com.daldario.barcode.inner.message;

/**
 * A control function found in the message: its type, the position in the value sequence where
 * it stands, and its value.
 */
public class CtrlItem {

	private int type;
	private int pos;
	private int value;

	public CtrlItem(int type, int pos, int value) {
		this.type = type;
		this.pos = pos;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public int getPos() {
		return pos;
	}

	public int getValue() {
		return value;
	}
}
