// Stand-in for the host application's editable layer source: a copy of the layer's shapes and records that can add fields and modify rows.
package com.iver.cit.gvsig.fmap.edition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.hardcode.gdbms.engine.values.Value;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.core.IFeature;
import com.iver.cit.gvsig.fmap.core.IRow;
import com.iver.cit.gvsig.fmap.drivers.FieldDescription;
import com.iver.cit.gvsig.fmap.drivers.LayerDefinition;
import com.iver.cit.gvsig.fmap.edition.commands.CommandRecord;
import com.iver.cit.gvsig.fmap.edition.writers.LayerFileWriter;
import com.iver.cit.gvsig.fmap.layers.FBitSet;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.ReadableVectorial;
import com.iver.cit.gvsig.fmap.layers.SelectableDataSource;

public class VectorialEditableAdapter extends ReadableVectorial {
	private final FLyrVect layer;
	private final ReadableVectorial original;
	private final CommandRecord commands = new CommandRecord();
	private final List<String> names = new ArrayList<>();
	private final List<Integer> types = new ArrayList<>();
	private final List<Value[]> rows = new ArrayList<>();

	public VectorialEditableAdapter(FLyrVect layer) {
		super(new ArrayList<>(), null, 0);
		this.layer = layer;
		original = layer.getSource();
		try {
			shapeType = original.getShapeType();
			SelectableDataSource rs = original.getRecordset();
			for (int f = 0; f < rs.getFieldCount(); f++) {
				names.add(rs.getFieldName(f));
				types.add(rs.getFieldType(f));
			}
			for (int i = 0; i < original.getShapeCount(); i++) {
				shapes.add(original.getShape(i));
				rows.add(original.getFeature(i).getAttributes().clone());
			}
			rebuild((FBitSet) rs.getSelection().clone());
		} catch (Exception e) {
			throw new IllegalStateException("No se puede editar la capa " + layer.getName(), e);
		}
	}

	private void rebuild(FBitSet selection) {
		int[] t = new int[types.size()];
		for (int i = 0; i < t.length; i++) {
			t[i] = types.get(i);
		}
		recordset = new SelectableDataSource(names.toArray(new String[0]), t, rows);
		recordset.setSelection(selection);
	}

	/** Appends the field; existing rows get its default value. */
	public void addField(FieldDescription fd) throws EditionException {
		if (fd.getFieldName() == null || recordset.getFieldIndexByName(fd.getFieldName()) >= 0) {
			throw new EditionException("Campo no valido o repetido: " + fd.getFieldName());
		}
		names.add(fd.getFieldName());
		types.add(fd.getFieldType());
		for (int i = 0; i < rows.size(); i++) {
			Value[] r = Arrays.copyOf(rows.get(i), names.size());
			r[names.size() - 1] = fd.getDefaultValue();
			rows.set(i, r);
		}
		rebuild(recordset.getSelection());
		commands.fireCommandRepaint();
	}

	/** Replaces the row's attributes (those given, up to the field count) and its geometry when the row has one. */
	public void modifyRow(int index, IRow row, String description, int type) throws EditionException {
		// This stub ignores description and type and records no undoable command, whereas the
		// host's editable adapter stores each modification in its command record so it can be
		// undone.
		if (index < 0 || index >= rows.size()) {
			throw new EditionException("Fila inexistente: " + index);
		}
		Value[] r = rows.get(index).clone();
		Value[] v = row.getAttributes();
		System.arraycopy(v, 0, r, 0, Math.min(v.length, r.length));
		rows.set(index, r);
		if (row instanceof IFeature && ((IFeature) row).getGeometry() != null) {
			shapes.set(index, ((IFeature) row).getGeometry());
		}
		commands.fireCommandRepaint();
	}

	/** Drops the edits: the layer gets its original source back and leaves edition. */
	public void cancelEdition(int type) throws IOException {
		layer.setSource(original);
		layer.setEditing(false);
	}

	/** Puts the edited data on the layer as a plain source, writes the layer file when it has one, and ends edition. */
	public void saveEdits() throws EditionException {
		File file = layer.getFile();
		if (file != null) {
			FieldDescription[] fields = new FieldDescription[names.size()];
			for (int i = 0; i < fields.length; i++) {
				fields[i] = new FieldDescription();
				fields[i].setFieldName(names.get(i));
				fields[i].setFieldType(types.get(i));
			}
			LayerFileWriter w = new LayerFileWriter(file);
			w.initialize(new LayerDefinition(layer.getName(), shapeType, fields));
			w.preProcess();
			try {
				for (int i = 0; i < shapes.size(); i++) {
					w.process(getFeature(i));
				}
			} catch (DriverException e) {
				throw new EditionException(e);
			}
			w.postProcess();
		}
		layer.setSource(new ReadableVectorial(shapes, recordset, shapeType));
		layer.setEditing(false);
	}

	public CommandRecord getCommandRecord() { return commands; }

	public ReadableVectorial getOriginalAdapter() { return original; }
}
