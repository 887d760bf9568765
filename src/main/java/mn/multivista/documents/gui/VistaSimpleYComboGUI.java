/*
 * Shows one map view of a project under a control strip that holds a combo of the project's views
 * and an activation toggle, and passes view changes and activation requests up to its parent
 * MultiVistaGUI. Picking an entry, or calling setProyectView or setProyectViewYCombo, loads the
 * named view into the embedded VistaSimpleGUI and installs the neutral multiview tool on its map
 * control. The flag mbanulareventos is shared by every entry point: while it is true, combo and
 * toggle events are ignored and setProyectView does not notify the parent. setProyect must run
 * before any view is loaded, because the view list is read from the project.
 */
package mn.multivista.documents.gui;

import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.tools.Behavior.Behavior;
import com.iver.cit.gvsig.fmap.tools.Behavior.PointBehavior;
import com.iver.cit.gvsig.fmap.tools.Behavior.RectangleBehavior;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;

/**
 * Para el uso del usuario.
 *
 * Presenta una Vista (MapControl), con su cabecera, y un combolist por encima
 * mediante el cual se pueden cambiar la vista que se visualiza.
 */
public class VistaSimpleYComboGUI extends JPanel {

    /**
     * Key under which the neutral tool is registered on the map control; setActivada switches back
     * to it when the panel is deactivated.
     */
    private static final String mcsNeutraMultivista = "NeutraMultivista";
    /**
     * Set around programmatic combo changes so the listeners and the parent notification stay
     * silent; each setter resets it in a finally block, so it is false again even if the wrapped
     * code throws.
     */
    private boolean mbanulareventos = false;
    private Project moProyect;
    private boolean mbActivada = false;
    private MultiVistaGUI moPadre;
    protected JComboBox cmbListaVistas;
    private JPanel jPanelControl;
    private JToggleButton jToggleButtonActivar;
    private VistaSimpleGUI moVista;

    public VistaSimpleYComboGUI(MultiVistaGUI poPadre) {
        // Keeps the listeners quiet while the placeholder items are created and removed, which
        // happens before moPadre is assigned.
        mbanulareventos = true;
        try {
            initComponents();
            cmbListaVistas.removeAllItems();
            this.moPadre = poPadre;
        } finally {
            mbanulareventos = false;
        }
    }

    public void setProyect(Project poProyect) {
        mbanulareventos = true;
        try {
            moProyect = poProyect;
            rellenarDespegablesDeVistas();
        } finally {
            mbanulareventos = false;
        }
    }

    /**
     * Rellena los despegables de s vistas con la lista de vistas disponibles en
     * el proyecto.
     */
    public void rellenarDespegablesDeVistas() {
        // Rebuilds the list of views from the project while keeping the current selection by name.
        // If nothing was selected before, or the selected view is no longer in the project, the
        // new model's first entry, when there is one, is loaded.
        ArrayList documents = moProyect.getDocumentsByType(ProjectViewFactory.registerName);
        // The model holds the view documents themselves, shown through their toString; a
        // DefaultComboBoxModel built from a non-empty array starts with its first element
        // selected.
        DefaultComboBoxModel model = new DefaultComboBoxModel(documents.toArray());
        String lsnombre = null;
        if (cmbListaVistas.getSelectedIndex() >= 0) {
            lsnombre = cmbListaVistas.getSelectedItem().toString();
        }
        cmbListaVistas.setModel(model);
        if (lsnombre != null) {
            this.setProyectViewYCombo(lsnombre);
        }
        // Example: views A and B were listed with B selected, and B has been removed;
        // setProyectViewYCombo finds no B, the new model still has A selected, A differs from B,
        // so A is loaded here. If B still exists it was reloaded and reselected above, and this
        // check skips a second load.
        if (cmbListaVistas.getSelectedIndex() >= 0 && !cmbListaVistas.getSelectedItem().toString().equals(lsnombre)) {
            this.setProyectView(cmbListaVistas.getSelectedItem().toString());
        }
        cmbListaVistas.updateUI();
    }

    /**
     * Loads the view first, then moves the combo to the entry whose text equals the name, with
     * events suppressed so the item listener does not load it again; with duplicate names the last
     * match is selected, and with no match the selection stays as it was.
     */
    public void setProyectViewYCombo(String psNombre) {
        setProyectView(psNombre);
        mbanulareventos = true;
        try {
            for (int i = 0; i < cmbListaVistas.getModel().getSize(); i++) {
                if (cmbListaVistas.getModel().getElementAt(i).toString().equals(psNombre)) {
                    cmbListaVistas.setSelectedIndex(i);
                }
            }
        } finally {
            mbanulareventos = false;
        }
    }

    /**
     * Builds a tool from a rectangle behavior and a point behavior that share one
     * JMultivistaAccionNeutra, which receives the parent and this panel through setDatos, and
     * makes it the current tool.
     */
    private void addAccionNeutra() {
        MapControl mc = moVista.getMapControl();
        JMultivistaAccionNeutra loNeutra = new JMultivistaAccionNeutra(mc);
        loNeutra.setDatos(moPadre, this);
        mc.addMapTool(mcsNeutraMultivista, new Behavior[]{new RectangleBehavior(loNeutra), new PointBehavior(loNeutra)});
        mc.setTool(mcsNeutraMultivista);
    }

    /**
     * Every project view whose name equals psNombre is loaded in turn, so with duplicates the last
     * one stays. On an active panel the current tool is saved first and restored afterward,
     * because addAccionNeutra leaves the neutral tool selected; if restoring throws, zoomIn is
     * used. The parent is told even when no view matched, unless events are suppressed.
     */
    public void setProyectView(String psNombre) {
        ArrayList documents = moProyect.getDocumentsByType(ProjectViewFactory.registerName);
        for (int i = 0; i < documents.size(); i++) {
            ProjectDocument doc = (ProjectDocument) documents.get(i);

            if (doc.getName().equals(psNombre)) {
                String lsHerramienta = null;
                if (getActivada() && moVista != null) {
                    lsHerramienta = moVista.getMapControl().getCurrentTool();
                }
                moVista.setModel((ProjectView) doc);
                addAccionNeutra();
                if (lsHerramienta != null) {
                    try {
                        moVista.getMapControl().setTool(lsHerramienta);
                    } catch (Throwable e) {
                        moVista.getMapControl().setTool("zoomIn");
                    }
                }
            }
        }
        if (!mbanulareventos) {
            moPadre.vistaCambiada(this);
        }
    }

    public void initialize() {
        moVista.initialize();
    }

    public VistaSimpleGUI getVistaGUI() {
        return moVista;
    }

    /**
     * Visualiza el panel de control que contiene el despegable y la cabecera.
     *
     * @param pbVisible
     */
    public void setVisualizarDespegableVistas(boolean pbVisible) {
        jPanelControl.setVisible(pbVisible);
    }

    /**
     * Establece si en ese sección se visualiza la vista seleccionada como la
     * Vista con el foco.
     *
     * @param b
     */
    public void setActivada(boolean b, String psToolActiva) {
        mbActivada = b;
        if (b) {
            this.getVistaGUI().windowActivated();
            moVista.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(255, 0, 0), new Color(255, 0, 0), Color.red, Color.red));
            // Null or empty tool names, and names whose setTool call throws, fall back to zoomIn.
            if (psToolActiva != null && !psToolActiva.equals("")) {
                try {
                    moVista.getMapControl().setTool(psToolActiva);
                } catch (Throwable e) {
                    moVista.getMapControl().setTool("zoomIn");
                }
            } else {
                moVista.getMapControl().setTool("zoomIn");
            }
        } else {
            this.getVistaGUI().windowClosed();
            moVista.setBorder(null);
            moVista.getMapControl().setTool(mcsNeutraMultivista);
        }
        // setSelected on a toggle button fires no ActionEvent, so syncing the button here does not
        // call the parent again.
        jToggleButtonActivar.setSelected(b);
    }

    /**
     * @return the mbActivada
     */
    public boolean getActivada() {
        return mbActivada;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        jPanelControl = new JPanel();
        cmbListaVistas = new JComboBox();
        jToggleButtonActivar = new JToggleButton();
        moVista = new VistaSimpleGUI();

        setLayout(new java.awt.BorderLayout());

        jPanelControl.setLayout(new java.awt.GridBagLayout());

        // Placeholder entries; the constructor removes them and setProyect fills in the project's
        // views.
        cmbListaVistas.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbListaVistas.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbListaVistasItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanelControl.add(cmbListaVistas, gridBagConstraints);

        jToggleButtonActivar.setText("Activar");
        jToggleButtonActivar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonActivarActionPerformed(evt);
            }
        });

        // Default constraints put the toggle after the combo at its own size, while the combo
        // takes the extra width.
        jPanelControl.add(jToggleButtonActivar, new java.awt.GridBagConstraints());

        add(jPanelControl, java.awt.BorderLayout.NORTH);

        moVista.setLayout(new java.awt.BorderLayout());

        add(moVista, java.awt.BorderLayout.CENTER);

    }

    /**
     * Both the deselected and the selected event of one change pass through here, and each reads
     * the item now selected.
     */
    private void cmbListaVistasItemStateChanged(java.awt.event.ItemEvent evt) {
        if (!mbanulareventos) {
            String lsNombre = cmbListaVistas.getSelectedItem().toString();
            setProyectView(lsNombre);
        }
    }

    /**
     * A click only asks the parent; this panel's activation state changes only through
     * setActivada.
     */
    private void jToggleButtonActivarActionPerformed(java.awt.event.ActionEvent evt) {
        if (!mbanulareventos) {
            moPadre.setVistaActivada(this);
        }
    }
}
