/*
 * Adds the area geoprocess to the application. initialize registers AreaGeoprocessPlugin under the
 * "GeoprocessManager" extension point as "Area". execute runs an AreaCmd for the matching action
 * command. isVisible shows the extension only while the active window is a View with at least one
 * layer.
 */
package mn.geoProcessing.area;

import com.iver.andami.PluginServices;
import com.iver.andami.plugins.Extension;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.project.documents.view.gui.View;
import com.iver.utiles.extensionPoints.ExtensionPoints;
import com.iver.utiles.extensionPoints.ExtensionPointsSingleton;

public class AreaGeoprocessExtension extends Extension {

    private final static String mcsCalculoArea = "CalculoArea";

    public void initialize() {
        // Agregar puntos de extensión a este plugin.
        ExtensionPoints extensionPoints = ExtensionPointsSingleton.getInstance();
        extensionPoints.add("GeoprocessManager", "Area",
                            AreaGeoprocessPlugin.class);
    }

    public void execute(String actionCommand) {
        // The comparison ignores case, so "calculoarea" also runs the command, and any other
        // command does nothing.
        if (AreaGeoprocessExtension.mcsCalculoArea.equalsIgnoreCase(actionCommand)) {
        	AreaCmd loAreaCmd = new AreaCmd();
        	loAreaCmd.execute();
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
    	IWindow vista = PluginServices.getMDIManager().getActiveWindow();

		// instanceof is false for null or for any non-View window, so those cases return false.
		if (vista instanceof View) {
	    	View vistaActiva =
	            (View) PluginServices.getMDIManager().getActiveWindow();

		    MapContext mapContext = vistaActiva.getModel().getMapContext();
	        FLayers layers = mapContext.getLayers();
	        
	        // mostrar geoproceso si hay por lo menos una capa cargada
	        if(layers.getLayersCount() > 0) return true;
	        else return false;
		}
		
		return false;
    }


}
