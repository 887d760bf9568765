// Stand-in for the host application's map click event: the point in map units and the mouse event.
package com.iver.cit.gvsig.fmap.tools.Events;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class PointEvent {
	private final Point2D point;
	private final MouseEvent event;

	public PointEvent(Point2D mapPoint, MouseEvent e) {
		point = mapPoint;
		event = e;
	}

	public MouseEvent getEvent() { return event; }
	public Point2D getPoint() { return point; }
}
