/*
 * Menu action that inserts a new decorated view frame into the active layout. It places the frame
 * on a fixed pixel square converted to sheet coordinates, opens the decorator properties panel,
 * then adds the frame to the layout. It is visible and enabled only while the active window is a
 * Layout.
 */
package mn.Impresion;

import com.iver.andami.PluginServices;
import com.iver.andami.plugins.Extension;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.project.documents.layout.FLayoutUtilities;

import java.awt.geom.Rectangle2D;

import org.apache.log4j.Logger;

/**
 * Extensión de menú para añadir al layout activo una vista con decoradores.
 */
public class LayoutDecoradoresFFrameExtension extends Extension {
	private static Logger logger = Logger.getLogger(LayoutDecoradoresFFrameExtension.class.getName());
	private Layout layout = null;

	public void initialize() {
	}

	/**
	 * @see com.iver.andami.plugins.IExtension#execute(java.lang.String)
	 */
	public void execute(String actionCommand) {
		// The cast depends on isEnabled having checked that the active window is a Layout.
		layout = (Layout) PluginServices.getMDIManager().getActiveWindow();
		boolean isadd = false;
		FFrameViewConDecoradores fframe = new FFrameViewConDecoradores();

		fframe.setLayout(layout);
		isadd = true;

		if (isadd) {
			Rectangle2D r = new Rectangle2D.Double();

			// Starting frame is a 100 by 100 pixel square with its top-left corner at pixel
			// 100,100.
			r.setRect(100, 100 ,100, 100);
			if (layout.isAdjustingToGrid())
			{
			    FLayoutUtilities.setRectGrid(r, layout.getAtributes().getUnitInPixelsX(),
			                      layout.getAtributes().getUnitInPixelsY(), layout.getAT());
			}

			// Converts the pixel rectangle, snapped to the grid if needed, into sheet units
			// through the layout's current transform.
			fframe.setBoundBox(FLayoutUtilities.toSheetRect(r, layout.getAT()));
			fframe.abrirPropiedadesConDecoradores(layout);
			// The frame is added only after its bounds are set and its properties panel has been
			// opened.
			layout.addFFrame(fframe, true, true);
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

		if (f instanceof Layout) {
			return true;
		} else {
			return false;
		}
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
