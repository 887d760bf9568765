/*
 * Shows the magnified area in a separate window instead of over the map. The constructor registers
 * itself as window listener and shows the form later on the Swing event thread. setDatos copies
 * the form's map-panel size into the parameters, so the painter's rectangles match the panel.
 * pintar draws the source rectangle at the panel's top-left corner once images are loaded. Closing
 * the window calls the action's terminado, which ends the painter and in turn calls terminar here
 * to dispose of the form.
 */
package mn.vistaSuperpuesta;

import com.iver.cit.gvsig.fmap.MapControl;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.SwingUtilities;

class JVistaSuperpuestaPintorMagnify implements IVistaSuperpuestaDestino, WindowListener {
	
	private MapControl moMapControl;
	private JVistaSuperpuestaParam moParam;

	private JFormMagnify moForm = new JFormMagnify(this);

	private JVistaSuperpuestaAccion moAccion;

	public JVistaSuperpuestaPintorMagnify() {
		moForm.addWindowListener(this);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				moForm.setVisible(true);
			}});
	}

	public void setDatos(MapControl poMapControl, JVistaSuperpuestaParam poParam,
			JVistaSuperpuestaAccion poAccion) {
		
		moMapControl = poMapControl;
		moParam = poParam;
		moAccion = poAccion;
		
		moParam.setHeight(moForm.getHeightMapa());
		moParam.setWidth(moForm.getWidthMapa());
	}

	/**
	 * Nothing to prepare; the painter renders the source image itself.
	 */
	public void capturarImagenes() throws Exception {
	}

	public synchronized boolean pintar(
			Image poImagenFuente,
			int plXDestino, int plYDestino, int plWidthDestino, int plHeightDestino, 
			int plXFuente, int plYFuente, int plWidthFuente, int plHeightFuente, 
			boolean pbImagenesCargadas) {
		
		// moForm is null after terminar, so later calls draw nothing but still return true.
		if (moForm != null) {
			if (pbImagenesCargadas) {
				// The size is re-read on every paint, so resizing the window affects the
				// rectangles computed on the next mouse move, not this one.
				moParam.setHeight(moForm.getHeightMapa());
				moParam.setWidth(moForm.getWidthMapa());
		        Graphics2D loG = (Graphics2D) moForm.getPanel().getGraphics();
		        // The image is drawn at (0,0) whatever the mouse position. Its size may already be
		        // reduced by the painter's edge clamping.
		        loG.drawImage(poImagenFuente,
		                0, 0, 
		                plWidthDestino, plHeightDestino,
		                plXFuente, plYFuente, 
		                plXFuente + plWidthFuente, plYFuente + plHeightFuente,
		                Color.white, null);
		        loG.dispose();
			}
		}
		return true;
	}

	public void terminar() {
		if (moForm != null) {
			moForm.removeWindowListener(this);
			moForm.dispose();
		}
		
		moForm = null;
		moAccion = null;
		moMapControl = null;
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Ending through the action removes the map listeners first, and then the painter calls
	 * terminar here.
	 */
	public void windowClosing(WindowEvent e) {
		if (moAccion != null) {
			moAccion.terminado();
		}
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

}
