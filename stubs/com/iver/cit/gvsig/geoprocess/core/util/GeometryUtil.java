// Stand-in for the host application's geometry helper: drops repeated consecutive points.
package com.iver.cit.gvsig.geoprocess.core.util;

import com.vividsolutions.jts.geom.CoordinateArrays;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.util.GeometryTransformer;

public class GeometryUtil {
	public static Geometry removeDuplicatesFrom(Geometry geometry) {
		return new GeometryTransformer() {
			protected CoordinateSequence transformCoordinates(CoordinateSequence coords, Geometry parent) {
				return createCoordinateSequence(CoordinateArrays.removeRepeatedPoints(coords.toCoordinateArray()));
			}
		}.transform(geometry);
	}
}
