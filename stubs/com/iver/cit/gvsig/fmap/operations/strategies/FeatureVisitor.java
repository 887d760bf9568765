// Stand-in for the host application's visitor of a layer's shapes.
package com.iver.cit.gvsig.fmap.operations.strategies;

import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.layers.FLayer;

public interface FeatureVisitor {
	void visit(IGeometry g, int index) throws VisitException;
	boolean start(FLayer layer);
	void stop(FLayer layer);
	String getProcessDescription();
}
