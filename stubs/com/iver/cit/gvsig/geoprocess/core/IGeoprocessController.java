// Stand-in for the host application's geoprocess controller interface: reads a panel, builds the geoprocess and launches it.
package com.iver.cit.gvsig.geoprocess.core;

import com.iver.cit.gvsig.geoprocess.core.fmap.IGeoprocess;
import com.iver.cit.gvsig.geoprocess.core.gui.IGeoprocessPanel;

public interface IGeoprocessController {
	void setView(IGeoprocessPanel viewPanel);

	IGeoprocess getGeoprocess();

	/** false when the geoprocess could not be launched (the panel has shown why). */
	boolean launchGeoprocess();

	int getWidth();

	int getHeight();
}
