// Stand-in for the host application's geometry: a wrapper of a JTS geometry.
package com.iver.cit.gvsig.fmap.core;

import com.vividsolutions.jts.geom.Geometry;

public interface IGeometry {
	Geometry toJTSGeometry();
}
