package com.daldario.barcode.inner.core;

/**
 * One element of a symbol: a bar (type 0) or a space (type 1), its width in modules and, where it
 * is not as tall as the symbol's bars, its height in modules.
 */
public class AbstractBar {

	private int type;
	private float moduleWidth = 1.0F;
	/** 0 means the bar height that is set for the symbol. */
	private float moduleHeight;
	private boolean interval;
	/** Where a bar starts below the top of the bar height, and how much of it the bar covers, as fractions of it. */
	private float topOffset;
	private float heightRatio = 1.0F;
	/** How far the bar reaches below its height, in modules. */
	private float extraHeight;

	public AbstractBar() {
	}

	public AbstractBar(int type, float moduleWidth) {
		this.type = type;
		this.moduleWidth = moduleWidth;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getModuleWidth() {
		return moduleWidth;
	}

	public void setModuleWidth(float moduleWidth) {
		this.moduleWidth = moduleWidth;
	}

	public float getModuleHeight() {
		return moduleHeight;
	}

	public void setModuleHeight(float moduleHeight) {
		this.moduleHeight = moduleHeight;
	}

	public boolean isInterval() {
		return interval;
	}

	public void setInterval(boolean interval) {
		this.interval = interval;
	}

	public float getTopOffset() {
		return topOffset;
	}

	public void setTopOffset(float topOffset) {
		this.topOffset = topOffset;
	}

	public float getHeightRatio() {
		return heightRatio;
	}

	public void setHeightRatio(float heightRatio) {
		this.heightRatio = heightRatio;
	}

	public float getExtraHeight() {
		return extraHeight;
	}

	public void setExtraHeight(float extraHeight) {
		this.extraHeight = extraHeight;
	}
}
