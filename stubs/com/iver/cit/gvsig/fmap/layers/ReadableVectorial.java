// Stand-in for the host application's vector data source: shapes in memory plus their recordset.
package com.iver.cit.gvsig.fmap.layers;

import java.util.List;

import com.hardcode.gdbms.engine.values.Value;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.core.DefaultFeature;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.core.IRow;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;

public class ReadableVectorial {
	protected List<IGeometry> shapes;
	protected SelectableDataSource recordset;
	protected int shapeType;

	/** Keeps the given lists (not copies); the recordset has one row per shape. */
	public ReadableVectorial(List<IGeometry> shapes, SelectableDataSource recordset, int shapeType) {
		this.shapes = shapes;
		this.recordset = recordset;
		this.shapeType = shapeType;
	}

	/**
	 * start and stop do nothing in this stub because the shapes are already held in memory,
	 * whereas the host's vector data source opens and closes its driver in them.
	 */
	public void start() throws DriverIOException {
	}

	public void stop() throws DriverIOException {
	}

	public int getShapeCount() throws DriverIOException {
		return shapes.size();
	}

	public IGeometry getShape(int i) throws DriverIOException {
		return shapes.get(i);
	}

	public IRow getFeature(int i) throws DriverException {
		SelectableDataSource rs = getRecordset();
		Value[] v = new Value[rs.getFieldCount()];
		for (int f = 0; f < v.length; f++) {
			v[f] = rs.getFieldValue(i, f);
		}
		return new DefaultFeature(shapes.get(i), v, String.valueOf(i));
	}

	public int getShapeType() throws DriverIOException {
		return shapeType;
	}

	public SelectableDataSource getRecordset() throws DriverException {
		return recordset;
	}
}
