// Stand-in for the host application's point behaviour: a click gives a PointEvent, a double click pointDoubleClick.
package com.iver.cit.gvsig.fmap.tools.Behavior;

import java.awt.event.MouseEvent;

import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.PointEvent;
import com.iver.cit.gvsig.fmap.tools.Listeners.PointListener;
import com.iver.cit.gvsig.fmap.tools.Listeners.ToolListener;

public class PointBehavior extends Behavior {
	private final PointListener listener;

	public PointBehavior(PointListener listener) {
		this.listener = listener;
	}

	public ToolListener getListener() { return listener; }

	public void mouseClicked(MouseEvent e) throws BehaviorException {
		PointEvent ev = new PointEvent(getMapControl().getViewPort().toMapPoint(e.getX(), e.getY()), e);
		if (e.getClickCount() == 2) {
			listener.pointDoubleClick(ev);
		} else {
			listener.point(ev);
		}
	}
}
