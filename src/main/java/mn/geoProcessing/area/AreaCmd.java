package mn.geoProcessing.area;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Calculo de area desde el menu: muestra el panel de area sobre la vista activa y, al aceptar,
 * lanza el geoproceso.
 */
public class AreaCmd {

	public void execute() {
		// The active window must be a View; any other fails this cast.
		View loVista = (View) PluginServices.getMDIManager().getActiveWindow();
		GeoProcessingAreaPanel loPanel = new GeoProcessingAreaPanel(
				loVista.getModel().getMapContext().getLayers(),
				PluginServices.getText(this, "Area._Introduccion_de_datos") + ":");
		// Si no se puede lanzar, el panel ya ha mostrado el error y se vuelve a mostrar
		while (JOptionPane.showConfirmDialog((Component) PluginServices.getMainFrame(), loPanel,
				loPanel.getWindowInfo().getTitle(), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			// Each attempt gets a new controller on the same panel, so the user's entries stay for
			// the retry.
			AreaGeoprocessController loController = new AreaGeoprocessController();
			loController.setView(loPanel);
			loController.setVista(loVista);
			if (loController.launchGeoprocess()) {
				return;
			}
		}
	}
}
