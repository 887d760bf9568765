// Stand-in for the maker's library utilesGUIx: the plain Swing JTextField.
package utilesGUIx;

public class JTextFieldCZ extends javax.swing.JTextField {
}
