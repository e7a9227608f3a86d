package com.daldario.barcode.core.render;

import com.daldario.barcode.inner.BarcodeSymbologyInner;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.OutputStream;

/**
 * Draws a barcode through the shared engine, as the layout and the 2-D renderers do.  A fresh
 * engine object is set up for every draw; after each draw the component has the size of what
 * it drew, which getPreferredSize also gives.
 */
public abstract class InnerRenderer extends Component {

  private Dimension drawnSize = new Dimension(0, 0);
  private double leftMargin;
  private double rightMargin;
  private double topMargin;
  private double bottomMargin;

  /** An engine object holding every setting of this renderer. */
  protected abstract BarcodeSymbologyInner createInner();

  public void draw(Graphics2D g, int x, int y) throws Exception {
    BarcodeSymbologyInner inner = createInner();
    inner.renderBarcode(g, new Rectangle(x, y, 0, 0));
    drawn(inner);
  }

  /** Clears the component's area and draws the barcode at its top left corner. */
  public void paint(Graphics g) {
    g.setColor(Color.white);
    g.fillRect(0, 0, getWidth(), getHeight());
    try {
      draw((Graphics2D) g, 0, 0);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** Writes a GIF image; false if the engine cannot draw the data. */
  public boolean writeImage(OutputStream out) {
    try {
      BarcodeSymbologyInner inner = createInner();
      inner.setImageFormat(0);
      boolean ok = inner.renderBarcode(out);
      drawn(inner);
      return ok;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /** Writes an image file: JPEG for a .jpg or .jpeg name, GIF for any other. */
  public boolean writeFile(String filename) throws Exception {
    String name = filename.toLowerCase();
    BarcodeSymbologyInner inner = createInner();
    inner.setImageFormat((name.endsWith(".jpg") || name.endsWith(".jpeg")) ? 2 : 0);
    boolean ok = inner.renderBarcode(filename);
    drawn(inner);
    return ok;
  }

  /** As writeFile; false if the engine cannot draw the data. */
  public boolean saveImage(String filename) {
    try {
      return writeFile(filename);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public Dimension getPreferredSize() {
    return new Dimension(drawnSize);
  }

  private void drawn(BarcodeSymbologyInner inner) {
    drawnSize = new Dimension(inner.getGeneratedBarcodeImageWidthInPixel(),
        inner.getGeneratedBarcodeImageHeightInPixel());
    setSize(drawnSize);
  }

  /** Hands the margins to the engine in pixels; scale is the pixels per unit of the margins. */
  protected void setMargins(BarcodeSymbologyInner inner, double scale) {
    inner.setLeftMargin((float) (leftMargin * scale));
    inner.setRightMargin((float) (rightMargin * scale));
    inner.setTopMargin((float) (topMargin * scale));
    inner.setBottomMargin((float) (bottomMargin * scale));
  }

  public void setLeftMargin(double leftMargin) {
    this.leftMargin = leftMargin;
  }

  public void setRightMargin(double rightMargin) {
    this.rightMargin = rightMargin;
  }

  public void setTopMargin(double topMargin) {
    this.topMargin = topMargin;
  }

  public void setBottomMargin(double bottomMargin) {
    this.bottomMargin = bottomMargin;
  }
}
