// Stand-in for the host application's zoom-in tool: the dragged rectangle becomes the view port extent.
package com.iver.cit.gvsig.fmap.tools;

import java.awt.Cursor;
import java.awt.geom.Rectangle2D;

import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.tools.Events.RectangleEvent;
import com.iver.cit.gvsig.fmap.tools.Listeners.RectangleListener;

public class ZoomInListener implements RectangleListener {
	private final MapControl mapControl;

	public ZoomInListener(MapControl mapControl) {
		this.mapControl = mapControl;
	}

	public void rectangle(RectangleEvent event) throws BehaviorException {
		Rectangle2D r = event.getWorldCoordRect();
		if (r != null && !r.isEmpty()) {
			mapControl.getViewPort().setExtent(r);
		}
	}

	public boolean cancelDrawing() { return true; }

	public Cursor getCursor() { return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR); }
}
