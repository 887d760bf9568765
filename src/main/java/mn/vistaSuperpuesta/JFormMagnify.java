package mn.vistaSuperpuesta;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Se cre un panel como el MapControl pero para recoger
 * las imagenes
 */
public class JFormMagnify extends JFrame {

    private IVistaSuperpuestaDestino moDestino;

    /** Creates new form JFormMagnify */
    public JFormMagnify(IVistaSuperpuestaDestino poDestino) {
        // The destination is stored after the form is built, so the close button only works once
        // the constructor has finished.
        initComponents();
        moDestino = poDestino;
    }

    /**
     * Devuelve el Jpanel donde se pueden pintar las imagenes
     * 
     * @return
     */
    public JPanel getPanel() {
        return jPanelMapa;
    }

    /**
     * Devuelve la altura del mapa
     * @return 
     */
    public int getHeightMapa() {
        // The size is only meaningful after the frame has been laid out and shown; before that it
        // is zero.
        return jPanelMapa.getHeight();
    }

    /**
     * Devuelve la anchura del mapa
     * @return 
     */
    public int getWidthMapa() {
        return jPanelMapa.getWidth();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanelMapa = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        btnCerrar = new javax.swing.JButton();

        // Closing the window with its frame button does nothing; closing goes through the Cerrar
        // button so that the destination's terminar is always called.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Magnificar");
        setAlwaysOnTop(true);
        getContentPane().add(jPanelMapa, java.awt.BorderLayout.CENTER);

        btnCerrar.setText("Cerrar");
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });

        jPanel2.add(btnCerrar);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        /* Obtener resolucion de pantalla */
        Toolkit lToolkit = Toolkit.getDefaultToolkit();
        Dimension lDimesionResolucion = lToolkit.getScreenSize();

        // Centres a 207 by 214 window on the screen; on a 1920 by 1080 screen it is placed at 856,
        // 433.
        setBounds((lDimesionResolucion.width - 207) / 2, (lDimesionResolucion.height - 214) / 2, 207, 214);
    }

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        moDestino.terminar();
    }
    private javax.swing.JButton btnCerrar;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelMapa;
}
