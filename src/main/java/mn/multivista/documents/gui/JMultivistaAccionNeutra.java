package mn.multivista.documents.gui;

import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.PointEvent;
import com.iver.cit.gvsig.fmap.tools.Events.RectangleEvent;
import com.iver.cit.gvsig.fmap.tools.Listeners.PointListener;
import com.iver.cit.gvsig.fmap.tools.Listeners.RectangleListener;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

import mn.multivista.documents.MultiVistaDocument;

/**
 * Herramienta neutra de la multivista: solo activa la vista sobre la que se pulsa
 * 
 */
public class JMultivistaAccionNeutra implements PointListener,
		RectangleListener {

	private final Image img = new ImageIcon(MultiVistaDocument.class
			.getClassLoader().getResource("images/Select1.png")).getImage();

	private MapControl mapControl = null;

	private MultiVistaGUI moPadre;

	private VistaSimpleYComboGUI moVista;

	/**
	 * @param mapControl
	 *            El mapControl padre
	 */
	public JMultivistaAccionNeutra(MapControl mapControl) {
		super();
		this.mapControl = mapControl;
	}

	/**
	 * Es necesario llamar a este método para que la clase sepa con que vista esta trabajando
	 * 
	 * @param poPadre
	 *            La multivista donde esta SimpleVistaGUI
	 * @param poVista
	 *            La vista que se esta modificando
	 */
	public void setDatos(MultiVistaGUI poPadre, VistaSimpleYComboGUI poVista) {
		moPadre = poPadre;
		moVista = poVista;
	}

	/**
	 * setDatos must be called before any mouse event. Otherwise moPadre is null here and the call
	 * throws NullPointerException.
	 */
	private void llamarListener() {
		moPadre.setVistaActivada(moVista);
	}

	public void rectangle(RectangleEvent event) throws BehaviorException {

		// Point, double-click and rectangle events all do the same thing: activate this view and
		// drop the cached layer images.
		this.llamarListener();

		// Drops the layers' cached images so the next paint draws them again.
		mapControl.getMapContext().clearAllCachingImageDrawnLayers();
	}

	public void point(PointEvent event) throws BehaviorException {

		this.llamarListener();

		mapControl.getMapContext().clearAllCachingImageDrawnLayers();
	}

	public void pointDoubleClick(PointEvent pointEvent)
			throws BehaviorException {

		this.llamarListener();

		mapControl.getMapContext().clearAllCachingImageDrawnLayers();
	}

	/**
	 * @see com.iver.cit.gvsig.fmap.tools.Listeners.ListenerInterface#cancelDrawing()
	 */
	public boolean cancelDrawing() {
		// Drawing with this tool can always be cancelled.
		return true;
	}

	/**
	 * @see com.iver.cit.gvsig.fmap.tools.Listeners.ListenerInterface#getCursor()
	 */
	public Cursor getCursor() {
		return Cursor.getDefaultCursor();
	}

	/**
	 * Creamos el cursor personalizado
	 * 
	 * @param image
	 * @param hotSpot
	 * @return
	 */
	public static Cursor createCursor(Image image, Point hotSpot) {

		// A null image gives the default cursor.
		if (image == null)
			return Cursor.getDefaultCursor();

		// AWT reports a best size of 0x0 when the platform does not support custom cursors. In
		// that case the default cursor is used.
		if (Toolkit.getDefaultToolkit().getBestCursorSize(32, 32).equals(
				new Dimension(0, 0)))
			return Cursor.getDefaultCursor();

		return Toolkit.getDefaultToolkit().createCustomCursor(image,
				hotSpot, "");

	}

}
