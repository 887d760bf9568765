// Stand-in for the host application's view port: map extent, image size, projection and the map-to-pixel transform.
package com.iver.cit.gvsig.fmap;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.cresques.cts.IProjection;

public class ViewPort {
	private Rectangle2D extent;
	private Dimension imageSize;
	private IProjection proj;
	private final List<ViewPortListener> listeners = new ArrayList<>();

	public ViewPort(IProjection proj) {
		this.proj = proj;
	}

	private static Rectangle2D copy(Rectangle2D r) {
		return r == null ? null : new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	private synchronized List<ViewPortListener> listeners() {
		return new ArrayList<>(listeners);
	}

	public Rectangle2D getExtent() {
		return copy(extent);
	}

	public void setExtent(Rectangle2D r) {
		extent = copy(r);
		for (ViewPortListener l : listeners()) {
			l.extentChanged(new ExtentEvent(copy(r)));
		}
	}

	/** The extent widened to the image's aspect ratio, keeping its centre. */
	public Rectangle2D getAdjustedExtent() {
		if (extent == null || imageSize == null || imageSize.width <= 0 || imageSize.height <= 0) {
			return copy(extent);
		}
		double w = extent.getWidth(), h = extent.getHeight();
		if (w <= 0 && h <= 0) {
			w = h = 1;
		}
		double scale = Math.max(w / imageSize.width, h / imageSize.height);
		double nw = scale * imageSize.width, nh = scale * imageSize.height;
		return new Rectangle2D.Double(extent.getCenterX() - nw / 2, extent.getCenterY() - nh / 2, nw, nh);
	}

	public Dimension getImageSize() {
		return imageSize;
	}

	public void setImageSize(Dimension d) {
		imageSize = d == null ? null : new Dimension(d);
	}

	public IProjection getProjection() {
		return proj;
	}

	public void setProjection(IProjection p) {
		proj = p;
		for (ViewPortListener l : listeners()) {
			l.projectionChanged(new ProjectionEvent(p));
		}
	}

	/** Map units to pixels, y axis up; identity while there is no extent or image size. */
	public AffineTransform getAffineTransform() {
		Rectangle2D a = getAdjustedExtent();
		if (a == null || imageSize == null || imageSize.width <= 0 || imageSize.height <= 0) {
			return new AffineTransform();
		}
		double s = imageSize.width / a.getWidth();
		return new AffineTransform(s, 0, 0, -s, -a.getMinX() * s, a.getMaxY() * s);
	}

	public Point2D toMapPoint(int x, int y) {
		return toMap(x, y);
	}

	private Point2D toMap(double x, double y) {
		try {
			return getAffineTransform().inverseTransform(new Point2D.Double(x, y), null);
		} catch (NoninvertibleTransformException e) {
			return new Point2D.Double(x, y);
		}
	}

	public Rectangle2D toMapRectangle(Rectangle2D px) {
		Point2D p1 = toMap(px.getMinX(), px.getMinY());
		Rectangle2D r = new Rectangle2D.Double(p1.getX(), p1.getY(), 0, 0);
		r.add(toMap(px.getMaxX(), px.getMaxY()));
		return r;
	}

	/** Map width in metres over the image width in metres at 96 dpi; 0 without extent or image. */
	public double getScale() {
		Rectangle2D a = getAdjustedExtent();
		if (a == null || imageSize == null || imageSize.width <= 0) {
			return 0;
		}
		return a.getWidth() / (imageSize.width / 96.0 * 0.0254);
	}

	public synchronized void addViewPortListener(ViewPortListener l) {
		if (l != null && !listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public synchronized boolean removeViewPortListener(ViewPortListener l) {
		return listeners.remove(l);
	}

	public ViewPort cloneViewPort() {
		ViewPort v = new ViewPort(proj);
		v.extent = copy(extent);
		v.setImageSize(imageSize);
		return v;
	}
}
