/*
 * Describes the area geoprocess to GeoprocessManager with translated package and name strings, a
 * description image, an input panel and a controller. The static strings are translated once, when
 * the class is loaded, and the static block then registers the package description under the
 * "analisis/area" path. getGeoprocessPanel and getGpController both read the active window as a
 * View, so the panel's layers and the controller's View come from the same window. getNamespace
 * joins the three translated names with "/".
 */
package mn.geoProcessing.area;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.geoprocess.core.GeoprocessPluginAbstract;
import com.iver.cit.gvsig.geoprocess.core.IGeoprocessController;
import com.iver.cit.gvsig.geoprocess.core.IGeoprocessPlugin;
import com.iver.cit.gvsig.geoprocess.core.gui.IGeoprocessPanel;
import com.iver.cit.gvsig.geoprocess.manager.GeoprocessManager;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.net.URL;

public class AreaGeoprocessPlugin extends GeoprocessPluginAbstract implements
    IGeoprocessPlugin {
    /**
     * These are static, so a later change of language does not update them.
     */
    private static String analisisPkg = PluginServices.getText(null, "Analisis");
    private static String areaPkg = PluginServices.getText(null, "Area");
    private static String areaPkgDesc = PluginServices.getText(null,
                                                                  "Area_Desc");
    private static String geoprocessName = PluginServices.getText(null, "Area");
    
    static {
        // This key matches the first two segments that getNamespace returns.
        GeoprocessManager.registerPackageDescription(analisisPkg + "/" +
                                                     areaPkg, areaPkgDesc);
    }

    public IGeoprocessPanel getGeoprocessPanel() {
        // The cast throws ClassCastException if the active window is not a View.
        View vista =  (View) PluginServices.getMDIManager().getActiveWindow();
		FLayers layers = vista.getModel().getMapContext().getLayers();
        
        // pie del panel
        String pie = PluginServices.getText(this, "Area._Introduccion_de_datos");
        pie += ":";
        
        return new GeoProcessingAreaPanel(layers, pie);
    }

    public URL getImgDescription() {
        // The path has no leading "/", so it is resolved relative to this class's package, and
        // getResource returns null if the image is missing.
        return AreaGeoprocessPlugin.class.getResource(
                "resources/areadesc.png");
    }    
    
    
    public IGeoprocessController getGpController() {
        // The manager is a dialog, so the active window is still the view the panel was built on.
        AreaGeoprocessController loController = new AreaGeoprocessController();
        loController.setVista((View) PluginServices.getMDIManager().getActiveWindow());
        return loController;
    }

    public String getNamespace() {
        return analisisPkg + "/" + areaPkg + "/" + geoprocessName;
    }

    public String toString() {
        // This is the translated name, the same text as the last segment of getNamespace.
        return geoprocessName;
    }

}
