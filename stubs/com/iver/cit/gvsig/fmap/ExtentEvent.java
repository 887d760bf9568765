// Stand-in for the host application's view port extent change event.
package com.iver.cit.gvsig.fmap;

import java.awt.geom.Rectangle2D;

public class ExtentEvent {
	private final Rectangle2D extent;

	ExtentEvent(Rectangle2D extent) { this.extent = extent; }

	public Rectangle2D getNewExtent() { return extent; }
}
