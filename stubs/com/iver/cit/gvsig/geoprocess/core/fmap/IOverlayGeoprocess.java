// Stand-in for the host application's two-layer (overlay) geoprocess interface.
package com.iver.cit.gvsig.geoprocess.core.fmap;

import com.iver.cit.gvsig.fmap.layers.FLyrVect;

public interface IOverlayGeoprocess extends IOneLayerGeoprocess {
	void setSecondOperand(FLyrVect secondLayer);
}
