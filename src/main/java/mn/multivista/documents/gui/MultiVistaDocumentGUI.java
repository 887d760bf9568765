/*
 * Shows several map views side by side in one gvSIG window: a MultiVistaGUI sits on the right of a
 * split pane, and on the left a tab pane holds a General settings tab plus one tab per view TOC.
 * The View methods that need a map (map control, TOC, model, overview, image, projection) are
 * answered from the MultiVistaGUI's active simple view, so their results follow whichever view is
 * active. The Swing settings controls forward their changes to MultiVistaGUI setters, and any
 * exception goes to the document's errorThrown. The mbInicializando flag keeps those handlers and
 * the TOC rebuild quiet while the constructor fills the controls.
 */
package mn.multivista.documents.gui;

import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.project.documents.gui.WindowData;
import com.iver.cit.gvsig.project.documents.view.IProjectView;
import com.iver.cit.gvsig.project.documents.view.MapOverview;
import com.iver.cit.gvsig.project.documents.view.gui.View;
import com.iver.cit.gvsig.project.documents.view.toc.gui.TOC;
import com.iver.utiles.console.JConsole;
import com.iver.utiles.console.ResponseListener;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import mn.multivista.documents.MultiVistaDocument;

import org.cresques.cts.IProjection;

public class MultiVistaDocumentGUI extends View implements IMultivistaListener {
	protected WindowInfo m_viewInfo = null; 
	private MultiVistaDocument moModelo = null;
	private MultiVistaGUI moMultiVista = null;
	/**
	 * True only while the constructor runs; the finally block clears it. Every handler and
	 * vistaCambiada check it, so the values the constructor sets by code are not sent back to
	 * MultiVistaGUI.
	 */
	private boolean mbInicializando = true;

	
	public MultiVistaDocumentGUI() {
		mbInicializando = true;
		try{
			initComponents();
			// Created after initComponents because jPanelVistas must already exist to receive it.
			moMultiVista =new MultiVistaGUI();
			// Registering as listener lets MultiVistaGUI call vistaCambiada, which rebuilds the
			// TOC tabs.
			moMultiVista.addListenerMultiVista(this);
			jPanelVistas.add(moMultiVista,BorderLayout.CENTER);
			
			
			// Replaces the placeholder items from initComponents. The selected index is passed to
			// and from MultiVistaGUI unchanged, so these three labels must stay in the order of
			// its synchronisation type numbers.
			cmbSincronizacion.removeAllItems();
			cmbSincronizacion.addItem("Centro y escala");
			cmbSincronizacion.addItem("Solo centro");
			cmbSincronizacion.addItem("Sin sincronizar");
			// This fires the combo's ItemListener, which mbInicializando makes a no-op.
			cmbSincronizacion.setSelectedIndex(moMultiVista.getTipoSincronizacion());
			
			chkVisualizarSelectorDeVistas.setSelected(moMultiVista.isVisualizarDespegablesVistas());
			
		}
		finally{
			mbInicializando = false;
		}
		
	}

	/**
	 * Rebuilds the side tabs each time MultiVistaGUI reports a changed view, except during
	 * construction.
	 */
	public void vistaCambiada(VistaSimpleYComboGUI poVistaYCombo) {
		if (mbInicializando== false){
			rellenarTOC();
		}
	}
	/**
	 * Also sets the document that every handler reports errors to through errorThrown, so it must
	 * be set before a handler can fail.
	 */
	public void setModel(MultiVistaDocument pomodel){
		moModelo =pomodel;
		moMultiVista.setModel(moModelo);
	}
	public void windowActivated() {
		moMultiVista.windowActivated();
		
	}

	public void windowClosed() {
		moMultiVista.windowClosed();
		
	}
	public boolean isPalette() {
		return moMultiVista.isPalette();
	}

	
	public void restore() {
		moMultiVista.restore();
	}

	
	public void toPalette() {
		moMultiVista.toPalette();
	}
	public Object getWindowModel() {
		return moModelo;
	}

	/**
	 * Built on first call and cached; later calls return the same 750x500 resizable description.
	 */
	public WindowInfo getWindowInfo() {
		if (m_viewInfo == null) {
			m_viewInfo = new WindowInfo(WindowInfo.ICONIFIABLE | WindowInfo.MAXIMIZABLE | WindowInfo.RESIZABLE);
			m_viewInfo.setWidth(750);
			m_viewInfo.setHeight(500);
			m_viewInfo.setTitle("MultiVista");
		}
		return m_viewInfo;
	}
	/**
	 * @return Returns the mapCtrl.
	 */
	public MapControl getMapControl() {
		// This getter and the ones below ask for the active view each time. They do not keep their
		// own map state.
		return moMultiVista.getVistaActiva().getVistaGUI().getMapControl();
	}

	public TOC getTOC() {
		return moMultiVista.getVistaActiva().getVistaGUI().getTOC();
	}

	public IProjectView getModel() {
		return moMultiVista.getVistaActiva().getVistaGUI().getModel();
	}

	public MapOverview getMapOverview() {
		return moMultiVista.getVistaActiva().getVistaGUI().getMapOverview();
	}

	public void repaintMap() {
		moMultiVista.repaintMap();
	}

	public BufferedImage getImage() {
		return moMultiVista.getVistaActiva().getVistaGUI().getMapControl().getImage();
	}

	public void setProjection(IProjection proj) {
		moMultiVista.setProjection(proj);
	}

	public IProjection getProjection() {
		return moMultiVista.getVistaActiva().getVistaGUI().getMapControl().getProjection();
	}

	/**
	 * Rewrites windowData from the live window and controls first, so any values stored by
	 * setWindowData are replaced for the keys written here.
	 */
	public WindowData getWindowData() {
		updateWindowData();
		return windowData;
	}

	/**
	 * Rebuilds every tab from scratch: General first, then one tab per TOC, named from a
	 * zero-based index. With three TOCs the tabs are General, Vista 0, Vista 1, Vista 2.
	 * jPanelGeneral is the same instance each time, so its control values survive the rebuild.
	 */
	private void rellenarTOC() {
		List loListTOC =moMultiVista.getTOCS();
		jTabbedPane1.removeAll();
		jTabbedPane1.add("General",jPanelGeneral);
		for (int i = 0; i < loListTOC.size(); i++) {
			TOC loToc = (TOC) loListTOC.get(i); 
			jTabbedPane1.add("Vista " + String.valueOf(i) ,loToc); 
		}
	}

	private void updateWindowData() {

		// windowData is the inherited field, created here on first use.
		if (windowData == null) {
			windowData = new WindowData();
		}

		windowData.set("MainWindow.X", Integer.toString(getX()));
		windowData.set("MainWindow.Y", Integer.toString(getY()));
		windowData.set("MainWindow.Width", Integer.toString(getWidth()));
		windowData.set("MainWindow.Height", Integer.toString(getHeight()));

		// Stores the view count as the combo's text, for example "4", while synchronisation is
		// stored as its index and the checkbox as "true" or "false". cmbVistas always has a
		// selection, because its model is filled with eight items in initComponents.
		windowData.set("Mutivista.Numero", cmbVistas.getSelectedItem().toString());
		windowData.set("Mutivista.TipoSincronizacion", Integer.toString(cmbSincronizacion.getSelectedIndex()));
		windowData.set("Mutivista.VisualizarSelecionVistas", Boolean.toString(chkVisualizarSelectorDeVistas.isSelected()));
		
		if (isPalette())
			windowData.set("GraphicLocator.isPalette", "true");
		else
			windowData.set("GraphicLocator.isPalette", "false");
		// MultiVistaGUI then adds its own entries to the same WindowData object.
		moMultiVista.updateWindowData(windowData);		
	}

	/**
	 * Only stores the object; nothing here applies its values to the controls.
	 */
	public void setWindowData(WindowData data) {
		windowData = data;
	}

	public void focusConsole(String string) {
		super.focusConsole(string);
	}

	public void addConsoleListener(String string,
			ResponseListener responseListener) {
		super.addConsoleListener(string, responseListener);
	}

	public void removeConsoleListener(ResponseListener responseListener) {
		super.removeConsoleListener(responseListener);
	}

	public void showConsole() {
		super.showConsole();
	}

	public void initialize() {

	}

	public void hideConsole() {
		super.hideConsole();
	}

	public JConsole getConsolePanel() {
		return super.getConsolePanel();
	}

	/**
	 * Builds the layout. The left side is a scroll pane around the tab pane, and the right side is
	 * the bordered jPanelVistas that later holds MultiVistaGUI. In the General tab each caption
	 * takes one GridBag cell and its control uses REMAINDER to end the row. Blank labels act as
	 * vertical spacers.
	 */
	protected void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jSplitPane1 = new JSplitPane();
        jPanel = new JPanel();
        jScrollPaneLAteral = new JScrollPane();
        jTabbedPane1 = new JTabbedPane();
        jPanelGeneral = new JPanel();
        jLabel2 = new JLabel();
        cmbVistas = new JComboBox<>();
        jLabel4 = new JLabel();
        jLabel1 = new JLabel();
        cmbSincronizacion = new JComboBox<>();
        jLabel3 = new JLabel();
        chkVisualizarSelectorDeVistas = new JCheckBox();
        jLabel6 = new JLabel();
        btnRefrescarListasDeVistas = new JButton();
        jLabel5 = new JLabel();
        jPanelVistas = new JPanel();

        setLayout(new BorderLayout());

        jPanel.setLayout(new BorderLayout());

        jPanelGeneral.setLayout(new GridBagLayout());

        jLabel2.setText("NºVistas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGeneral.add(jLabel2, gridBagConstraints);

        // The allowed view counts. cmbVistasItemStateChanged parses the selected text with
        // Integer.valueOf, so every entry must be a plain integer.
        cmbVistas.setModel(new DefaultComboBoxModel<>(new String[]{"2", "3", "4", "6", "8", "9", "10", "12"}));
        cmbVistas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbVistasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGeneral.add(cmbVistas, gridBagConstraints);

        jLabel4.setText("  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGeneral.add(jLabel4, gridBagConstraints);

        jLabel1.setText("Sincronización");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGeneral.add(jLabel1, gridBagConstraints);

        // Placeholder entries; the constructor swaps them for the three synchronisation labels.
        cmbSincronizacion.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbSincronizacion.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbSincronizacionItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGeneral.add(cmbSincronizacion, gridBagConstraints);

        jLabel3.setText("  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGeneral.add(jLabel3, gridBagConstraints);

        chkVisualizarSelectorDeVistas.setText("Visualizar selección de vistas");
        chkVisualizarSelectorDeVistas.setBorder(null);
        chkVisualizarSelectorDeVistas.setMargin(new Insets(0, 0, 0, 0));
        chkVisualizarSelectorDeVistas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chkVisualizarSelectorDeVistasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGeneral.add(chkVisualizarSelectorDeVistas, gridBagConstraints);

        jLabel6.setText("  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGeneral.add(jLabel6, gridBagConstraints);

        btnRefrescarListasDeVistas.setText("Refrescar despegables vistas ");
        btnRefrescarListasDeVistas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRefrescarListasDeVistasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanelGeneral.add(btnRefrescarListasDeVistas, gridBagConstraints);

        jLabel5.setText("  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // weighty 1.0 lets this last spacer take all spare height, so the controls stay at the top
        // of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGeneral.add(jLabel5, gridBagConstraints);

        jTabbedPane1.addTab("General", jPanelGeneral);

        // Wrapping the tab pane in a scroll pane lets a long TOC scroll instead of being clipped.
        jScrollPaneLAteral.setViewportView(jTabbedPane1);
        jPanel.add(jScrollPaneLAteral, BorderLayout.CENTER);

        jSplitPane1.setLeftComponent(jPanel);

        jPanelVistas.setBorder(BorderFactory.createEtchedBorder());
        jPanelVistas.setLayout(new BorderLayout());
        jSplitPane1.setRightComponent(jPanelVistas);

        add(jSplitPane1, BorderLayout.CENTER);

    }

	/**
	 * Asks MultiVistaGUI to refill the view selectors in each simple view. Failures are passed to
	 * the document rather than thrown.
	 */
	private void btnRefrescarListasDeVistasActionPerformed(ActionEvent evt) {
		if (mbInicializando== false){
			try{
				moMultiVista.refrescarDespegablesDeVistas();
			}
			catch (Exception e) {
				moModelo.errorThrown(e);
			}
		}
	}

	/**
	 * A checkbox fires one item event per toggle, so the current selected state is sent once per
	 * click.
	 */
	private void chkVisualizarSelectorDeVistasItemStateChanged(ItemEvent evt) {
		if (mbInicializando== false){
			try{
				moMultiVista.setVisualizarDespegablesVistas(chkVisualizarSelectorDeVistas.isSelected());
			}
			catch (Exception e) {
				moModelo.errorThrown(e);
			}
		}
	}

	/**
	 * Sends the selected index as the synchronisation type. A combo fires a DESELECTED and a
	 * SELECTED event for one change, and by then both see the new index, so the setter can run
	 * twice with the same value.
	 */
	private void cmbSincronizacionItemStateChanged(ItemEvent evt) {
		if (mbInicializando== false){
			try{
				moMultiVista.setTipoSincronizacion(cmbSincronizacion.getSelectedIndex());
			}
			catch (Exception e) {
				moModelo.errorThrown(e);
			}
		}
	}

	/**
	 * Parses the selected text into the view count, for example "6" becomes 6. As with the
	 * synchronisation combo, one user change can reach setNumeroVistas twice with the same number.
	 */
	private void cmbVistasItemStateChanged(ItemEvent evt) {
		if (mbInicializando== false){
			try{
				moMultiVista.setNumeroVistas(Integer.valueOf( cmbVistas.getSelectedItem().toString()));
			}
			catch (Exception e) {
				moModelo.errorThrown(e);
			}
		}
		
	}

	
	/**
	 * All created in initComponents; cmbVistas and cmbSincronizacion are raw-typed and read back
	 * through getSelectedItem or getSelectedIndex.
	 */
	private JButton btnRefrescarListasDeVistas;
	private JCheckBox chkVisualizarSelectorDeVistas;
	private JComboBox cmbSincronizacion;
	private JComboBox cmbVistas;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JPanel jPanel;
	private JPanel jPanelGeneral;
	private JPanel jPanelVistas;
	private JScrollPane jScrollPaneLAteral;
	private JSplitPane jSplitPane1;
	private JTabbedPane jTabbedPane1;
}
