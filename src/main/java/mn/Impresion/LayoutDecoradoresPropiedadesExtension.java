/*
 * Menu action that opens the decorator properties of each selected frame supporting decorators. It
 * is visible for any Layout window, but enabled only when the active window's class is exactly
 * Layout and at least one selected frame implements IDecoradorado.
 */
package mn.Impresion;

import com.iver.andami.PluginServices;
import com.iver.andami.plugins.Extension;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.project.documents.layout.fframes.IFFrame;

import org.apache.log4j.Logger;

/**
 * Extensión de menú que abre las propiedades con decoradores de los
 * FFrames seleccionados del layout.
 */
public class LayoutDecoradoresPropiedadesExtension extends Extension {
	private static Logger logger = Logger.getLogger(LayoutDecoradoresPropiedadesExtension.class.getName());
	private Layout layout = null;
	
	public void initialize() {

	}

	/**
	 * @see com.iver.andami.plugins.IExtension#execute(java.lang.String)
	 */				
	public void execute(String actionCommand) {

		layout = (Layout) PluginServices.getMDIManager().getActiveWindow();
		IFFrame[] selectedFrames = layout.getFFrameSelected();
		for (int i = 0; i < selectedFrames.length; i++) {
			IFFrame loFrame = selectedFrames[i];
			// Frames that are not IDecoradorado are skipped; each decorated frame opens its own
			// panel, in selection order.
			if (loFrame instanceof IDecoradorado)
			{
				((IDecoradorado)loFrame).abrirPropiedadesConDecoradores(layout);
			}
		}
		
	}

	/**
	 * @see com.iver.andami.plugins.IExtension#isEnabled()
	 */
	public boolean isEnabled() {
		IWindow f = PluginServices.getMDIManager().getActiveWindow();

		if (f == null) {
			return false;
		}

		// Exact class comparison, so for a Layout subclass isVisible shows the option while this
		// method keeps it disabled.
		if (f.getClass() == Layout.class) {
			// La opción se permite si al menos uno de los FFrames
			// seleccionados es de tipo IDecoradorado.
			layout = (Layout) f;
			IFFrame[] selectedFrames = layout.getFFrameSelected();
			int numFramesDecorables=0;
			if (selectedFrames == null)
				return false;
			
			for (int i = 0; i < selectedFrames.length; i++) {
				IFFrame loFrame = selectedFrames[i];
				if (IDecoradorado.class.isAssignableFrom(loFrame.getClass())) {
					numFramesDecorables++;
				} 
			}
			// A count of one or more enables the option; two plain frames plus one decorated frame
			// give a count of one.
			if (numFramesDecorables == 0)
				return false;
			else
				return true;
		} else
			return false;
	}

	/**
	 * @see com.iver.andami.plugins.IExtension#isVisible()
	 */
	public boolean isVisible() {
		IWindow f = PluginServices.getMDIManager().getActiveWindow();

		if (f == null) {
			return false;
		}

		if (f instanceof Layout) {
			return true;
		} else {
			return false;
		}
	}


}
