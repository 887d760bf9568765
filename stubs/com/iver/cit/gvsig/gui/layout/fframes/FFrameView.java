// Stand-in for the host application's view frame: draws its project view's map into its box on the layout.
package com.iver.cit.gvsig.gui.layout.fframes;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.fmap.ViewPort;
import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.project.documents.layout.fframes.IFFrame;
import com.iver.cit.gvsig.project.documents.layout.fframes.IFFrameLayoutDependence;
import com.iver.cit.gvsig.project.documents.layout.fframes.IFFrameViewDependence;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.utiles.XMLEntity;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class FFrameView implements IFFrame, IFFrameViewDependence, IFFrameLayoutDependence {
    protected int num, m_Mode, m_typeScale, m_extension, m_quality, m_viewing, m_mapUnits;
    protected boolean m_bLinked = true; // linked: the frame shows its view's current extent
    protected double m_Scale;
    protected ProjectView view;
    protected MapContext m_fmap;
    private Layout layout;
    private Rectangle2D.Double box = new Rectangle2D.Double(); // in sheet units (cm)
    private double rotation;
    private int level;
    private boolean selected;
    private String name = "", tag;

    public void setView(ProjectView v) {
        view = v;
        m_fmap = v.getMapContext().cloneToDraw();
    }

    public ProjectView getView() { return view; }

    public MapContext getMapContext() { return m_fmap; }

    public void setLayout(Layout l) { layout = l; }

    /** A view frame rests on its view only: it takes the view's map when it has none yet. */
    public void initDependence(IFFrame[] fframes) {
        if (m_fmap == null && view != null) m_fmap = view.getMapContext().cloneToDraw();
    }

    /** The stand-in's frames carry no actions, so a clone has none to take over. */
    protected void cloneActions(IFFrame frame) {}

    /** The stand-in keeps no old-format settings; the frame only joins the layout. */
    public void setXMLEntity03(XMLEntity xml, Layout l) { setLayout(l); }

    public void setNum(int n) { num = n; }
    public void setLevel(int l) { level = l; }
    public int getLevel() { return level; }
    public void setName(String n) { name = n; }
    public String getName() { return name; }
    public void setTag(String t) { tag = t; }
    public String getTag() { return tag; }
    public void setRotation(double r) { rotation = r; }
    public double getRotation() { return rotation; }
    public void setSelected(boolean b) { selected = b; }
    public int getSelected() { return selected ? 1 : 0; }
    public void setBoundBox(Rectangle2D r) { box = new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight()); }
    public Rectangle2D.Double getBoundBox() { return (Rectangle2D.Double) box.clone(); }

    public Rectangle2D.Double getBoundingBox(AffineTransform at) {
        Rectangle2D r = at.createTransformedShape(box).getBounds2D();
        return new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public boolean intersects(Rectangle2D rv, Rectangle2D r) { return rv.intersects(r); }

    public void draw(Graphics2D g, AffineTransform at, Rectangle2D rv, BufferedImage imgBase) throws DriverException {
        dibujarMapa(g, at, rv);
    }

    /** The map in the frame's box; draw and print both use it, so a subclass's draw is not part of print. */
    private void dibujarMapa(Graphics2D g, AffineTransform at, Rectangle2D rv) throws DriverException {
        Rectangle2D.Double r = getBoundingBox(at);
        int w = (int) r.width, h = (int) r.height;
        if (!intersects(rv, r) || w <= 0 || h <= 0) return;
        AffineTransform old = g.getTransform();
        g.rotate(Math.toRadians(rotation), r.getCenterX(), r.getCenterY());
        if (m_fmap == null) {
            g.setColor(Color.gray); // no view chosen yet
            g.draw(r);
        } else {
            ViewPort vp = m_fmap.getViewPort();
            vp.setImageSize(new Dimension(w, h));
            if (m_bLinked && view != null) vp.setExtent(view.getMapContext().getViewPort().getExtent());
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D ig = img.createGraphics();
            m_Scale = m_fmap.getScaleView();
            m_fmap.draw(img, ig, m_Scale);
            ig.dispose();
            g.drawImage(img, (int) r.x, (int) r.y, null);
        }
        g.setTransform(old);
    }

    public void print(Graphics2D g, AffineTransform at) throws DriverException { dibujarMapa(g, at, getBoundingBox(at)); }
}
