/*
 * Contract for an add-on painted over a decorated frame, given the frame and current transform; it
 * also opens its own settings and reports a display name.
 */
package mn.Impresion;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.gui.layout.Layout;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public interface IDecorador 
{
	public void draw(IDecoradorado poFrame, Graphics2D g, AffineTransform at, Rectangle2D rv, BufferedImage imgBase) throws DriverException; 
	
	public void abrirPropiedades(IDecoradorado poDecorado, Layout poLayout) throws Exception;
	
	public String getNombre();

	
}
