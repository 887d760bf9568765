// Stand-in for the host application's recordset: field names, java.sql.Types types, row values and a selection.
package com.iver.cit.gvsig.fmap.layers;

import java.util.List;

import com.hardcode.gdbms.engine.values.Value;

public class SelectableDataSource {
	private final String[] names;
	private final int[] types;
	private final List<Value[]> rows;
	private FBitSet selection = new FBitSet();

	/** Keeps the given row list (not a copy): changes to it show in this recordset. */
	public SelectableDataSource(String[] names, int[] types, List<Value[]> rows) {
		this.names = names;
		this.types = types;
		this.rows = rows;
	}

	public int getFieldCount() { return names.length; }

	public String getFieldName(int i) { return names[i]; }

	public String[] getFieldNames() { return names.clone(); }

	public int getFieldIndexByName(String name) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	public int getFieldType(int i) { return types[i]; }

	public long getRowCount() { return rows.size(); }

	public Value getFieldValue(long row, int field) {
		Value[] r = rows.get((int) row);
		return field < r.length ? r[field] : null;
	}

	public FBitSet getSelection() { return selection; }

	public void setSelection(FBitSet s) { selection = s; }
}
