// Stand-in for the maker's library utilesGUIx: a combo of rows of text, each row with a key.
package utilesGUIx;

import javax.swing.JComboBox;

import ListDatos.JFilaDatosDefecto;

public class JComboBoxCZ extends JComboBox<Object> {
	private static class JLinea extends JFilaDatosDefecto {
		final String msClave;

		JLinea(String psTexto, String psClave) {
			super(psTexto);
			msClave = psClave;
		}
	}

	public void borrarTodo() {
		removeAllItems();
	}

	/** Adds a row whose column 0 is psTexto. */
	public void addLinea(String psTexto, String psClave) {
		addItem(new JLinea(psTexto, psClave));
	}

	/** The selected row (null if none); an item put through setModel becomes a row of its text. */
	public JFilaDatosDefecto getFilaActual() {
		Object lo = getSelectedItem();
		return lo == null || lo instanceof JFilaDatosDefecto ? (JFilaDatosDefecto) lo : new JFilaDatosDefecto(lo.toString());
	}

	public boolean mbSeleccionarClave(String psClave) {
		for (int i = 0; i < getItemCount(); i++) {
			if (getItemAt(i) instanceof JLinea && ((JLinea) getItemAt(i)).msClave.equals(psClave)) {
				setSelectedIndex(i);
				return true;
			}
		}
		return false;
	}
}
