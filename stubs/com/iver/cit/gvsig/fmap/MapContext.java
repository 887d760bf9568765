// Stand-in for the host application's map: its layers and view port, drawn with JTS's ShapeWriter.
package com.iver.cit.gvsig.fmap;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.cresques.cts.IProjection;

import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.ReadableVectorial;
import com.vividsolutions.jts.awt.PointShapeFactory;
import com.vividsolutions.jts.awt.ShapeWriter;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.Lineal;

public class MapContext {
	private final FLayers layers;
	private final ViewPort viewPort;

	public MapContext(ViewPort vp) {
		this(new FLayers(), vp);
	}

	private MapContext(FLayers layers, ViewPort vp) {
		this.layers = layers;
		this.viewPort = vp;
	}

	public FLayers getLayers() { return layers; }

	public ViewPort getViewPort() { return viewPort; }

	/** Same layers, a copy of the view port (without its listeners). */
	public MapContext cloneToDraw() {
		return new MapContext(layers, viewPort.cloneViewPort());
	}

	public void zoomToExtent(Rectangle2D r) {
		viewPort.setExtent(r);
	}

	public long getScaleView() {
		return Math.round(viewPort.getScale());
	}

	public IProjection getProjection() { return viewPort.getProjection(); }

	public void setProjection(IProjection p) { viewPort.setProjection(p); }

	/** Layers keep no cached images in this stand-in, so there is nothing to drop. */
	public void clearAllCachingImageDrawnLayers() {
	}

	public Rectangle2D getFullExtent() throws DriverException {
		return layers.getFullExtent();
	}

	/** Paints every visible vector layer through the view port's transform. */
	public void draw(BufferedImage image, Graphics2D g, double scale) throws DriverException {
		// The image and scale arguments are ignored, and each layer gets a colour derived from its
		// name instead of its legend; the host's MapContext draws each layer's own symbology and
		// uses the scale to hide layers outside their scale range.
		Rectangle2D ext = viewPort.getAdjustedExtent();
		if (ext == null) {
			return;
		}
		final AffineTransform at = viewPort.getAffineTransform();
		ShapeWriter sw = new ShapeWriter((src, dest) -> at.transform(new java.awt.geom.Point2D.Double(src.x, src.y), dest),
				new PointShapeFactory.Square(6));
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setStroke(new BasicStroke(1.2f));
			drawLayers(layers, g2, sw, new Envelope(ext.getMinX(), ext.getMaxX(), ext.getMinY(), ext.getMaxY()));
		} finally {
			g2.dispose();
		}
	}

	private void drawLayers(FLayers group, Graphics2D g, ShapeWriter sw, Envelope env) throws DriverException {
		for (int i = 0; i < group.getLayersCount(); i++) {
			FLayer l = group.getLayer(i);
			if (!l.isVisible()) {
				continue;
			}
			if (l instanceof FLayers) {
				drawLayers((FLayers) l, g, sw, env);
			} else if (l instanceof FLyrVect) {
				float hue = (String.valueOf(l.getName()).hashCode() & 0xffff) / 65536f;
				Color fill = Color.getHSBColor(hue, 0.3f, 1f), line = Color.getHSBColor(hue, 0.8f, 0.55f);
				ReadableVectorial src = ((FLyrVect) l).getSource();
				try {
					for (int s = 0; s < src.getShapeCount(); s++) {
						IGeometry geom = src.getShape(s);
						if (geom != null && env.intersects(geom.toJTSGeometry().getEnvelopeInternal())) {
							drawGeometry(geom.toJTSGeometry(), g, sw, fill, line);
						}
					}
				} catch (DriverIOException e) {
					throw new DriverException(e);
				}
			}
		}
	}

	/** Polygons and points are filled and outlined, lines only stroked. */
	private void drawGeometry(Geometry geom, Graphics2D g, ShapeWriter sw, Color fill, Color line) {
		if (geom.isEmpty()) {
			return;
		}
		if (geom.getClass() == GeometryCollection.class) {
			for (int i = 0; i < geom.getNumGeometries(); i++) {
				drawGeometry(geom.getGeometryN(i), g, sw, fill, line);
			}
			return;
		}
		Shape shape = sw.toShape(geom);
		if (!(geom instanceof Lineal)) {
			g.setColor(fill);
			g.fill(shape);
		}
		g.setColor(line);
		g.draw(shape);
	}
}
