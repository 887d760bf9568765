// Stand-in for the host application's rectangle behaviour: press, drag and release give a RectangleEvent.
package com.iver.cit.gvsig.fmap.tools.Behavior;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.RectangleEvent;
import com.iver.cit.gvsig.fmap.tools.Listeners.RectangleListener;
import com.iver.cit.gvsig.fmap.tools.Listeners.ToolListener;

public class RectangleBehavior extends Behavior {
	private final RectangleListener listener;
	private Point first, last;

	public RectangleBehavior(RectangleListener listener) {
		this.listener = listener;
	}

	public ToolListener getListener() { return listener; }

	private Rectangle rect() {
		Rectangle r = new Rectangle(first);
		r.add(last);
		return r;
	}

	public void mousePressed(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			first = last = e.getPoint();
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (first != null) {
			last = e.getPoint();
			getMapControl().repaint();
		}
	}

	/** A drag under 3 pixels each way is a click and is ignored. */
	public void mouseReleased(MouseEvent e) throws BehaviorException {
		if (first == null) {
			return;
		}
		last = e.getPoint();
		Rectangle px = rect();
		first = last = null;
		getMapControl().repaint();
		// The host application's rectangle tools also get these small drags, and its zoom-in tool
		// zooms around such a click; this stub passes none of them on.
		if (px.width >= 3 || px.height >= 3) {
			listener.rectangle(new RectangleEvent(getMapControl().getViewPort().toMapRectangle(px), px));
		}
	}

	public void paintComponent(Graphics g) {
		if (first != null) {
			Rectangle r = rect();
			g.setColor(Color.black);
			g.drawRect(r.x, r.y, r.width, r.height);
		}
	}
}
