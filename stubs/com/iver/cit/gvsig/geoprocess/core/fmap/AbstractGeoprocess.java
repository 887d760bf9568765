// Stand-in for the host application's base geoprocess: the input layer and where results are written.
package com.iver.cit.gvsig.geoprocess.core.fmap;

import com.iver.cit.gvsig.fmap.edition.ISchemaManager;
import com.iver.cit.gvsig.fmap.edition.IWriter;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;

public abstract class AbstractGeoprocess implements IGeoprocess {
	protected FLyrVect firstLayer;
	protected IWriter writer;
	protected ISchemaManager schemaManager;

	/** Nothing held here to release: the task's monitor is what stops the work. */
	public void cancel() {
	}
}
