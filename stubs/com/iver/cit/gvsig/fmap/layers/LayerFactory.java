// Stand-in for the host application's layer factory: vector layers from a layer file (WKT;values text) or a memory driver.
package com.iver.cit.gvsig.fmap.layers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.cresques.cts.IProjection;

import com.hardcode.gdbms.engine.values.Value;
import com.hardcode.gdbms.engine.values.ValueFactory;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.core.FGeometry;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.drivers.ConcreteMemoryDriver;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Lineal;
import com.vividsolutions.jts.geom.Polygonal;
import com.vividsolutions.jts.geom.Puntal;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

public class LayerFactory {
	/** Memory layer: a column is double (8) when all its non-null values hold a Double, else text (12). */
	public static FLayer createLayer(String name, ConcreteMemoryDriver d, IProjection p) {
		// The projection p is never read in this stub, while the host's layer factory gives it to
		// the new layer.
		DefaultTableModel m = d.getTableModel();
		int n = m.getColumnCount();
		String[] names = new String[n];
		int[] types = new int[n];
		List<Value[]> rows = new ArrayList<>();
		for (int r = 0; r < m.getRowCount(); r++) {
			Value[] row = new Value[n];
			for (int c = 0; c < n; c++) {
				Object o = m.getValueAt(r, c);
				row[c] = o == null || o instanceof Value ? (Value) o
						: o instanceof Number ? ValueFactory.createValue(((Number) o).doubleValue()) : ValueFactory.createValue(o.toString());
			}
			rows.add(row);
		}
		for (int c = 0; c < n; c++) {
			names[c] = m.getColumnName(c);
			types[c] = 8;
			for (Value[] row : rows) {
				if (row[c] != null && !(row[c].getObject() instanceof Double)) {
					types[c] = 12;
				}
			}
		}
		List<IGeometry> shapes = new ArrayList<>(d.getGeometries());
		return new FLyrVect(name, new ReadableVectorial(shapes, new SelectableDataSource(names, types, rows), d.getShapeType()), null);
	}

	/** Layer file: first line column names, first column WKT; a column whose non-empty cells are all numbers holds doubles. */
	public static FLyrVect createLayer(String name, File layerFile, IProjection p) throws DriverException {
		// As in the memory version, p is ignored here.
		try {
			List<String> lines = new ArrayList<>(Files.readAllLines(layerFile.toPath(), StandardCharsets.UTF_8));
			lines.removeIf(l -> l.trim().isEmpty());
			if (lines.isEmpty()) {
				throw new DriverException("Fichero de capa vacio: " + layerFile);
			}
			String[] header = lines.get(0).replace("\uFEFF", "").split(";", -1);
			int n = header.length - 1;
			String[] names = new String[n];
			int[] types = new int[n];
			System.arraycopy(header, 1, names, 0, n);
			List<String[]> cells = new ArrayList<>();
			List<IGeometry> shapes = new ArrayList<>();
			WKTReader reader = new WKTReader();
			for (String line : lines.subList(1, lines.size())) {
				String[] c = line.split(";", -1);
				cells.add(c);
				shapes.add(c[0].trim().isEmpty() ? null : new FGeometry(reader.read(c[0])));
			}
			for (int f = 0; f < n; f++) {
				types[f] = 8;
				for (String[] c : cells) {
					String v = f + 1 < c.length ? c[f + 1].trim() : "";
					if (!v.isEmpty() && !isNumber(v)) {
						types[f] = 12;
					}
				}
			}
			List<Value[]> rows = new ArrayList<>();
			for (String[] c : cells) {
				Value[] row = new Value[n];
				for (int f = 0; f < n; f++) {
					String v = f + 1 < c.length ? c[f + 1] : "";
					row[f] = types[f] == 12 ? ValueFactory.createValue(v)
							: v.trim().isEmpty() ? null : ValueFactory.createValue(Double.parseDouble(v.trim()));
				}
				rows.add(row);
			}
			return new FLyrVect(name, new ReadableVectorial(shapes, new SelectableDataSource(names, types, rows), shapeType(shapes)), layerFile);
		} catch (IOException | ParseException e) {
			throw new DriverException("No se puede leer la capa " + layerFile + ": " + e.getMessage(), e);
		}
	}

	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** 4 all (multi)polygons, 2 all (multi)lines, 1 all (multi)points, else (also empty) 16. */
	private static int shapeType(List<IGeometry> shapes) {
		int t = 0;
		for (IGeometry s : shapes) {
			if (s != null) {
				Geometry g = s.toJTSGeometry();
				int gt = g instanceof Polygonal ? 4 : g instanceof Lineal ? 2 : g instanceof Puntal ? 1 : 16;
				t = t == 0 || t == gt ? gt : 16;
			}
		}
		return t == 0 ? 16 : t;
	}
}
