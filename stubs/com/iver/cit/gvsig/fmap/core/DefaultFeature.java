// Stand-in for the host application's feature implementation.
package com.iver.cit.gvsig.fmap.core;

import com.hardcode.gdbms.engine.values.Value;

public class DefaultFeature implements IFeature {
	private final IGeometry geom;
	private final Value[] values;
	private final String id;

	public DefaultFeature(IGeometry geom, Value[] values, String id) {
		this.geom = geom;
		this.values = values;
		this.id = id;
	}

	public DefaultFeature(IGeometry geom, Value[] values) {
		this(geom, values, null);
	}

	public IGeometry getGeometry() { return geom; }
	public Value[] getAttributes() { return values; }
	public Value getAttribute(int index) { return values[index]; }
	public String getID() { return id; }
}
