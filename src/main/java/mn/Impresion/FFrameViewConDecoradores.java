/*
 * Extends a layout view frame with an ordered list of decorators that are painted over the map,
 * both on screen and when printing. draw and print each run the parent first and then the
 * decorators in list order. Cloning copies the frame state and re-adds the same decorator objects.
 * The properties panel is opened with this frame as its target.
 */
package mn.Impresion;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.gui.layout.fframes.FFrameView;
import com.iver.cit.gvsig.project.documents.layout.fframes.IFFrame;
import com.iver.cit.gvsig.project.documents.layout.fframes.IFFrameViewDependence;
import com.iver.cit.gvsig.project.documents.layout.fframes.gui.dialogs.FFrameViewDialog;
import com.iver.utiles.XMLEntity;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import mn.Impresion.gui.JPanelConDecoradores;

public class FFrameViewConDecoradores extends FFrameView implements IDecoradorado 
{
	/**
	 * Insertion order is drawing order; getListaDecoradores returns this same list, so changes
	 * made through it affect the frame.
	 */
	protected List moListaDecoradores = new ArrayList();
    /**
     * Crea un FFrame copia de el mismo.
     * @return FFrame
     */
    public IFFrame cloneFFrame(Layout layout) {
		FFrameViewConDecoradores frame = new FFrameViewConDecoradores(); 
		frame.setLevel(getLevel());
		frame.setNum(num);
		frame.setName(getName());
		frame.setBoundBox(getBoundBox());
		frame.setTag(getTag());

		frame.m_Mode = m_Mode;
		frame.m_typeScale = m_typeScale;
		frame.m_extension = m_extension;
		frame.m_quality = m_quality;
		frame.m_viewing = m_viewing;
		frame.m_bLinked = m_bLinked;
		frame.m_mapUnits = m_mapUnits;
		frame.setRotation(getRotation());
		frame.m_Scale = m_Scale;
		frame.view = getView();
		frame.m_fmap = getMapContext();
		// getSelected returns an int, so any nonzero value counts as selected.
		frame.setSelected(getSelected() != 0);
		frame.setLayout(layout);
		
		if  (frame instanceof IFFrameViewDependence) {
			((IFFrameViewDependence)frame).initDependence(layout.getAllFFrames());
		}
		
		// The clone gets the same decorator instances, not copies, so changing one decorator
		// affects both frames.
		cloneActions(frame);
		for (int i = 0; i < moListaDecoradores.size(); i++)
		{
			frame.addDecorador((IDecorador)moListaDecoradores.get(i));
		}
		
		return frame;
	}	

    public void setXMLEntity03(XMLEntity xml, Layout layout) {

    	super.setXMLEntity03(xml, layout);
            
    }


    
	public void draw(Graphics2D g, AffineTransform at, Rectangle2D rv, BufferedImage imgBase) throws DriverException 
	{
		super.draw(g, at, rv, imgBase);
	
		drawDecoradores(g, at, rv, imgBase);		
	}

	private void drawDecoradores(Graphics2D g, AffineTransform at,  Rectangle2D rv, BufferedImage imgBase) throws DriverException
	{
		for (int i = 0; i < moListaDecoradores.size(); i++)
		{
			IDecorador loDec = (IDecorador)moListaDecoradores.get(i);

			// Each decorator receives this frame, which gives it the frame's bounds and rotation.
			loDec.draw(this, g, at, rv, imgBase);
		}
	}	

	public void addDecorador(IDecorador poDecorador)
	{
		moListaDecoradores.add(poDecorador);		
	}
	

	public void deleteDecorador(IDecorador poDecorador)
	{
		moListaDecoradores.remove(poDecorador);		
	}

	
	/**
	 * Printing runs the parent's print and then draws the decorators over it, as on screen.
	 */
	public void print(Graphics2D g, AffineTransform at) throws DriverException {
		super.print(g, at);
		// No base image exists while printing, so null is passed, and the frame's bounding box
		// under at is passed as the visible rectangle.
		drawDecoradores(g, at, getBoundingBox(at), null);
	}


	public IFFrame getFFrame() {
		return this;
	}


	public void abrirPropiedadesConDecoradores(Layout layout)
	{
		FFrameViewDialog loFrame = new FFrameViewDialog(layout, this);
		// The panel gets both the standard view dialog and this frame, and is shown at once.
		JPanelConDecoradores loProp = new JPanelConDecoradores(layout, loFrame, this);
		
		loProp.setVisible(true);
	}


	public List getListaDecoradores()
	{
		return moListaDecoradores;
	}
    
}
