// Stand-in for the host application's geometry implementation over a JTS geometry.
package com.iver.cit.gvsig.fmap.core;

import com.vividsolutions.jts.geom.Geometry;

public class FGeometry implements IGeometry {
	private final Geometry geom;

	public FGeometry(Geometry geom) {
		this.geom = geom;
	}

	public Geometry toJTSGeometry() {
		return geom;
	}
}
