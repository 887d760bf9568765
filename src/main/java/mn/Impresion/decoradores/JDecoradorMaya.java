/*
 * Decorator that outlines a view frame with a one-pixel black rectangle inside the frame's bounds,
 * following its rotation. Drawing rotates around the frame centre, clips to the frame, draws, then
 * restores the clip and undoes the rotation. Its properties form is always built on the Swing
 * event thread.
 */
package mn.Impresion.decoradores;

import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.gui.layout.fframes.FFrameView;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import mn.Impresion.IDecorador;
import mn.Impresion.IDecoradorado;
import mn.Impresion.decoradores.gui.JFormDecoradorMaya;

public class JDecoradorMaya implements IDecorador 
{
	public JDecoradorMaya ()
	{
		
	}
	
	
	
	
	public void draw(IDecoradorado poDecorado, Graphics2D g, AffineTransform at, Rectangle2D rv, BufferedImage imgBase) throws DriverException 
	{
		Rectangle2D.Double r = poDecorado.getFFrame().getBoundingBox(at);

		// Rotates by the frame's angle in degrees about its bounding-box centre; the same pivot is
		// used below for the inverse rotation.
		if (poDecorado.getFFrame().getRotation() != 0) 
        {
            g.rotate(Math.toRadians(poDecorado.getFFrame().getRotation()), 
                    r.x + (r.width / 2), 
                    r.y + (r.height / 2));
        }

		// Solo se dibuja si el marco intersecta con el rectángulo visible y la vista tiene mapa
        if (poDecorado.getFFrame().intersects(rv, r) &&
		        ((FFrameView) poDecorado.getFFrame()).getMapContext()!= null) {

		    // Aseguramos que el dibujo quede dentro del marco
		    Rectangle rclip = g.getClipBounds();
		
		    g.setColor(Color.black);
		    g.clipRect((int)r.getMinX(), (int)r.getMinY(), (int)r.getWidth(), (int)r.getHeight());
		
		try {
		    // drawRect spans width plus one pixels, hence the minus one: x 10 with width 100 gives
		    // edges at 10 and 109, both inside the clip.
		    g.drawRect((int)r.getMinX(), (int)r.getMinY(), (int)r.width-1, (int)r.height-1);
		}catch (Exception e) {
		    NotificationManager.addError(e.getMessage(),e);
		}
		    g.setClip(rclip.x, rclip.y, rclip.width, rclip.height);
		
		}
		if (poDecorado.getFFrame().getRotation() != 0) 
        {
            g.rotate(Math.toRadians(-poDecorado.getFFrame().getRotation()),
                    r.x + (r.width / 2), 
                    r.y + (r.height / 2));
        }

		
		
	}




	public String getNombre()
	{
		return "Maya";
	}




	public void abrirPropiedades(final IDecoradorado poDecorado, final Layout poLayout) throws Exception
	{
		// Off the event thread, invokeAndWait builds the form there and blocks until run returns;
		// its checked exceptions explain the throws clause.
		if (SwingUtilities.isEventDispatchThread())
		{
			JFormDecoradorMaya loMaya = new JFormDecoradorMaya(new Frame(), true);
			loMaya.setDatos(poDecorado, poLayout);
		}
		else
		{
			SwingUtilities.invokeAndWait(new Runnable(){
				public void run()
				{
					JFormDecoradorMaya loMaya = new JFormDecoradorMaya(new Frame(), true);
					loMaya.setDatos(poDecorado, poLayout);
				}
			}
			);
		}
	}
	

}
