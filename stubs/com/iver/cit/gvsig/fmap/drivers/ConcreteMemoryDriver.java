// Stand-in for the host application's memory driver: a table model of attributes plus a list of geometries.
package com.iver.cit.gvsig.fmap.drivers;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import com.iver.cit.gvsig.fmap.core.IGeometry;

public class ConcreteMemoryDriver {
	private int shapeType;
	private final DefaultTableModel model = new DefaultTableModel();
	private final List<IGeometry> geometries = new ArrayList<>();

	public void setShapeType(int t) { shapeType = t; }
	public int getShapeType() { return shapeType; }
	public DefaultTableModel getTableModel() { return model; }

	public void addGeometry(IGeometry g, Object[] row) {
		geometries.add(g);
		model.addRow(row);
	}

	/** The geometries in row order (read by LayerFactory). */
	public List<IGeometry> getGeometries() { return geometries; }
}
