package com.ixteren.barcode;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.OutputStream;

/**
 * Draws a barcode to a stream, an image, bytes, a file or a graphics context.
 */
public interface IBarCode {

	public boolean draw(OutputStream outputStream) throws Exception;

	public java.awt.image.BufferedImage draw() throws Exception;

	public byte[] drawOutputAsBytes() throws Exception;

	public boolean draw(String filename) throws Exception;

	public void draw(Graphics2D g, Rectangle2D rectangle) throws Exception;
}
