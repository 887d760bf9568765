// Stand-in for the host application's listener of rectangles dragged on the map.
package com.iver.cit.gvsig.fmap.tools.Listeners;

import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.RectangleEvent;

public interface RectangleListener extends ToolListener {
	void rectangle(RectangleEvent event) throws BehaviorException;
}
