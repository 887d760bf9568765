/*
 * Turns the settings on a GeoProcessingAreaPanel into an AreaGeoprocess for the View it was given,
 * checks its preconditions and hands its task to PluginServices to run in the background. setView
 * and setVista must both be called before launchGeoprocess, which reads both fields. Configuration
 * errors come back as a GeoprocessException, which is shown through the panel as an HTML message,
 * and launchGeoprocess then returns false.
 */
package mn.geoProcessing.area;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.geoprocess.core.fmap.AbstractGeoprocessController;
import com.iver.cit.gvsig.geoprocess.core.fmap.GeoprocessException;
import com.iver.cit.gvsig.geoprocess.core.fmap.IGeoprocess;
import com.iver.cit.gvsig.geoprocess.core.gui.IGeoprocessPanel;
import com.iver.cit.gvsig.project.documents.view.gui.View;

public class AreaGeoprocessController extends AbstractGeoprocessController {
    private GeoProcessingAreaPanel geoProcessingAreaPanel;
    private AreaGeoprocess moArea;
    private View moVista;

    public void setView(IGeoprocessPanel viewPanel) {
        // The cast throws ClassCastException for any panel that is not a GeoProcessingAreaPanel.
        geoProcessingAreaPanel = (GeoProcessingAreaPanel) viewPanel;
    }
    
    public void setVista(View poVista) {
    	moVista = poVista;
    }

    public IGeoprocess getGeoprocess() {
        return moArea;
    }

    public boolean launchGeoprocess() {
        FLyrVect inputLayer = geoProcessingAreaPanel.getInputLayer();

		// A new AreaGeoprocess is built on each launch, so values from an earlier run are not
		// reused.
		AreaGeoprocess loAreaGeo = new AreaGeoprocess(inputLayer, moVista);
        try {
			loAreaGeo.setNombreCapa(geoProcessingAreaPanel.getCapaSalida());
	        loAreaGeo.setCalculoArea(geoProcessingAreaPanel.isCalculoArea());
	        loAreaGeo.setCalculoPerimetro(geoProcessingAreaPanel.isCalculoPerimetro());
	        loAreaGeo.setCampoArea(geoProcessingAreaPanel.getCampoArea());
	        loAreaGeo.setCampoPerimetro(geoProcessingAreaPanel.getCampoPerimetro());
	        loAreaGeo.setUnidadArea(geoProcessingAreaPanel.getAREAUnidades());
	        loAreaGeo.setUnidadPerimetro(geoProcessingAreaPanel.getPERIMETROUnidades());
	        loAreaGeo.setNumeroDecimales(geoProcessingAreaPanel.getNumeroDecimales());
	        loAreaGeo.setGuardar(geoProcessingAreaPanel.isMismaCapaGuardar());
			// Preconditions are checked before createTask, so an invalid setup reaches the catch
			// block and no background task is started.
			loAreaGeo.checkPreconditions();
	        // True means the task was handed off, not that it has finished.
	        PluginServices.cancelableBackgroundExecution(loAreaGeo.createTask());
            return true;
		} catch (GeoprocessException e) {
            String error =
                PluginServices.getText(this, "Error_ejecucion");
            String errorDescription =
                PluginServices.getText(this, "Error_fallo_geoproceso");
            // The <br> puts the exception message on its own line when the text is shown as HTML.
            errorDescription =
                "<html>" + errorDescription + ":<br>" + e.getMessage() +
                "</html>";
            geoProcessingAreaPanel.error(errorDescription, error);
            return false;
        }
    }

    public int getWidth() {
        return 700;
    }

    public int getHeight() {
        return 400;
    }

}
