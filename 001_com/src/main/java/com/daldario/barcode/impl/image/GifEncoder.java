package com.daldario.barcode.impl.image;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes an image to a stream as GIF, through javax.imageio.  The image is a BufferedImage,
 * as every renderer of this package makes.
 */
public class GifEncoder {

  private Image image;
  private OutputStream out;

  public GifEncoder(Image image, OutputStream out) {
    this.image = image;
    this.out = out;
  }

  public void encode() throws IOException {
    ImageIO.write((BufferedImage) image, "gif", out);
  }
}
