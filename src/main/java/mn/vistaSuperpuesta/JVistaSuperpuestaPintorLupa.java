/*
 * Draws the lens directly on the map control through a back buffer the size of the control.
 * capturarImagenes builds the alpha composite from the transparency setting and allocates the
 * buffer. pintar repaints the map into the buffer, blends the zoomed source area over the
 * destination rectangle and frames it in black. It then copies to the screen only the area
 * spanning this rectangle and the previous one, which erases the old lens. terminar repaints the
 * whole map once and drops the buffer.
 */
package mn.vistaSuperpuesta;

import com.iver.cit.gvsig.fmap.MapControl;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

class JVistaSuperpuestaPintorLupa implements IVistaSuperpuestaDestino {
	private MapControl moMapControl;
	private JVistaSuperpuestaParam moParam;

	private BufferedImage moImagenDoubleBuffered;

	/**
	 * The previous destination rectangle, used to erase the old lens. It is −1 before the first
	 * paint.
	 */
	private int mlXAux = -1;
	private int mlYAux = -1;
	private int mlWidthAux;
	private int mlHeightAux;
	
	/**
	 * This flag is false while the buffer is being rebuilt; pintar then draws nothing but still
	 * returns true.
	 */
	private boolean mbCargado = false;
	
	private AlphaComposite moTransparencia;


	public void setDatos(MapControl poMapControl, JVistaSuperpuestaParam poParam,
			JVistaSuperpuestaAccion poAccion) {
		
		moMapControl = poMapControl;
		moParam = poParam;
	}
	
	private AlphaComposite creaComposite(float alfa) {
		return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alfa);
	}

	public void capturarImagenes() throws Exception {
		mbCargado = false;

		// Example: transparency 30 gives alpha 0.7 with SRC_OVER blending.
		moTransparencia = creaComposite((float)((100.0 - moParam.getTransparencia()) / 100.0));

		moImagenDoubleBuffered = new BufferedImage(
				moMapControl.getWidth(),
				moMapControl.getHeight(), 
				BufferedImage.TYPE_INT_ARGB);

		mbCargado = true;
	}

	
	
	public synchronized boolean pintar(
			Image poImagenFuente,
			int plXDestino, int plYDestino, int plWidthDestino, int plHeightDestino, 
			int plXFuente, int plYFuente, int plWidthFuente, int plHeightFuente, 
			boolean pbImagenesCargadas) {

		if (mbCargado) {
        	Graphics2D loG = (Graphics2D) moImagenDoubleBuffered.getGraphics();
        	// Repainting the map on every call wipes the previous lens from the buffer before the
        	// new one is drawn.
        	moMapControl.paint(loG);
			if (pbImagenesCargadas) {
	        	Composite compOriginal = loG.getComposite();
	        	try {
		        	loG.setComposite(moTransparencia);
		        	// The source and destination sizes both come from the parameter width and
		        	// height, so there is no scaling here. The magnification comes from the source
		        	// image being rendered at zoom times the resolution. Transparent source pixels
		        	// are drawn as white.
		        	loG.drawImage(poImagenFuente, 
		        			plXDestino, plYDestino, 
		        			plXDestino + (plWidthDestino), plYDestino + (plHeightDestino),
		        			plXFuente, plYFuente, 
		        			plXFuente + (plWidthFuente), plYFuente + (plHeightFuente),
		        			Color.white, null);
	        	} finally {
		        	// The composite is restored so that the frame and text are drawn opaque.
		        	loG.setComposite(compOriginal);	        		
	        	}
			}
			loG.setColor(Color.black);
			loG.drawRect(plXDestino, plYDestino, plWidthDestino - 1, plHeightDestino - 1);

			if (!pbImagenesCargadas) {
				// The text's vertical offset uses half the width, measured from the rectangle's
				// top.
				loG.drawString("cargando...", plXDestino, plYDestino + (plWidthDestino / 2));
			}

        	// The copy rectangle spans the new and old lens positions, built with the min and max
        	// below.
        	Graphics loGMapa = moMapControl.getGraphics();
        	loGMapa.drawImage(
        			moImagenDoubleBuffered, 
        			min(plXDestino, mlXAux), min(plYDestino, mlYAux), 
        			max(plXDestino + (plWidthDestino), mlXAux + (mlWidthAux)), 
        			max(plYDestino + (plHeightDestino), mlYAux + (mlHeightAux)), 
        			min(plXDestino, mlXAux), min(plYDestino, mlYAux), 
        			max(plXDestino + (plWidthDestino), mlXAux + (mlWidthAux)), 
        			max(plYDestino + (plHeightDestino), mlYAux + (mlHeightAux)), 
        			Color.white, null);
        	loGMapa.dispose();
        	loG.dispose();
        	
        	mlXAux = plXDestino;
        	mlYAux = plYDestino;
        	mlWidthAux = plWidthDestino;
        	mlHeightAux = plHeightDestino;
		}
		
		return true;
	}

	
	/**
	 * A zero argument counts as absent, so the other value is returned. Any result under 50 snaps
	 * to 0. Examples: min(120,80) = 80, min(0,80) = 80, min(30,80) = 0.
	 */
	private int min(int plX1, int plX2) {
		int lResult = 0;
		if (plX1 == 0) {
			lResult = plX2;
		} else if (plX2 == 0) {
			lResult = plX1;
		} else {
			if (plX1 > plX2) {
				lResult = plX2;
			} else {
				lResult = plX1;
			}
		}
		if (lResult < 50) {
			lResult = 0;
		}
		return lResult;
	}

	/**
	 * Same zero and under-50 rules as min. Examples: max(140,180) = 180, max(0,30) = 0.
	 */
	private int max(int plX1, int plX2) {
		int lResult = 0;
		if (plX1 == 0) {
			lResult = plX2;
		} else if (plX2 == 0) {
			lResult = plX1;
		} else {
			if (plX1 < plX2) {
				lResult = plX2;
			} else {
				lResult = plX1;
			}
		}
		if (lResult < 50) {
			lResult = 0;
		}
		return lResult;
	}
	
	/**
	 * Repaints the map into the buffer and copies all of it to the screen, which removes the lens.
	 */
	public void terminar() {
		if (moImagenDoubleBuffered != null) {
			Graphics2D loG = (Graphics2D) moImagenDoubleBuffered.getGraphics();
			moMapControl.paint(loG);
			moMapControl.getGraphics().drawImage(
					moImagenDoubleBuffered, 0, 0, Color.white, null);
		}
		
		moImagenDoubleBuffered = null;
	}
}
