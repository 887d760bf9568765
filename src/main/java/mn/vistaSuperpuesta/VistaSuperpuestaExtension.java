/*
 * Menu action that is visible, and enabled, only while a View is the active window. execute builds
 * the overlay-view parameter panel, gives it that view through setDatos, and opens the panel as a
 * new window.
 */
package mn.vistaSuperpuesta;

import com.iver.andami.PluginServices;
import com.iver.andami.plugins.Extension;
import com.iver.cit.gvsig.project.documents.view.gui.View;

/**
 * Abre el diálogo de parámetros de la vista superpuesta sobre la vista activa.
 */
public class VistaSuperpuestaExtension extends Extension {

	public void initialize() {
	}

	public void execute(String actionCommand) {
		JPanelVistaSuperpuestaParametros loPanel = new JPanelVistaSuperpuestaParametros();
		// The panel receives the active view before it is added as a window.
		loPanel.setDatos((View) PluginServices.getMDIManager().getActiveWindow());
		PluginServices.getMDIManager().addWindow(loPanel);
	}

	public boolean isEnabled() {
		// Enabled exactly when visible.
		return isVisible();
	}

	public boolean isVisible() {
		return PluginServices.getMDIManager().getActiveWindow() instanceof View;
	}
}
