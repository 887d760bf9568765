package mn.multivista.documents;

import com.iver.andami.plugins.Extension;

/**
 * Registra el documento MultiVista en el proyecto al arrancar; no tiene entradas de menú.
 */
public class MultiVistaExtension extends Extension {

	public void initialize() {
		// Registration happens here; the extension is never enabled or shown.
		MultiVistaDocumentFactory.register();
	}

	public void execute(String actionCommand) {
	}

	public boolean isEnabled() {
		return false;
	}

	public boolean isVisible() {
		return false;
	}
}
