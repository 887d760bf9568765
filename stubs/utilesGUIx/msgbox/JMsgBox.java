// Stand-in for the maker's library utilesGUIx: message boxes.
package utilesGUIx.msgbox;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JMsgBox {
	public static void mensajeError(Component poPadre, Throwable poError) {
		String ls = poError.getMessage() == null ? poError.toString() : poError.getMessage();
		JOptionPane.showMessageDialog(poPadre, ls, "Error", JOptionPane.ERROR_MESSAGE);
	}
}
