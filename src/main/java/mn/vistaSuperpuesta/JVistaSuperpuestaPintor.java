/*
 * Coordinates the overlay. The constructor chooses a destination from the painter type:
 * mclPintorLupa gives the lens, and any other value gives the magnify window. It then hands that
 * destination the data and starts a first capture. capturarImagenes runs each capture on a new
 * thread, which lets the destination prepare and then renders the zoomed source image.
 * setCoordenadas records the mouse position. pintar, synchronized on this object, turns that
 * position into source and destination rectangles and passes them on together with the loaded
 * flag.
 */
package mn.vistaSuperpuesta;

import com.iver.cit.gvsig.fmap.MapControl;

import java.awt.Image;
import java.awt.geom.Rectangle2D;

public class JVistaSuperpuestaPintor {

	public static int mclPintorLupa = 0;

	public static int mclPintorMagnify = 1;

	private MapControl moMapControl;
	private JVistaSuperpuestaParam moParam;

	private int mlX, mlY;

	private boolean mbPintar = false;

	private boolean mbFinalizar = false;

	private boolean mbImagenesCargadas = false;

	private Image moImagenFuente;

	private Thread moThread;

	private IVistaSuperpuestaDestino moDestino;


	public JVistaSuperpuestaPintor(JVistaSuperpuestaParam poParam,
			MapControl poMapControl, JVistaSuperpuestaAccion poAccion) throws Exception {

		moParam = poParam;
		moMapControl = poMapControl;

		if (moParam.getTipoPintor() == mclPintorLupa) {
			moDestino = new JVistaSuperpuestaPintorLupa();
		} else {
			moDestino = new JVistaSuperpuestaPintorMagnify();
		}
		moDestino.setDatos(moMapControl, moParam, poAccion);

		capturarImagenes();
	}


	public void capturarImagenes() throws Exception {

		moThread = new Thread(new Runnable() {
			public void run() {
				try {
					capturarImagenesInterno();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		moThread.start();
	}

	/**
	 * The flag is cleared under this object's lock, so pintar, which holds the same lock, hands
	 * the destination a not-loaded state. The finally block marks images loaded even when the
	 * capture fails.
	 */
	private void capturarImagenesInterno() throws Exception {
		synchronized (this) {
			mbImagenesCargadas = false;
		}

		try {
			moDestino.capturarImagenes();
			capturarFuente();
		} finally {
			synchronized (this) {
				mbImagenesCargadas = true;
			}
		}

	}

	/**
	 * The source image is zoom times the control size and covers the current extent. For example,
	 * an 800×600 control at zoom 2 gives a 1600×1200 image, so control pixel x matches source
	 * pixel 2x.
	 */
	private void capturarFuente() throws Exception {
        Rectangle2D loRect = moMapControl.getMapContext().getViewPort().getExtent();
		moImagenFuente = moParam.getFuente().getImage(
				moMapControl.getWidth() * moParam.getZoom(),
				moMapControl.getHeight() * moParam.getZoom(),
				loRect);
	}

	public synchronized void setCoordenadas(int plX, int plY) {
		mlX = plX;
		mlY = plY;
		mbPintar = true;
		notifyAll();
	}

	public synchronized void terminar() {
		mbFinalizar = true;
		moDestino.terminar();
		notifyAll();
	}

	/**
	 * Returns false when no new coordinates arrived since the last paint; otherwise it returns the
	 * destination's result.
	 */
	public synchronized boolean pintar() {
		if (mbPintar) {
			mbPintar = false;


			// Centres the source rectangle on the mouse scaled by zoom. Example: mouse (300,200),
			// zoom 2 and a 100×100 lens give a source origin of (550,350).
			int lFuenteX = (mlX * moParam.getZoom() - (moParam.getWidth() / 2));
			int lFuenteY = (mlY * moParam.getZoom() - (moParam.getHeight() / 2));
			int lFuenteWidth = moParam.getWidth();
			int lFuenteHeight = moParam.getHeight();
			// Negative origins are clamped to 0 without changing the size, so near the left or top
			// edge the rectangle shifts instead of shrinking. Example: mouse x 10 at zoom 2 gives
			// 20−50 = −30, which becomes 0.
			if (lFuenteX < 0) {
				lFuenteX = 0;
			}
			if (lFuenteY < 0) {
				lFuenteY = 0;
			}
			// Past the right or bottom edge, the origin is pulled back to the edge and the size
			// reduced by the overshoot.
			if (lFuenteX > moMapControl.getWidth() * moParam.getZoom()) {
				lFuenteWidth = lFuenteWidth - (lFuenteX - (moMapControl.getWidth() * moParam.getZoom()));
				lFuenteX = moMapControl.getWidth() * moParam.getZoom();
			}
			if (lFuenteY > moMapControl.getHeight() * moParam.getZoom()) {
				lFuenteHeight = lFuenteHeight - (lFuenteY - (moMapControl.getHeight() * moParam.getZoom()));
				lFuenteY = moMapControl.getHeight() * moParam.getZoom();
			}

			// The destination is centred on the mouse at control scale. With the example above it
			// starts at (250,150).
			int lDestinoX = (mlX - (moParam.getWidth() / 2));
			int lDestinoY = (mlY - (moParam.getHeight() / 2));
			int lDestinoWidth = moParam.getWidth();
			int lDestinoHeight = moParam.getHeight();
			
			if (lDestinoX < 0) {
				lDestinoX = 0;
			}
			if (lDestinoY < 0) {
				lDestinoY = 0;
			}
			if (lDestinoX > moMapControl.getWidth()) {
				lDestinoWidth = lDestinoWidth - (lDestinoX - moMapControl.getWidth());
				lDestinoX = moMapControl.getWidth();
			}
			if (lDestinoY > moMapControl.getHeight()) {
				lDestinoHeight = lDestinoHeight - (lDestinoY - moMapControl.getHeight());
				lDestinoY = moMapControl.getHeight();
			}

			return moDestino.pintar(
					moImagenFuente,
					lDestinoX, lDestinoY, lDestinoWidth, lDestinoHeight,
					lFuenteX, lFuenteY, lFuenteWidth, lFuenteHeight,
					mbImagenesCargadas);
		}
		
		return false;
	}
}
