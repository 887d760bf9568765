// Stand-in for the host application's two-layer geoprocess panel: input and second layer, "only selected" boxes, output file.
package com.iver.cit.gvsig.geoprocess.core.gui;

import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GeoProcessingOverlayPanel2 extends JPanel implements IGeoprocessPanel {
	private FLayers layers;
	private final JComboBox<String> cmbEntrada = new JComboBox<>(), cmbSegunda = new JComboBox<>();
	private final JCheckBox chkEntrada = new JCheckBox("Usar solamente los elementos seleccionados"),
			chkSegunda = new JCheckBox("Usar solamente los elementos seleccionados");
	private final JTextField txtFichero = new JTextField(25);
	private int filas;

	public GeoProcessingOverlayPanel2(FLayers layers, String title) {
		super(new GridBagLayout());
		JButton btnFichero = new JButton("...");
		btnFichero.addActionListener(e -> elegirFichero());
		// Labels are fixed Spanish text in this stub, while the host application translates them
		// through PluginServices.getText.
		fila(new JLabel(title), null, null);
		fila(new JLabel("Capa de entrada:"), cmbEntrada, null);
		fila(chkEntrada, null, null);
		fila(new JLabel("Capa de recorte:"), cmbSegunda, null);
		fila(chkSegunda, null, null);
		fila(new JLabel("Capa de salida:"), txtFichero, btnFichero);
		setFLayers(layers);
	}

	private void fila(java.awt.Component a, java.awt.Component b, java.awt.Component c) {
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(2, 2, 2, 2);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridy = filas++;
		gc.gridwidth = b == null ? 3 : 1;
		add(a, gc);
		gc.weightx = 1;
		gc.gridwidth = c == null ? 2 : 1;
		if (b != null) add(b, gc);
		gc.weightx = 0;
		if (c != null) add(c, gc);
	}

	private void elegirFichero() {
		JFileChooser fc = new JFileChooser(txtFichero.getText());
		if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) txtFichero.setText(fc.getSelectedFile().getPath());
	}

	public FLayers getFLayers() {
		return layers;
	}

	/** Both combos list the vector layers by name. */
	public void setFLayers(FLayers layers) {
		this.layers = layers;
		cmbEntrada.removeAllItems();
		cmbSegunda.removeAllItems();
		for (int i = 0; layers != null && i < layers.getLayersCount(); i++) {
			if (layers.getLayer(i) instanceof FLyrVect) {
				cmbEntrada.addItem(layers.getLayer(i).getName());
				cmbSegunda.addItem(layers.getLayer(i).getName());
			}
		}
	}

	public FLyrVect getInputLayer() {
		return (FLyrVect) layers.getLayer((String) cmbEntrada.getSelectedItem());
	}

	public FLyrVect getSecondLayer() {
		return (FLyrVect) layers.getLayer((String) cmbSegunda.getSelectedItem());
	}

	public boolean onlyFirstLayerSelected() {
		return chkEntrada.isSelected();
	}

	public boolean onlySecondLayerSelected() {
		return chkSegunda.isSelected();
	}

	/** The typed file, with ".txt" added when missing (the layer file format); null when nothing is typed. */
	public File getOutputFile() {
		// This stub appends ".txt", while the host application's panel appends ".shp" for its
		// shapefile output.
		String s = txtFichero.getText().trim();
		return s.isEmpty() ? null : new File(s.endsWith(".txt") ? s : s + ".txt");
	}

	public void error(String message, String title) {
		JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public boolean askForOverwriteOutputFile(File outputFile) {
		return JOptionPane.showConfirmDialog(this, "¿Sobreescribir el fichero\n'" + outputFile.getAbsolutePath() + "'?",
				"Sobreescribir fichero", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
