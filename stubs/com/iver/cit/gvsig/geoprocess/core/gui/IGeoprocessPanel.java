// Stand-in for the host application's geoprocess panel interface: the layers it offers and its dialogs.
package com.iver.cit.gvsig.geoprocess.core.gui;

import com.iver.cit.gvsig.fmap.layers.FLayers;

import java.io.File;

public interface IGeoprocessPanel {
	FLayers getFLayers();

	void setFLayers(FLayers layers);

	void error(String message, String title);

	boolean askForOverwriteOutputFile(File outputFile);
}
