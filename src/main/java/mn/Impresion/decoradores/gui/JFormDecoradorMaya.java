/*
 * Shows a dialog that describes the Maya decorator, which has no settings of its own. setDatos
 * stores the layout, fills in the text, then sizes, places and shows the dialog. Aceptar repaints
 * that layout before closing, and Cancelar only closes. Aceptar reads the layout that setDatos
 * stored, so setDatos has to run before the dialog can be accepted.
 */
package mn.Impresion.decoradores.gui;

import com.iver.cit.gvsig.gui.layout.Layout;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mn.Impresion.IDecoradorado;

/**
 * Propiedades del decorador Maya. No tiene valores propios: muestra el decorador y al aceptar
 * redibuja el layout.
 */
public class JFormDecoradorMaya extends JDialog
{
	private final JLabel moTexto = new JLabel();
	/**
	 * Set only by setDatos and read by the Aceptar listener.
	 */
	private Layout moLayout;

	public JFormDecoradorMaya(Frame poPadre, boolean pbModal)
	{
		super(poPadre, "Decorador Maya", pbModal);
		moTexto.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		JButton loAceptar = new JButton("Aceptar");
		loAceptar.addActionListener(e -> { moLayout.repaint(); dispose(); });
		JButton loCancelar = new JButton("Cancelar");
		loCancelar.addActionListener(e -> dispose());
		JPanel loBotones = new JPanel();
		loBotones.add(loAceptar);
		loBotones.add(loCancelar);
		getContentPane().add(moTexto);
		getContentPane().add(loBotones, BorderLayout.SOUTH);
	}

	/**
	 * Muestra el diálogo para el marco decorado.
	 */
	public void setDatos(IDecoradorado poDecorado, Layout poLayout)
	{
		moLayout = poLayout;
		moTexto.setText("Maya: dibuja el borde negro del marco; no tiene propiedades propias.");
		// pack runs after the text is set, so the dialog is sized to that text; when the dialog is
		// modal, setVisible blocks until a button disposes it.
		pack();
		setLocationRelativeTo(poLayout);
		setVisible(true);
	}
}
