// Stand-in for the host application's table window: the records of a layer in a JTable.
package com.iver.cit.gvsig.project.documents.table.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.layers.SelectableDataSource;
import com.iver.cit.gvsig.project.documents.table.ProjectTable;

public class Table extends JPanel implements IWindow {
	private final ProjectTable modelo;
	private final JTable tabla = new JTable();

	public Table(ProjectTable modelo) throws DriverException {
		super(new BorderLayout());
		this.modelo = modelo;
		SelectableDataSource sds = modelo.getAssociatedTable().getRecordset();
		DefaultTableModel m = new DefaultTableModel(sds.getFieldNames(), 0);
		for (long i = 0; i < sds.getRowCount(); i++) {
			Object[] fila = new Object[sds.getFieldCount()];
			for (int j = 0; j < fila.length; j++)
				fila[j] = sds.getFieldValue(i, j);
			m.addRow(fila);
		}
		tabla.setModel(m);
		add(new JScrollPane(tabla), BorderLayout.CENTER);
	}

	public ProjectTable getModel() {
		return modelo;
	}

	public void cancelEditing() {
		if (tabla.isEditing())
			tabla.getCellEditor().cancelCellEditing();
	}

	public WindowInfo getWindowInfo() {
		WindowInfo i = new WindowInfo(WindowInfo.RESIZABLE | WindowInfo.MAXIMIZABLE | WindowInfo.ICONIFIABLE);
		i.setTitle("Tabla");
		i.setWidth(500);
		i.setHeight(300);
		return i;
	}
}
