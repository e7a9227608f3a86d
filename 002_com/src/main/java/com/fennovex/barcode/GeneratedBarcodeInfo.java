package com.fennovex.barcode;

import java.io.Serializable;

/**
 * Output the generated barcode informations
 */

public class GeneratedBarcodeInfo implements Serializable{
	/**
	 * All fields start non-null or zero, so getters return usable values before any setter runs.
	 * Setters store values unchecked, including null data or negative sizes.
	 */
	private String data = "";
	/**
	 * Width and height are floats kept apart from the pixel sizes, and nothing here converts
	 * between the two pairs.
	 */
	private float width = 0F;
	private float height = 0F;
	private int widthInPixel = 0;
	private int heightInPixel = 0;
	
	/**
	 * get the data which stored in barcode
	 * @return
	 */
	public String getData() {
		return data;
	}
	
	/**
	 * set the data which stored in barcode
	 * @param data
	 */
	public void setData(String data) {
		this.data = data;
	}
	
	/**
	 * get generated barcode height
	 * @return
	 */
	public float getHeight() {
		return height;
	}
	
	/**
	 * set generated barcode height
	 * @param height
	 */
	public void setHeight(float height) {
		this.height = height;
	}
	
	/**
	 * get generated barcode width
	 * @return
	 */
	public float getWidth() {
		return width;
	}
	
	/**
	 * set generated barcode width
	 * @param width
	 */
	public void setWidth(float width) {
		this.width = width;
	}
	/**
	 * get generated barcode height in pixel
	 * @return
	 */
	public int getHeightInPixel() {
		return heightInPixel;
	}
	
	/**
	 * set generated barcode height in pixel
	 * @param heightInPixel
	 */
	public void setHeightInPixel(int heightInPixel) {
		this.heightInPixel = heightInPixel;
	}
	
	/**
	 * get generated barcode width in pixel
	 * @return
	 */
	public int getWidthInPixel() {
		return widthInPixel;
	}
	
	/**
	 * set generated barcode width in pixel
	 * @param widthInPixel
	 */
	public void setWidthInPixel(int widthInPixel) {
		this.widthInPixel = widthInPixel;
	}	
}
