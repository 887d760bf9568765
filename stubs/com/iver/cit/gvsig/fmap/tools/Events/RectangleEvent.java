// Stand-in for the host application's dragged rectangle event, in map units and in pixels.
package com.iver.cit.gvsig.fmap.tools.Events;

import java.awt.geom.Rectangle2D;

public class RectangleEvent {
	private final Rectangle2D world, pixels;

	public RectangleEvent(Rectangle2D world, Rectangle2D pixels) {
		this.world = world;
		this.pixels = pixels;
	}

	public Rectangle2D getWorldCoordRect() { return world; }
	public Rectangle2D getPixelCoordRect() { return pixels; }
}
