// Stand-in for the host application's layer with one data source.
package com.iver.cit.gvsig.fmap.layers.layerOperations;

import com.iver.cit.gvsig.fmap.layers.ReadableVectorial;

public interface SingleLayer {
	ReadableVectorial getSource();
}
