// Stand-in for the host application's feature: a row with a geometry.
package com.iver.cit.gvsig.fmap.core;

public interface IFeature extends IRow {
	IGeometry getGeometry();
}
