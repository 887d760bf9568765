/*
 * Plugs the clipping geoprocess into the geoprocess manager, supplying its input panel,
 * controller, description image and namespace. The static strings are resolved once at class load,
 * and the static block registers the description for the "Analisis/Overlay" package path that
 * getNamespace then extends with the process name.
 */
package mn.geoProcessing.corte;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.geoprocess.core.GeoprocessPluginAbstract;
import com.iver.cit.gvsig.geoprocess.core.IGeoprocessController;
import com.iver.cit.gvsig.geoprocess.core.IGeoprocessPlugin;
import com.iver.cit.gvsig.geoprocess.core.gui.GeoProcessingOverlayPanel2;
import com.iver.cit.gvsig.geoprocess.core.gui.IGeoprocessPanel;
import com.iver.cit.gvsig.geoprocess.manager.GeoprocessManager;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.net.URL;

public class CorteGeoprocessPlugin extends GeoprocessPluginAbstract implements
		IGeoprocessPlugin {

	private static String analisisPkg = PluginServices.getText(null, "Analisis");

	private static String overlayPkg = PluginServices.getText(null, "Overlay");

	private static String overlayPkgDesc = PluginServices.getText(null, "Corte_Desc");

	private static String geoprocessName = PluginServices.getText(null, "Corte");


	static {
		GeoprocessManager.registerPackageDescription(analisisPkg + "/"
				+ overlayPkg, overlayPkgDesc);
	}

	public IGeoprocessPanel getGeoprocessPanel() {
		// The active window must be a View, otherwise the cast throws ClassCastException.
		View v = (View) PluginServices.getMDIManager().getActiveWindow();
		FLayers layers = v.getModel().getMapContext().getLayers();
		String title = PluginServices.getText(this,
				"Recortar._Introduccion_de_datos")
				+ ":";
		// The panel lists the layers of that view's map context.
		return new GeoProcessingOverlayPanel2(layers, title);
	}

	public URL getImgDescription() {
		// Resolved relative to this class's package.
		return CorteGeoprocessPlugin.class
				.getResource("resources/cortedesc.png");
	}

	public IGeoprocessController getGpController() {
		return new CorteGeoprocessController();
	}

	public String getNamespace() {
		// Same prefix as the registered package description, so the process appears under that
		// package.
		return analisisPkg + "/" + overlayPkg + "/" + geoprocessName;
	}

	@Override
	public String toString() {
		return geoprocessName;
	}

}
