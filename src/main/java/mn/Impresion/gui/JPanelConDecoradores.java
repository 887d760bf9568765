/*
 * Edits a view frame's properties and its decorator list in one application-modal dialog. The left
 * cell holds the given FFrameViewDialog. The right cell holds a working list of the frame's
 * decorators: new ones can be added from the factory entries for the frame's runtime class, and
 * entries can be removed or have their properties opened. Only aceptar applies changes: it accepts
 * the view dialog, replaces the frame's decorators with the working list in its order, and
 * repaints the layout. Cancelar disposes the dialog and leaves the frame's list as it was.
 */
package mn.Impresion.gui;

import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.project.documents.layout.fframes.gui.dialogs.FFrameViewDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.*;

import mn.Impresion.IDecorador;
import mn.Impresion.IDecoradorado;
import mn.Impresion.JDecoradorFactoria;
import mn.Impresion.JDecoradorFactoriaElemento;

/**
 * Diálogo modal con las propiedades del marco de vista y sus decoradores. Los cambios en la lista
 * de decoradores solo pasan al marco al aceptar.
 */
public class JPanelConDecoradores extends JDialog
{
	private final Layout moLayout;
	private final FFrameViewDialog moDialogoVista;
	private final IDecoradorado moDecorado;
	/**
	 * Working list of decorators. It starts with the frame's own decorator objects, gets new
	 * instances from anadir, and reaches the frame only in aceptar.
	 */
	private final DefaultListModel moDecoradores = new DefaultListModel();
	private final JList moLista = new JList(moDecoradores);
	private final JComboBox moDisponibles;

	public JPanelConDecoradores(Layout poLayout, FFrameViewDialog poDialogoVista, IDecoradorado poDecorado)
	{
		super(SwingUtilities.getWindowAncestor(poLayout), "Vista con decoradores", ModalityType.APPLICATION_MODAL);
		moLayout = poLayout;
		moDialogoVista = poDialogoVista;
		moDecorado = poDecorado;
		// Entries are looked up by the frame's exact class name; the test shows that a plain
		// FFrameView gets an empty list, and then the combo is empty.
		moDisponibles = new JComboBox(JDecoradorFactoria.getListaDecoradores(poDecorado.getFFrame().getClass().getName()).toArray());
		for (int i = 0; i < poDecorado.getListaDecoradores().size(); i++)
			moDecoradores.addElement(poDecorado.getListaDecoradores().get(i));
		// Lists each decorator by getNombre instead of its toString.
		moLista.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList poList, Object poValor, int pl, boolean pb1, boolean pb2)
			{
				return super.getListCellRendererComponent(poList, ((IDecorador) poValor).getNombre(), pl, pb1, pb2);
			}
		});

		JPanel loAnadir = new JPanel(new BorderLayout());
		loAnadir.add(moDisponibles);
		loAnadir.add(boton("Añadir", e -> anadir()), BorderLayout.EAST);
		JPanel loAcciones = new JPanel();
		// Quitar with nothing selected passes null to removeElement, which finds no such element
		// and leaves the list unchanged.
		loAcciones.add(boton("Quitar", e -> moDecoradores.removeElement(moLista.getSelectedValue())));
		loAcciones.add(boton("Propiedades", e -> propiedades()));
		JPanel loDecoradores = new JPanel(new BorderLayout());
		loDecoradores.setBorder(BorderFactory.createTitledBorder("Decoradores"));
		loDecoradores.add(loAnadir, BorderLayout.NORTH);
		loDecoradores.add(new JScrollPane(moLista));
		loDecoradores.add(loAcciones, BorderLayout.SOUTH);
		JPanel loCentro = new JPanel(new GridLayout(1, 2));
		loCentro.add(poDialogoVista);
		loCentro.add(loDecoradores);
		JPanel loBotones = new JPanel();
		loBotones.add(boton("Aceptar", e -> aceptar()));
		loBotones.add(boton("Cancelar", e -> dispose()));
		getContentPane().add(loCentro);
		getContentPane().add(loBotones, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(poLayout);
	}

	private static JButton boton(String psTexto, ActionListener poAccion)
	{
		JButton loBoton = new JButton(psTexto);
		loBoton.addActionListener(poAccion);
		return loBoton;
	}

	private void anadir()
	{
		// getSelectedItem is null when the combo has no entries, so nothing is added. If the
		// reflective creation fails, the error is reported and the list stays as it was.
		JDecoradorFactoriaElemento loElem = (JDecoradorFactoriaElemento) moDisponibles.getSelectedItem();
		try {
			if (loElem != null)
				moDecoradores.addElement(loElem.crearDecorador());
		} catch (Exception e) {
			NotificationManager.addError(e.getMessage(), e);
		}
	}

	private void propiedades()
	{
		// Properties open on the object held in the working list, and they receive the decorated
		// frame and the layout.
		IDecorador loDec = (IDecorador) moLista.getSelectedValue();
		try {
			if (loDec != null)
				loDec.abrirPropiedades(moDecorado, moLayout);
		} catch (Exception e) {
			NotificationManager.addError(e.getMessage(), e);
		}
	}

	private void aceptar()
	{
		moDialogoVista.accept();
		// Deleting from a snapshot keeps the loop indexes valid, even if getListaDecoradores
		// returns the live list that deleteDecorador shrinks.
		ArrayList loAnteriores = new ArrayList(moDecorado.getListaDecoradores());
		for (int i = 0; i < loAnteriores.size(); i++)
			moDecorado.deleteDecorador((IDecorador) loAnteriores.get(i));
		// Re-adding in list-model order makes the order shown in the dialog the frame's decorator
		// order.
		for (int i = 0; i < moDecoradores.size(); i++)
			moDecorado.addDecorador((IDecorador) moDecoradores.get(i));
		moLayout.repaint();
		dispose();
	}
}
