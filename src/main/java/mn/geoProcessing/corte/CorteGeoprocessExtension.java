package mn.geoProcessing.corte;

import com.iver.andami.plugins.Extension;
import com.iver.utiles.extensionPoints.ExtensionPoints;
import com.iver.utiles.extensionPoints.ExtensionPointsSingleton;

/**
 * Registers the clip geoprocess with the geoprocess manager; it has no menu entry of its own.
 */
public class CorteGeoprocessExtension extends Extension {

    public void initialize() {
        ExtensionPoints extensionPoints = ExtensionPointsSingleton.getInstance();
        // The geoprocess manager finds the plug-in class under the key Corte.
        extensionPoints.add("GeoprocessManager", "Corte",
                            CorteGeoprocessPlugin.class);
    }

    public void execute(String actionCommand) {
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        // Hidden; registration in initialize is its only work.
        return false;
    }
}
