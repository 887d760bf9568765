/*
 * Modal dialog that collects the settings of a superimposed view (size, zoom, transparency,
 * painter type and source view) and attaches it to a View's map control. setDatos must be called
 * first: it takes the project from the view, adopts the parameters of any JVistaSuperpuestaAccion
 * already listening on the map control and calls terminado on it, fills the combos and copies the
 * parameters into the fields. Accepting writes the fields back into that same
 * JVistaSuperpuestaParam, builds a new action from it and registers it as a mouse motion listener,
 * so the next setDatos call finds it again.
 */
package mn.vistaSuperpuesta;

import com.iver.andami.PluginServices;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.awt.Rectangle;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Se presenta un Dialogo para introducir los parametros de la la lupa.
 */
public class JPanelVistaSuperpuestaParametros extends JPanel implements IWindow {

    private static final long serialVersionUID = 6927236610787414775L;
    private Project moProyect;
    private WindowInfo viewInfo;
    private View moVista;
    private JVistaSuperpuestaParam moParam = new JVistaSuperpuestaParam();

    /** Creates new form JPanelVistaSuperpuestaParametros */
    public JPanelVistaSuperpuestaParametros() {
        initComponents();
    }

    /**
     * Se introduce la vista donde se pondra la lupa; el proyecto se obtiene de ella
     * 
     * @param poVista
     */
    public void setDatos(View poVista) {
        moVista = poVista;
        // Starts from default parameters on each call, so settings from an earlier call are not
        // kept when no action is listening on the map control.
        moParam = new JVistaSuperpuestaParam();
        moProyect = moVista.getModel().getProject();
        MapControl mc = moVista.getMapControl();

        // An action attached by an earlier accept is among these listeners. A listener whose class
        // is JVistaSuperpuestaAccion passes the test below; its parameters are taken over and
        // terminado is called on it. With several matches, the last one's parameters win.
        MouseMotionListener[] loListe = mc.getMouseMotionListeners();

        for (int i = 0; i < loListe.length; i++) {
            if (loListe[i].getClass().isAssignableFrom(JVistaSuperpuestaAccion.class)) {
                JVistaSuperpuestaAccion loAccion = (JVistaSuperpuestaAccion) loListe[i];
                moParam = loAccion.getParam();
                loAccion.terminado();
            }
        }


        // Must run before the fields are set below, because cmbTipo gets its two entries and
        // cmbListaVistas its documents here.
        this.rellenarDespegablesDeVistas();

        txtAlto.setText(String.valueOf(moParam.getHeight()));
        txtAncho.setText(String.valueOf(moParam.getWidth()));
        jSliderZOOM.setValue(moParam.getZoom());
        jSliderTransparencia.setValue(moParam.getTransparencia());
        // The painter type is an index into the entries added in rellenarDespegablesDeVistas, 0
        // for Lupa and 1 for Magnificar; JComboBox.setSelectedIndex throws
        // IllegalArgumentException for an index below -1 or not less than the item count.
        cmbTipo.setSelectedIndex(moParam.getTipoPintor());

        // The source's own name is preferred; without a source, or with a nameless one, the dialog
        // offers the view the magnifier is placed on.
        String lsNombre = "";
        if (moParam.getFuente() != null && moParam.getFuente().getNombre() != null) {
            lsNombre = moParam.getFuente().getNombre();
        } else {
            lsNombre = poVista.getModel().getName();
        }

        // DefaultComboBoxModel accepts any object as its selection, even one not in its list, so
        // this String becomes the selected item although the entries are documents; accept only
        // reads its toString, which works for either.
        cmbListaVistas.getModel().setSelectedItem(lsNombre);

    }

    /**
     * Rellena los despegables de s vistas con la lista de vistas disponibles en
     * el proyecto.
     *
     * Rellena también el despegable de tipos de pintor.
     */
    public void rellenarDespegablesDeVistas() {

        // Each ProjectDocument is shown through its toString, and accept passes that same text to
        // JVistaSuperpuestaFuenteVIEW as the source view name.
        ArrayList documents = moProyect.getDocumentsByType(ProjectViewFactory.registerName);
        DefaultComboBoxModel model = new DefaultComboBoxModel(documents.toArray());
        cmbListaVistas.setModel(model);
        cmbListaVistas.updateUI();

        // The order of these two entries defines the painter type index stored through
        // setTipoPintor.
        cmbTipo.removeAllItems();
        cmbTipo.addItem("Lupa");
        cmbTipo.addItem("Magnificar");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        cmbListaVistas = new javax.swing.JComboBox();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtAncho = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtAlto = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jSliderZOOM = new javax.swing.JSlider();
        jLabel5 = new javax.swing.JLabel();
        jSliderTransparencia = new javax.swing.JSlider();
        jLabel6 = new javax.swing.JLabel();
        cmbTipo = new javax.swing.JComboBox();
        jPanel2 = new javax.swing.JPanel();
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Vista");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(jLabel1, gridBagConstraints1);

        // Placeholder entries, replaced when setDatos fills the combo.
        cmbListaVistas.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(cmbListaVistas, gridBagConstraints1);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tamaño de la lupa"));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel2.setText("Ancho");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        jPanel1.add(jLabel2, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        jPanel1.add(txtAncho, gridBagConstraints1);

        jLabel3.setText("Alto");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        jPanel1.add(jLabel3, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        jPanel1.add(txtAlto, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(jPanel1, gridBagConstraints1);

        jLabel4.setText("Escalado");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(jLabel4, gridBagConstraints1);

        // Zoom is a whole factor from 1 to 5, with the knob snapping to ticks one apart.
        jSliderZOOM.setMajorTickSpacing(1);
        jSliderZOOM.setMaximum(5);
        jSliderZOOM.setMinimum(1);
        jSliderZOOM.setMinorTickSpacing(1);
        jSliderZOOM.setPaintLabels(true);
        jSliderZOOM.setSnapToTicks(true);
        jSliderZOOM.setValue(1);
        jSliderZOOM.setAutoscrolls(true);
        jSliderZOOM.setMinimumSize(new java.awt.Dimension(10, 40));
        jSliderZOOM.setPreferredSize(new java.awt.Dimension(10, 40));
        jSliderZOOM.setValueIsAdjusting(true);
        jSliderZOOM.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderZOOMStateChanged(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(jSliderZOOM, gridBagConstraints1);

        jLabel5.setText("Transparencia");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(jLabel5, gridBagConstraints1);

        // Transparency keeps JSlider's default range of 0 to 100, labelled every 25.
        jSliderTransparencia.setMajorTickSpacing(25);
        jSliderTransparencia.setMinorTickSpacing(25);
        jSliderTransparencia.setPaintLabels(true);
        jSliderTransparencia.setValue(1);
        jSliderTransparencia.setAutoscrolls(true);
        jSliderTransparencia.setMinimumSize(new java.awt.Dimension(10, 40));
        jSliderTransparencia.setPreferredSize(new java.awt.Dimension(10, 40));
        jSliderTransparencia.setValueIsAdjusting(true);
        jSliderTransparencia.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderTransparenciaStateChanged(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(jSliderTransparencia, gridBagConstraints1);

        jLabel6.setText("Tipo");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(jLabel6, gridBagConstraints1);

        cmbTipo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(cmbTipo, gridBagConstraints1);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Button icons are loaded from classpath resources under /images.
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/button_ok.png")));
        btnAceptar.setMnemonic('g');
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        jPanel2.add(btnAceptar);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/button_cancel.png")));
        btnCancelar.setMnemonic('c');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        jPanel2.add(btnCancelar);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
        add(jPanel2, gridBagConstraints1);

    }

    private void jSliderTransparenciaStateChanged(javax.swing.event.ChangeEvent evt) {
    }

    private void jSliderZOOMStateChanged(javax.swing.event.ChangeEvent evt) {
    }

    /**
     * Closes without applying anything; an action found by setDatos has already had terminado
     * called and is not replaced here.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        PluginServices.getMDIManager().closeWindow(this);
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Integer.valueOf throws NumberFormatException on empty or non-numeric text. Fields
            // are written in order, so a bad width leaves the new height already stored in
            // moParam, which may be the object taken from the earlier action.
            moParam.setHeight(Integer.valueOf(txtAlto.getText()));
            moParam.setWidth(Integer.valueOf(txtAncho.getText()));
            moParam.setZoom(jSliderZOOM.getValue());
            // A new source is built on every accept from the selected combo text and the project.
            moParam.setFuente(new JVistaSuperpuestaFuenteVIEW(cmbListaVistas.getSelectedItem().toString(), moProyect));
            moParam.setTransparencia(jSliderTransparencia.getValue());
            moParam.setTipoPintor(cmbTipo.getSelectedIndex());

            MapControl mc = moVista.getMapControl();
            // The new action gets the map control, the view's model and the filled parameters;
            // once added as a mouse motion listener, it is the one the next setDatos finds.
            JVistaSuperpuestaAccion loAccion = new JVistaSuperpuestaAccion();
            loAccion.setDatos(mc, moVista.getModel(), moParam);
            mc.addMouseMotionListener(loAccion);
            // The window closes only when every step above succeeded.
            PluginServices.getMDIManager().closeWindow(this);
        } catch (Exception e) {
            // Any failure above, in parsing or in building the action, is printed and shown as a
            // message, and the dialog stays open for correction.
            e.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e.toString());
        }
    }
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
    protected javax.swing.JComboBox cmbListaVistas;
    protected javax.swing.JComboBox cmbTipo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSlider jSliderTransparencia;
    private javax.swing.JSlider jSliderZOOM;
    private javax.swing.JTextField txtAlto;
    private javax.swing.JTextField txtAncho;

    /**
     * Built once and cached, so every later call returns the same WindowInfo: a modal dialog of
     * 350 by 300 pixels at the origin, titled with the text PluginServices returns for the key
     * vistaSuperpuesta.
     */
    public WindowInfo getWindowInfo() {

        if (viewInfo == null) {
            viewInfo = new WindowInfo(WindowInfo.MODALDIALOG);
            viewInfo.setTitle(PluginServices.getText(this, "vistaSuperpuesta"));
            viewInfo.setNormalBounds(0, 0, 350, 300);
            viewInfo.setBounds(new Rectangle(0, 0, 350, 300));
        }
        return viewInfo;

    }
}
