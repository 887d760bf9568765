/*
 * Connects a map control to the overlay painter. setDatos registers this object as viewport, layer
 * and mouse-motion listener, stores the parameters and builds a JVistaSuperpuestaPintor. Every
 * mouse move, drag, point or double click passes pixel coordinates to the painter through pintar.
 * Background colour, extent, projection, edition and visibility changes ask the painter to capture
 * its images again. terminado removes the listeners and stops the painter. setDatos must run
 * before any event arrives, because every handler uses the painter it creates.
 */
package mn.vistaSuperpuesta;

import com.iver.cit.gvsig.fmap.ColorEvent;
import com.iver.cit.gvsig.fmap.ExtentEvent;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.ProjectionEvent;
import com.iver.cit.gvsig.fmap.ViewPortListener;
import com.iver.cit.gvsig.fmap.layers.LayerEvent;
import com.iver.cit.gvsig.fmap.layers.LayerListener;
import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.PointEvent;
import com.iver.cit.gvsig.project.documents.view.IProjectView;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;

public class JVistaSuperpuestaAccion implements MouseMotionListener, ViewPortListener,
LayerListener {

	private final Image imgCursor = new ImageIcon (JVistaSuperpuestaAccion.class.getResource("/images/cursor.gif")).getImage();

	/**
	 * The hotspot (16,16) is the pixel inside the cursor image that marks the pointer position.
	 */
	private Cursor cur = Toolkit.getDefaultToolkit().createCustomCursor(imgCursor,new Point(16,16),"");

	private MapControl mapControl = null;

	private JVistaSuperpuestaPintor moPintor;
	private JVistaSuperpuestaParam moParam;

    public void setDatos(
    	MapControl mapControl, IProjectView poProyect, JVistaSuperpuestaParam poParam) {

    	this.mapControl = mapControl;
    	// Removing first means a repeated setDatos on the same control still leaves this object
    	// registered once per listener list.
    	borrarListeners();
    	mapControl.getViewPort().addViewPortListener(this);
    	mapControl.getMapContext().getLayers().addLayerListener(this);
    	mapControl.addMouseMotionListener(this);

    	moParam = poParam;
		// If the painter constructor throws, the error is only printed and moPintor keeps whatever
		// value it had before.
		try {
			moPintor = new JVistaSuperpuestaPintor(
					moParam, mapControl, this);
		} catch (Exception e) {
			e.printStackTrace();
		}


    }

	private void borrarListeners() {
    	mapControl.getViewPort().removeViewPortListener(this);
    	mapControl.getMapContext().getLayers().removeLayerListener(this);
    	mapControl.removeMouseMotionListener(this);
	}

	/**
	 * Called when the magnify window closes. It detaches from the map before telling the painter
	 * to finish.
	 */
	public void terminado() {
		borrarListeners();

    	moPintor.terminar();
	}

	public JVistaSuperpuestaParam getParam() {
		return moParam;
	}

	/**
	 * Always returns true.
	 */
	public boolean cancelDrawing() {
        return true;
    }

	public Cursor getCursor() {
		return cur;
    }

    /**
     * Paints synchronously on the thread that delivered the event. Coordinates are stored first
     * because pintar only draws after setCoordenadas has raised its flag.
     */
    private void pintar(int plX, int plY) {
    	moPintor.setCoordenadas(plX, plY);
    	moPintor.pintar();
    }


	public void mouseDragged( MouseEvent e) {
		pintar(e.getX(), e.getY());
	}

	public void mouseMoved(MouseEvent e) {
		pintar(e.getX(), e.getY());
	}


	public void point(PointEvent event) throws BehaviorException {
		pintar(event.getEvent().getX(), event.getEvent().getY());
	}

	public void pointDoubleClick(PointEvent event)
			throws BehaviorException {
		pintar(event.getEvent().getX(), event.getEvent().getY());
	}


	public void backColorChanged(ColorEvent e) {
		try {
			moPintor.capturarImagenes();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void extentChanged(ExtentEvent e) {
		try {
			moPintor.capturarImagenes();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void projectionChanged(ProjectionEvent e) {
		try {
			moPintor.capturarImagenes();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Activation changes do not trigger a new capture.
	 */
	public void activationChanged(LayerEvent e) {

	}

	public void editionChanged(LayerEvent e) {
		try {
			moPintor.capturarImagenes();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Name changes do not trigger a new capture.
	 */
	public void nameChanged(LayerEvent e) {

	}

	public void visibilityChanged(LayerEvent e) {
		try {
			moPintor.capturarImagenes();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
