// Stand-in for the host application's layout frame: a box on the sheet, drawn through the layout's transform.
package com.iver.cit.gvsig.project.documents.layout.fframes;

import com.iver.cit.gvsig.fmap.DriverException;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public interface IFFrame {
    void draw(Graphics2D g, AffineTransform at, Rectangle2D rv, BufferedImage imgBase) throws DriverException;
    Rectangle2D.Double getBoundingBox(AffineTransform at);
    boolean intersects(Rectangle2D rv, Rectangle2D r);
    double getRotation();
    void setSelected(boolean b);
    int getSelected();
}
