// Stand-in for the host application's strategy factory: one sequential strategy over the layer's source.
package com.iver.cit.gvsig.fmap.operations.strategies;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;
import com.iver.cit.gvsig.fmap.layers.FBitSet;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.ReadableVectorial;
import com.iver.cit.gvsig.fmap.layers.layerOperations.SingleLayer;
import com.iver.utiles.swing.threads.CancellableMonitorable;

/**
 * Every layer gets the same sequential walk over its source in this stub, while the host
 * application's factory picks the strategy by layer type.
 */
public class StrategyManager {
	public static Strategy getStrategy(final FLayer layer) {
		return new Strategy() {
			public void process(FeatureVisitor v) throws DriverException, VisitException {
				walk(layer, v, null, null);
			}

			public void process(FeatureVisitor v, FBitSet subset) throws DriverException, VisitException {
				walk(layer, v, subset, null);
			}

			public void process(FeatureVisitor v, CancellableMonitorable m) throws DriverException, VisitException {
				walk(layer, v, null, m);
			}

			public void process(FeatureVisitor v, FBitSet subset, CancellableMonitorable m) throws DriverException, VisitException {
				walk(layer, v, subset, m);
			}
		};
	}

	/** start() false visits nothing; else each non-null shape (of the subset, if any, a step each) until the monitor is canceled, then stop(). */
	private static void walk(FLayer layer, FeatureVisitor v, FBitSet subset, CancellableMonitorable m)
			throws DriverException, VisitException {
		if (!v.start(layer)) {
			return;
		}
		try {
			ReadableVectorial src = ((SingleLayer) layer).getSource();
			src.start();
			try {
				for (int i = 0; i < src.getShapeCount(); i++) {
					if (m != null && m.isCanceled()) {
						break;
					}
					if (subset == null || subset.get(i)) {
						IGeometry g = src.getShape(i);
						if (g != null) {
							v.visit(g, i);
						}
						if (m != null) {
							m.reportStep();
						}
					}
				}
			} finally {
				src.stop();
			}
		} catch (DriverIOException e) {
			throw new DriverException(e);
		} finally {
			v.stop(layer);
		}
	}
}
