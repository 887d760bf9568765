// Stand-in for the host application's strategy that walks a layer's shapes with a visitor.
package com.iver.cit.gvsig.fmap.operations.strategies;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.layers.FBitSet;
import com.iver.utiles.swing.threads.CancellableMonitorable;

public interface Strategy {
	void process(FeatureVisitor v) throws DriverException, VisitException;
	void process(FeatureVisitor v, FBitSet subset) throws DriverException, VisitException;
	void process(FeatureVisitor v, CancellableMonitorable m) throws DriverException, VisitException;
	void process(FeatureVisitor v, FBitSet subset, CancellableMonitorable m) throws DriverException, VisitException;
}
