// Stand-in for the host application's table of contents: one row per layer, a box for visibility, a click on the name for activation.
package com.iver.cit.gvsig.project.documents.view.toc.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.fmap.layers.LayerEvent;
import com.iver.cit.gvsig.fmap.layers.LayerListener;

public class TOC extends JComponent {
	private final JPanel filas = new JPanel();
	private MapContext mapa;

	public TOC() {
		setLayout(new BorderLayout());
		filas.setLayout(new BoxLayout(filas, BoxLayout.Y_AXIS));
		filas.setBackground(Color.WHITE);
		add(filas, BorderLayout.NORTH);
	}

	public void setMapContext(MapContext m) {
		if (mapa != null)
			mapa.getLayers().removeLayerListener(oyente);
		mapa = m;
		if (m != null)
			m.getLayers().addLayerListener(oyente);
		SwingUtilities.invokeLater(this::rellenar);
	}

	private void rellenar() {
		filas.removeAll();
		FLayers capas = mapa == null ? null : mapa.getLayers();
		for (int i = capas == null ? -1 : capas.getLayersCount() - 1; i >= 0; i--) {
			FLayer c = capas.getLayer(i);
			JPanel fila = new JPanel(new BorderLayout());
			fila.setBackground(c.isActive() ? new Color(200, 215, 255) : Color.WHITE);
			JCheckBox ver = new JCheckBox("", c.isVisible());
			ver.setOpaque(false);
			ver.addActionListener(e -> c.setVisible(ver.isSelected()));
			JLabel nombre = new JLabel(c.getName() + (c.isEditing() ? " (edición)" : ""));
			nombre.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (!e.isControlDown())
						for (FLayer o : capas.getActives())
							o.setActive(false);
					c.setActive(!c.isActive() || !e.isControlDown());
				}
			});
			fila.add(ver, BorderLayout.WEST);
			fila.add(nombre, BorderLayout.CENTER);
			filas.add(fila);
		}
		filas.add(Box.createVerticalStrut(4));
		revalidate();
		repaint();
	}

	private final LayerListener oyente = new LayerListener() {
		public void visibilityChanged(LayerEvent e) {
			SwingUtilities.invokeLater(TOC.this::rellenar);
		}

		public void activationChanged(LayerEvent e) {
			visibilityChanged(e);
		}

		public void nameChanged(LayerEvent e) {
			visibilityChanged(e);
		}

		public void editionChanged(LayerEvent e) {
			visibilityChanged(e);
		}
	};
}
