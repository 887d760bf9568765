// Stand-in for the host application's geoprocess plug-in interface: what the geoprocess manager lists and opens.
package com.iver.cit.gvsig.geoprocess.core;

import com.iver.cit.gvsig.geoprocess.core.gui.IGeoprocessPanel;

import java.net.URL;

public interface IGeoprocessPlugin {
	IGeoprocessPanel getGeoprocessPanel();

	URL getImgDescription();

	IGeoprocessController getGpController();

	/** Slash-separated path, e.g. "Analisis/Area/Area": packages, then the geoprocess name. */
	String getNamespace();
}
