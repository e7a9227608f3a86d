package com.daldario.barcode.inner.imaging.eps;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import de.erichseifert.vectorgraphics2d.VectorGraphics2D;
import de.erichseifert.vectorgraphics2d.eps.EPSProcessor;
import de.erichseifert.vectorgraphics2d.util.PageSize;

/**
 * A Graphics2D that records what is drawn; toString() returns it as an EPS document whose
 * bounding box holds everything filled.
 */
public class EpsGraphics2D extends VectorGraphics2D {

	private Rectangle2D bounds;

	/** One pixel drawn is one point: VectorGraphics2D's unit is the millimetre. */
	public EpsGraphics2D() {
		scale(25.4 / 72, 25.4 / 72);
	}

	@Override
	public void fill(Shape shape) {
		Rectangle2D area = getTransform().createTransformedShape(shape).getBounds2D();
		bounds = (bounds == null) ? area : bounds.createUnion(area);
		super.fill(shape);
	}

	@Override
	public String toString() {
		Rectangle2D page = (bounds == null) ? new Rectangle2D.Double() : bounds;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			new EPSProcessor().getDocument(getCommands(), new PageSize(page)).writeTo(out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new String(out.toByteArray());
	}
}
