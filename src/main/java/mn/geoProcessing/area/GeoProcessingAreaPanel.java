/*
 * Builds and manages a modal Swing form that collects the settings for computing the area and
 * perimeter/length of the features of a vector layer. The settings are the input layer, which of
 * the two values to compute, the target numeric field (existing or new), the units, the number of
 * decimals, and whether to write into the same layer or into a new in-memory layer. The
 * constructor lays out the widgets, applies defaults and fills the combos from the held FLayers
 * collection. Selecting a layer in cmbCapas refills both field combos and suggests an output name.
 * Callers then read the choices through the getters, with getInputLayer resolving the selected
 * name back to an FLyrVect.
 */
package mn.geoProcessing.area;

import ListDatos.JFilaDatosDefecto;

import com.iver.andami.PluginServices;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.geoprocess.core.fmap.XTypes;
import com.iver.cit.gvsig.geoprocess.core.gui.IGeoprocessPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import utiles.JDepuracion;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.msgbox.JMsgBox;

/**
 * <p>
 * Pantalla de introducion de los parametros necesarios para el calculo de
 * areas y perimetros/longitudes.
 */

public class GeoProcessingAreaPanel extends JPanel implements IGeoprocessPanel,
		IWindow {

	private static final long serialVersionUID = 1L;

	/**
	 * Default name for a new area field, and also the name preselected in the existing-field combo
	 * when the layer already has a numeric field with it.
	 */
	public static final String mcsAREAMN = "AREAMN";

	/**
	 * Default name for a new perimeter field, and the name preselected among existing numeric
	 * fields when present.
	 */
	public static final String mcsPERIMEMN = "PERIMEMN";

	/**
	 * Collection the layer combo is filled from and the selected name is resolved against; may be
	 * null, in which case rellenarLayerNames leaves the combo empty.
	 */
	protected FLayers layers = null;

	/**
	 * Created on the first getWindowInfo call and reused afterwards.
	 */
	private WindowInfo viewInfo;

	/**
	 * Each group makes its pair of radio buttons exclusive: existing versus new field for area,
	 * the same for perimeter, and for the result a new in-memory layer versus the same layer.
	 */
	private ButtonGroup buttonGroupArea;

	private ButtonGroup buttonGroupPerimetro;

	private ButtonGroup buttonGroupResultado;

	private JCheckBoxCZ chkAREA;

	private JCheckBoxCZ chkPERIMETRO;

	private JComboBoxCZ cmbAREACampos;

	private JComboBoxCZ cmbAREAUnidades;

	private JComboBoxCZ cmbCapas;

	private JComboBoxCZ cmbPERIMETROCampos;

	private JComboBoxCZ cmbPERIMETROUnidades;

	private JCheckBoxCZ chkMismaCapaGuardar;

	private JLabelCZ jLabelCZ1;

	private JLabelCZ jLabelCZ2;

	private JLabelCZ jLabelCZ3;

	private JLabelCZ jLabelCZ4;

	private JLabelCZ jLabelCZ5;

	private JPanel jPanel1;

	private JPanel jPanelAREACampo;

	private JPanel jPanelPERIMETROCampo;

	private JLabelCZ lblElementosSeleccionados;

	private JLabelCZ lblTitulo;

	private JRadioButton optAREACampoExistente;

	private JRadioButton optAREANuevoCampo;

	private JRadioButton optPERIMETROCampoExistente;

	private JRadioButton optPERIMETRONuevoCampo;

	private JRadioButton optResultadoMismaCapa;

	private JRadioButton optResultadoNuevaCapa;

	private JTextFieldCZ txtAREANombreCampoNuevo;

	/**
	 * Output layer name, preset by cmbCapasItemStateChanged and read by getCapaSalida only when
	 * the result goes to a new layer.
	 */
	private JTextFieldCZ txtCapaSalida;

	/**
	 * Free text parsed by getNumeroDecimales; the constructor sets it to "4".
	 */
	private JTextFieldCZ txtNumeroDecimales;

	private JTextFieldCZ txtPERIMETRONombreCampoNuevo;

	/**
	 * Creates a new instance of GeoProcessingAreaPanel
	 */
	public GeoProcessingAreaPanel(FLayers layers, String psTitulo) {
		super();

		this.layers = layers;

		// Must run first: every field used below is created there, and setSelected on the
		// checkboxes already fires their listeners, which touch the field panels.
		initComponents();

		lblTitulo.setText(psTitulo);

		// Defaults: area on with a new field named AREAMN, perimeter off but with PERIMEMN ready
		// if enabled, and the result written to the same layer.
		chkAREA.setSelected(true);
		optAREANuevoCampo.setSelected(true);
		txtAREANombreCampoNuevo.setText(mcsAREAMN);

		chkPERIMETRO.setSelected(false);
		optPERIMETRONuevoCampo.setSelected(true);
		txtPERIMETRONombreCampoNuevo.setText(mcsPERIMEMN);

		optResultadoMismaCapa.setSelected(true);

		// Las unidades salen de la tabla de unidades; 4 decimales por defecto, como AreaGeoprocess
		AreaUnidades loUnidades = new AreaUnidades();
		rellenarUnidades(cmbAREAUnidades, loUnidades.getListaUnidadesArea());
		rellenarUnidades(cmbPERIMETROUnidades, loUnidades.getListaUnidadesLongitud());
		txtNumeroDecimales.setText("4");

		// Lists every vector layer, including those inside groups; selecting index 0 may already
		// fire a SELECTED event that refreshes the field combos.
		rellenarLayerNames(cmbCapas);
		// With no vector layer the combo stays empty and nothing is selected.
		if (cmbCapas.getItemCount() > 0) {
			cmbCapas.setSelectedIndex(0);
		}

		// Called directly with null so the field combos and output name are filled even when no
		// selection event fired; with a null event any exception is only logged. The two checkbox
		// handlers then bring the panels' enabled state in line with the defaults.
		cmbCapasItemStateChanged(null);
		chkAREAStateChanged(null);
		chkPERIMETROStateChanged(null);
	}

	/**
	 * This method returns the window information.
	 *
	 * @return WindowInfo
	 */
	public WindowInfo getWindowInfo() {
		// Built once as a modal dialog with a translated title; later calls return the same
		// instance.
		if (viewInfo == null) {
			viewInfo = new WindowInfo(WindowInfo.MODALDIALOG);
			viewInfo.setTitle(PluginServices.getText(this, "CalculoArea"));
		}
		return viewInfo;
	}

	/**
	 * Devuelve la capa de entrada
	 */
	public FLyrVect getInputLayer() {
		FLyrVect solution = null;

		// Looks the layer up by the name in column 0 of the current row. If two layers share a
		// name, the one returned by layers.getLayer for that name is used, not necessarily the one
		// shown. The cast assumes the match is vectorial, which holds because the combo lists only
		// FLyrVect. An empty combo gives no layer, which checkPreconditions reports.
		if (cmbCapas.getFilaActual() != null) {
			String selectedLayer = cmbCapas.getFilaActual().msCampo(0);

			solution = (FLyrVect) layers.getLayer(selectedLayer);
		}

		return solution;
	} // getInputLayer

	/**
	 * <p>
	 * Establece el conjunto de capas.
	 *
	 * @param layers
	 */
	public void setFLayers(FLayers layers) {
		this.layers = layers;
	} // setFLayers

	/**
	 * <p>
	 * Devuelve el conjunto de capas.
	 *
	 * @return layers
	 */
	public FLayers getFLayers() {
		return this.layers;
	} // getFLayers

	/**
	 * Devuelve un array con todas las capas vectoriales del conjunto de capas.
	 */
	protected FLyrVect[] getVectorialLayers(FLayers layers) {
		FLyrVect[] solution = null;
		FLayer layer;

		ArrayList list = new ArrayList();

		int numLayers = layers.getLayersCount();
		// Walks depth-first: vector layers are added in order, group layers are recursed into and
		// their vector layers spliced in at that position, anything else is skipped. Example: [A
		// vector, G group {B vector, R raster}, C vector] gives [A, B, C].
		for (int i = 0; i < numLayers; i++) {
			layer = layers.getLayer(i);
			if (layer instanceof FLyrVect) {
				list.add(layer);
			} else if (layer instanceof FLayers) {
				list.addAll(Arrays.asList(getVectorialLayers((FLayers) layer)));
			}
		}

		// Never null: a collection with no vector layer gives a zero-length array.
		solution = new FLyrVect[list.size()];
		list.toArray(solution);

		return solution;
	} // getVectorialLayers

	/**
	 * Carga en el JComboBox los campos numericos de la capa seleccionada
	 */
	protected void rellenarCamposNumericos(JComboBoxCZ poCmb, boolean pbArea) {
		String lsCampo;
		String[] lasCampos;

		// limpio todas las entradas
		poCmb.borrarTodo();

		// Obtengo los campos numericos de la capa actual
		lasCampos = XTypes.getNumericFieldsNames(getInputLayer());

		// When no field names come back the combo stays empty and nothing is preselected.
		if (lasCampos != null) {
			for (int i = 0; i < lasCampos.length; i++) {
				lsCampo = lasCampos[i];

				// The key is the name plus JFilaDatosDefecto.mcsSeparacion1, the format used for
				// every combo in this panel; the keys passed to mbSeleccionarClave below are built
				// the same way so they can match.
				poCmb.addLinea(lsCampo, lsCampo + JFilaDatosDefecto.mcsSeparacion1);
			}

			// Si existe un campo con nombre AREAMN (PERIMEMN) lo seleccionamos
			if (pbArea) {
				// Preselects AREAMN when the layer has it; the boolean result is ignored, so with
				// no match the combo keeps whatever selection it already has.
				poCmb.mbSeleccionarClave(mcsAREAMN + JFilaDatosDefecto.mcsSeparacion1);
			} else {
				poCmb.mbSeleccionarClave(mcsPERIMEMN + JFilaDatosDefecto.mcsSeparacion1);
			}
		}
	} // rellenarCamposNumericos

	/**
	 * Carga en el JComboBox las unidades; queda seleccionada la primera
	 */
	protected void rellenarUnidades(JComboBoxCZ poCmb, String[] pasUnidades) {
		poCmb.borrarTodo();
		for (int i = 0; i < pasUnidades.length; i++) {
			// Entries are added in array order, so the order of the AreaUnidades lists is the
			// order the user sees.
			poCmb.addLinea(pasUnidades[i], pasUnidades[i] + JFilaDatosDefecto.mcsSeparacion1);
		}
	} // rellenarUnidades

	/**
	 * <p>
	 * Rellena el JComboBoxCZ con los nombres de las capas vectoriales incluidas
	 * en el conjunto de capas.
	 *
	 * @param poCmb
	 */
	protected void rellenarLayerNames(JComboBoxCZ poCmb) {
		FLyrVect[] solution;
		FLayer layer;

		poCmb.borrarTodo();

		// numLayers counts top-level entries, groups included, so a non-zero count can still yield
		// no vector layer and an empty combo.
		int numLayers = (layers != null) ? layers.getLayersCount() : 0;

		if ((layers != null) && (numLayers > 0)) {
			solution = getVectorialLayers(layers);

			for (int i = 0; i < solution.length; i++) {
				layer = solution[i];

				// The layer name is both the display text and column 0, which getInputLayer later
				// looks up by name.
				poCmb.addLinea(layer.getName(), layer.getName() + JFilaDatosDefecto.mcsSeparacion1);
			}
		}
	} // rellenarLayerNames

	/**
	 * <p>
	 * Muestra un mensaje con error grave
	 *
	 * @param String
	 *            message
	 * @param String
	 *            title
	 */
	public void error(String message, String title) {
		// The main frame is cast to JFrame to parent the error dialog.
		JFrame parentComponent = (JFrame) PluginServices.getMainFrame();

		JOptionPane.showMessageDialog(parentComponent, message, title,
				JOptionPane.ERROR_MESSAGE);
	} // error

	/**
	 * <p>
	 * Muestra un cuadro de dialogo "Yes" o "No".
	 *
	 * @param File
	 *            outputFile
	 * @return true si se pulsa "Yes", false en otro caso
	 */
	public boolean askForOverwriteOutputFile(File outputFile) {
		String title = PluginServices.getText(this, "Sobreescribir_fichero");

		// The message is the first translated text, then the absolute path in single quotes on its
		// own line, then the second translated text.
		String confirmDialogText = PluginServices.getText(this, "Sobreescribir_fichero_Pregunta_1")
				+ "\n'" + outputFile.getAbsolutePath() + "'\n"
				+ PluginServices.getText(this, "Sobreescribir_fichero_Pregunta_2");

		int option = JOptionPane.showConfirmDialog(this, confirmDialogText,
				title, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null);

		// Only an explicit Yes gives true; No, or closing the dialog, gives false.
		if (option == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		} // if
	} // askForOverwriteOutputFile

	/**
	 * Devuelve el nombre de la capa de salida
	 */
	public String getCapaSalida() {
		// null means the values go into the input layer itself; otherwise the raw, untrimmed text
		// is returned.
		if (isMismaCapa()) {
			return null;
		} else {
			return txtCapaSalida.getText();
		}
	} // getCapaSalida()

	public boolean isCalculoArea() {
		return chkAREA.isSelected();
	} // isCalculoArea

	public boolean isCalculoPerimetro() {
		return chkPERIMETRO.isSelected();
	} // isCalculoPerimetro

	public String getCampoArea() {
		// With "Campo Existente" the name is column 0 of the selected numeric field; otherwise it
		// is the typed name, untrimmed, AREAMN by default.
		if (optAREACampoExistente.isSelected()) {
			return cmbAREACampos.getFilaActual().msCampo(0);
		} else {
			return txtAREANombreCampoNuevo.getText();
		}
	} // getCampoArea

	public String getCampoPerimetro() {
		// Same rule as getCampoArea, for the perimeter field, whose typed name defaults to
		// PERIMEMN.
		if (optPERIMETROCampoExistente.isSelected()) {
			return cmbPERIMETROCampos.getFilaActual().msCampo(0);
		} else {
			return txtPERIMETRONombreCampoNuevo.getText();
		}
	} // getCampoPerimetro

	public boolean isMismaCapa() {
		return optResultadoMismaCapa.isSelected();
	} // isMismaCapa

	public String getAREAUnidades() {
		// Column 0 of the selected row, i.e. the unit string as given by
		// AreaUnidades.getListaUnidadesArea.
		return cmbAREAUnidades.getFilaActual().msCampo(0);
	} // getAREAUnidades

	public String getPERIMETROUnidades() {
		// Column 0 of the selected row, i.e. the unit string as given by
		// AreaUnidades.getListaUnidadesLongitud.
		return cmbPERIMETROUnidades.getFilaActual().msCampo(0);
	} // getPERIMETROUnidades

	public int getNumeroDecimales() {
		// Surrounding blanks are trimmed, so " 4 " gives 4; empty or non-numeric text throws
		// NumberFormatException to the caller, and no range check is done.
		return Integer.parseInt(txtNumeroDecimales.getText().trim());
	} // getNumeroDecimales

	/**
	 * Guardar la capa al terminar cuando el resultado va a la misma capa
	 */
	public boolean isMismaCapaGuardar() {
		return chkMismaCapaGuardar.isSelected();
	} // isMismaCapaGuardar

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		// Creates every component before any layout; the two unit combos get no model here and are
		// filled later by the constructor.
		buttonGroupArea = new ButtonGroup();
		buttonGroupPerimetro = new ButtonGroup();
		buttonGroupResultado = new ButtonGroup();
		lblTitulo = new JLabelCZ();
		jLabelCZ1 = new JLabelCZ();
		cmbCapas = new JComboBoxCZ();
		jLabelCZ2 = new JLabelCZ();
		lblElementosSeleccionados = new JLabelCZ();
		chkAREA = new JCheckBoxCZ();
		jPanelAREACampo = new JPanel();
		optAREACampoExistente = new JRadioButton();
		cmbAREACampos = new JComboBoxCZ();
		optAREANuevoCampo = new JRadioButton();
		txtAREANombreCampoNuevo = new JTextFieldCZ();
		chkPERIMETRO = new JCheckBoxCZ();
		jPanelPERIMETROCampo = new JPanel();
		optPERIMETROCampoExistente = new JRadioButton();
		cmbPERIMETROCampos = new JComboBoxCZ();
		optPERIMETRONuevoCampo = new JRadioButton();
		txtPERIMETRONombreCampoNuevo = new JTextFieldCZ();
		jPanel1 = new JPanel();
		optResultadoNuevaCapa = new JRadioButton();
		txtCapaSalida = new JTextFieldCZ();
		optResultadoMismaCapa = new JRadioButton();
		jLabelCZ3 = new JLabelCZ();
		cmbAREAUnidades = new JComboBoxCZ();
		jLabelCZ4 = new JLabelCZ();
		cmbPERIMETROUnidades = new JComboBoxCZ();
		chkMismaCapaGuardar = new JCheckBoxCZ();
		jLabelCZ5 = new JLabelCZ();
		txtNumeroDecimales = new JTextFieldCZ();

		// In GridBagLayout a constraint with gridwidth REMAINDER ends its row, so each label sits
		// at the left and its control fills the rest; the order of add calls is the order of rows.
		setLayout(new GridBagLayout());

		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitulo.setText("C\u00E1lculo Area y longitudes");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(lblTitulo, gridBagConstraints1);

		jLabelCZ1.setText("Capa de entrada");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(jLabelCZ1, gridBagConstraints1);

		// Placeholder items only; rellenarLayerNames clears them before the form is shown.
		cmbCapas
				.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1",
						"Item 2", "Item 3", "Item 4" }));
		// Every item event of the layer combo goes to cmbCapasItemStateChanged, which filters for
		// SELECTED.
		cmbCapas.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				cmbCapasItemStateChanged(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(cmbCapas, gridBagConstraints1);

		jLabelCZ2.setText("Elementos seleccionados:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(jLabelCZ2, gridBagConstraints1);

		lblElementosSeleccionados.setHorizontalAlignment(SwingConstants.CENTER);
		lblElementosSeleccionados.setText("0");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(lblElementosSeleccionados, gridBagConstraints1);

		chkAREA.setText("Calcular \u00E1rea");
		// Change, item and focus-lost listeners all lead to chkAREAStateChanged, so the area
		// panel's enabled state follows the checkbox however it is toggled.
		chkAREA.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent evt) {
				chkAREAStateChanged(evt);
			}
		});
		chkAREA.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				chkAREAItemStateChanged(evt);
			}
		});
		chkAREA.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				chkAREAFocusLost(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(chkAREA, gridBagConstraints1);

		jPanelAREACampo.setBorder(BorderFactory
				.createTitledBorder("Calcular el AREA en campo:"));
		jPanelAREACampo.setLayout(new GridBagLayout());

		buttonGroupArea.add(optAREACampoExistente);
		optAREACampoExistente.setText("Campo Existente");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelAREACampo.add(optAREACampoExistente, gridBagConstraints1);

		cmbAREACampos.setModel(new DefaultComboBoxModel<>(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelAREACampo.add(cmbAREACampos, gridBagConstraints1);

		buttonGroupArea.add(optAREANuevoCampo);
		optAREANuevoCampo.setText("Nuevo Campo");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelAREACampo.add(optAREANuevoCampo, gridBagConstraints1);

		// Starts as a single space and is overwritten by the constructor with AREAMN.
		txtAREANombreCampoNuevo.setText(" ");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelAREACampo.add(txtAREANombreCampoNuevo, gridBagConstraints1);

		jLabelCZ3.setText("Unidades");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelAREACampo.add(jLabelCZ3, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelAREACampo.add(cmbAREAUnidades, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		add(jPanelAREACampo, gridBagConstraints1);

		chkPERIMETRO.setText("Calcular per\u00EDmetro/longitud");
		// Same three listeners as for chkAREA, all leading to chkPERIMETROStateChanged.
		chkPERIMETRO.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent evt) {
				chkPERIMETROStateChanged(evt);
			}
		});
		chkPERIMETRO.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				chkPERIMETROItemStateChanged(evt);
			}
		});
		chkPERIMETRO.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				chkPERIMETROFocusLost(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(chkPERIMETRO, gridBagConstraints1);

		jPanelPERIMETROCampo.setBorder(BorderFactory
				.createTitledBorder("Calcular el PERIMETRO/LONGITUD en campo:"));
		jPanelPERIMETROCampo.setLayout(new GridBagLayout());

		buttonGroupPerimetro.add(optPERIMETROCampoExistente);
		optPERIMETROCampoExistente.setText("Campo Existente");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelPERIMETROCampo
				.add(optPERIMETROCampoExistente, gridBagConstraints1);

		cmbPERIMETROCampos.setModel(new DefaultComboBoxModel<>(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelPERIMETROCampo.add(cmbPERIMETROCampos, gridBagConstraints1);

		buttonGroupPerimetro.add(optPERIMETRONuevoCampo);
		optPERIMETRONuevoCampo.setText("Nuevo Campo");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelPERIMETROCampo.add(optPERIMETRONuevoCampo, gridBagConstraints1);

		// Starts as a single space and is overwritten by the constructor with PERIMEMN.
		txtPERIMETRONombreCampoNuevo.setText(" ");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelPERIMETROCampo
				.add(txtPERIMETRONombreCampoNuevo, gridBagConstraints1);

		jLabelCZ4.setText("Unidades");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelPERIMETROCampo.add(jLabelCZ4, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanelPERIMETROCampo.add(cmbPERIMETROUnidades, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		add(jPanelPERIMETROCampo, gridBagConstraints1);

		jPanel1.setBorder(BorderFactory.createTitledBorder("Resultado"));
		jPanel1.setLayout(new GridBagLayout());

		buttonGroupResultado.add(optResultadoNuevaCapa);
		// Chooses a new in-memory layer named by txtCapaSalida, as opposed to writing into the
		// input layer.
		optResultadoNuevaCapa.setText("Nueva Capa en Memoria");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanel1.add(optResultadoNuevaCapa, gridBagConstraints1);

		// Starts as a single space and is overwritten with the suggested name when a layer is
		// selected.
		txtCapaSalida.setText(" ");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanel1.add(txtCapaSalida, gridBagConstraints1);

		buttonGroupResultado.add(optResultadoMismaCapa);
		optResultadoMismaCapa.setText("Misma capa");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanel1.add(optResultadoMismaCapa, gridBagConstraints1);

		chkMismaCapaGuardar.setText("Guardar la capa");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		jPanel1.add(chkMismaCapaGuardar, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		add(jPanel1, gridBagConstraints1);

		jLabelCZ5.setText("N\u00FAmero de decimales");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(jLabelCZ5, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(txtNumeroDecimales, gridBagConstraints1);
	}

	private void chkAREAStateChanged(ChangeEvent evt) {
		// The panel's enabled state mirrors the checkbox; the event is never read, which is why
		// the constructor and the other listeners can pass null.
		jPanelAREACampo.setEnabled(chkAREA.isSelected());
	}

	private void chkPERIMETROStateChanged(ChangeEvent evt) {
		// Same mirroring for the perimeter panel and its checkbox.
		jPanelPERIMETROCampo.setEnabled(chkPERIMETRO.isSelected());
	}

	private void cmbCapasItemStateChanged(ItemEvent evt) {
		try {
			// Reacts only to SELECTED or to the constructor's null: a combo selection change also
			// fires DESELECTED for the old item, which would otherwise repeat the refresh.
			if ((evt == null) || (evt.getStateChange() == ItemEvent.SELECTED)) {
				// se modifico la capa seleccionada
				rellenarCamposNumericos(cmbAREACampos, true);
				rellenarCamposNumericos(cmbPERIMETROCampos, false);
				// The suggested output name is the layer name plus "Calculado", e.g. "Rios"
				// becomes "RiosCalculado".
				txtCapaSalida.setText(cmbCapas.getFilaActual().msCampo(0) + "Calculado");
			}
		} catch (Exception e) {
			// Failures are always logged; the error dialog appears only for real user events, so a
			// failure during construction stays silent.
			JDepuracion.anadirTexto(getClass().getName(), e);
			if (evt != null) {
				JMsgBox.mensajeError(this, e);
			} // if
		}
	}

	private void chkAREAItemStateChanged(ItemEvent evt) {
		// Item changes route to the same sync as the change listener.
		chkAREAStateChanged(null);
	}

	private void chkAREAFocusLost(FocusEvent evt) {
		// Losing focus re-syncs the area panel as a further catch-all.
		chkAREAStateChanged(null);
	}

	private void chkPERIMETROFocusLost(FocusEvent evt) {
		chkPERIMETROStateChanged(null);
	}

	private void chkPERIMETROItemStateChanged(ItemEvent evt) {
		chkPERIMETROStateChanged(null);
	}
}
