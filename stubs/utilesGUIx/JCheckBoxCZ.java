// Stand-in for the maker's library utilesGUIx: the plain Swing JCheckBox.
package utilesGUIx;

public class JCheckBoxCZ extends javax.swing.JCheckBox {
}
