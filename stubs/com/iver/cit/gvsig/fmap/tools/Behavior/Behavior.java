// Stand-in for the host application's map tool behaviour: receives the map control's mouse events.
package com.iver.cit.gvsig.fmap.tools.Behavior;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Listeners.ToolListener;

public abstract class Behavior {
	private MapControl mapControl;

	public void setMapControl(MapControl mc) { mapControl = mc; }

	public MapControl getMapControl() { return mapControl; }

	public abstract ToolListener getListener();

	/** Draws the tool's feedback over the map. */
	public void paintComponent(Graphics g) {
	}

	public void mousePressed(MouseEvent e) throws BehaviorException {
	}

	public void mouseReleased(MouseEvent e) throws BehaviorException {
	}

	public void mouseClicked(MouseEvent e) throws BehaviorException {
	}

	public void mouseDragged(MouseEvent e) throws BehaviorException {
	}
}
