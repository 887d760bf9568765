// Stand-in for the maker's library utilesGUIx: the plain Swing JLabel.
package utilesGUIx;

public class JLabelCZ extends javax.swing.JLabel {
}
