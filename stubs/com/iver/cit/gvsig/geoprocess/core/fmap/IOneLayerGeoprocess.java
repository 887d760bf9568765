// Stand-in for the host application's one-layer geoprocess interface.
package com.iver.cit.gvsig.geoprocess.core.fmap;

import com.iver.cit.gvsig.fmap.layers.FLyrVect;

public interface IOneLayerGeoprocess extends IGeoprocess {
	void setFirstOperand(FLyrVect firstLayer);
}
