// Stand-in for the host application's listener of map clicks.
package com.iver.cit.gvsig.fmap.tools.Listeners;

import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.PointEvent;

public interface PointListener extends ToolListener {
	void point(PointEvent event) throws BehaviorException;
	void pointDoubleClick(PointEvent event) throws BehaviorException;
}
