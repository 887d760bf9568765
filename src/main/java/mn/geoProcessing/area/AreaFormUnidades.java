/*
 * Edits the units table of an AreaUnidades in a window. A JTable reads cells straight from the
 * table's list by moving its row cursor. Selecting a row copies its name, type and factor into the
 * edit fields, and the buttons add a row, update it, delete it or save. Edits go into the
 * in-memory table at once; Guardar calls guardarUnidades to store them. A listener on the list
 * refires the table model, so the grid follows every add, update and delete.
 */
package mn.geoProcessing.area;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import ListDatos.ECampoError;
import ListDatos.JFilaDatosDefecto;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Window over the units table of an AreaUnidades: lists the units, adds, changes and deletes them,
 * and saves the table with guardarUnidades.
 */
public class AreaFormUnidades extends JFrame {
	private final AreaUnidades moUnidades;
	private final AbstractTableModel moModelo;
	private final JTable tblUnidades;
	private final JTextFieldCZ txtNombre = new JTextFieldCZ();
	private final JComboBoxCZ cmbTipo = new JComboBoxCZ();
	private final JTextFieldCZ txtFactor = new JTextFieldCZ();

	public AreaFormUnidades(AreaUnidades poUnidades) {
		super("Unidades");
		moUnidades = poUnidades;
		// The model caches nothing. Each cell read calls setIndex on the shared list, so any code
		// that reads or writes "the current row" must set the index itself first, as mostrarFila,
		// aceptar and borrar do.
		moModelo = new AbstractTableModel() {
			public int getRowCount() {
				return getTabla().moList.size();
			}
			public int getColumnCount() {
				return JTUNIDADES.mclNumeroCampos;
			}
			public String getColumnName(int plColumna) {
				return JTUNIDADES.masCaption[plColumna];
			}
			public Object getValueAt(int plFila, int plColumna) {
				getTabla().moList.setIndex(plFila);
				return getTabla().moList.getFields().get(plColumna).getString();
			}
		};
		// fireTableDataChanged makes the JTable clear its selection, so after every list change
		// nothing is selected until some code selects a row again.
		getTabla().moList.addListener(poList -> moModelo.fireTableDataChanged());
		tblUnidades = new JTable(moModelo);
		tblUnidades.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblUnidades.getSelectionModel().addListSelectionListener(e -> mostrarFila());
		// Each combo line is keyed by its type plus the separator. mostrarFila selects by that
		// same key form, and aceptar stores field 0 of the current line as the type.
		cmbTipo.addLinea(AreaUnidades.mcsTipoSuperficie, AreaUnidades.mcsTipoSuperficie + JFilaDatosDefecto.mcsSeparacion1);
		cmbTipo.addLinea(AreaUnidades.mcsTipoLongitud, AreaUnidades.mcsTipoLongitud + JFilaDatosDefecto.mcsSeparacion1);

		// Two rows by three columns: the column captions on top and, below them, name, type and
		// factor in the same column order.
		JPanel loCampos = new JPanel(new GridLayout(2, 3, 4, 2));
		for (int i = 0; i < JTUNIDADES.mclNumeroCampos; i++) {
			loCampos.add(new JLabel(JTUNIDADES.masCaption[i]));
		}
		loCampos.add(txtNombre);
		loCampos.add(cmbTipo);
		loCampos.add(txtFactor);
		JPanel loBotones = new JPanel();
		addBoton(loBotones, "Nuevo", e -> nuevo());
		addBoton(loBotones, "Aceptar", e -> aceptar());
		addBoton(loBotones, "Borrar", e -> borrar());
		addBoton(loBotones, "Guardar", e -> guardar());
		JPanel loSur = new JPanel(new BorderLayout());
		loSur.add(loCampos, BorderLayout.CENTER);
		loSur.add(loBotones, BorderLayout.SOUTH);
		getContentPane().add(new JScrollPane(tblUnidades), BorderLayout.CENTER);
		getContentPane().add(loSur, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(660, 360);
		setLocationRelativeTo(null);
	}

	private JTUNIDADES getTabla() {
		return moUnidades.getUnidades();
	}

	private void addBoton(JPanel poPanel, String psTexto, ActionListener poAccion) {
		JButton loBoton = new JButton(psTexto);
		loBoton.addActionListener(poAccion);
		poPanel.add(loBoton);
	}

	/**
	 * Runs on every selection change. When the selection is cleared, for example by nuevo or by a
	 * data refresh, the row is -1 and the fields keep their text.
	 */
	private void mostrarFila() {
		int llFila = tblUnidades.getSelectedRow();
		if (llFila >= 0) {
			getTabla().moList.setIndex(llFila);
			txtNombre.setText(getTabla().getNOMBRE().getString());
			cmbTipo.mbSeleccionarClave(getTabla().getTIPO().getString() + JFilaDatosDefecto.mcsSeparacion1);
			txtFactor.setText(getTabla().getFACTOR().getString());
		}
	}

	private void nuevo() {
		// With no row selected, the next aceptar appends a new row; the type combo keeps its last
		// choice.
		tblUnidades.clearSelection();
		txtNombre.setText("");
		txtFactor.setText("");
		txtNombre.requestFocusInWindow();
	}

	/** Writes the fields into the selected row, or into a new one when no row is selected. */
	private void aceptar() {
		// -1 means no selection, so a new row is added; otherwise the cursor moves to the selected
		// row and that row is overwritten.
		int llFila = tblUnidades.getSelectedRow();
		try {
			if (llFila < 0) {
				getTabla().moList.addNew();
			} else {
				getTabla().moList.setIndex(llFila);
			}
			getTabla().getNOMBRE().setValue(txtNombre.getText());
			getTabla().getTIPO().setValue(cmbTipo.getFilaActual().msCampo(0));
			getTabla().getFACTOR().setValue(txtFactor.getText());
			// The update fires the refresh that clears the selection, so the row is selected
			// again. A new row is taken to be the last one: with 5 units, size() becomes 6 and row
			// 5 is selected.
			getTabla().moList.update(true);
			llFila = llFila < 0 ? getTabla().moList.size() - 1 : llFila;
			tblUnidades.setRowSelectionInterval(llFila, llFila);
		} catch (ECampoError e) {
			JMsgBox.mensajeError(this, e);
		}
	}

	private void borrar() {
		int llFila = tblUnidades.getSelectedRow();
		// Without a selected row, nothing is deleted.
		if (llFila >= 0) {
			getTabla().moList.setIndex(llFila);
			getTabla().moList.delete();
		}
	}

	private void guardar() {
		try {
			moUnidades.guardarUnidades();
			JOptionPane.showMessageDialog(this, "Unidades guardadas");
		} catch (Exception e) {
			JMsgBox.mensajeError(this, e);
		}
	}
}
