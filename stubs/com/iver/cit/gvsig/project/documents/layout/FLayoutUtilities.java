// Stand-in for the host application's layout utilities: grid snapping and screen-to-sheet conversion.
package com.iver.cit.gvsig.project.documents.layout;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;

public class FLayoutUtilities {
    /** Moves the screen rectangle's corners to the nearest grid point (grid steps in pixels, from the sheet origin). */
    public static void setRectGrid(Rectangle2D r, double distX, double distY, AffineTransform at) {
        double x0 = at.getTranslateX(), y0 = at.getTranslateY();
        double x1 = snap(r.getMinX(), x0, distX), y1 = snap(r.getMinY(), y0, distY);
        r.setRect(x1, y1, snap(r.getMaxX(), x0, distX) - x1, snap(r.getMaxY(), y0, distY) - y1);
    }

    private static double snap(double v, double origin, double step) {
        return origin + Math.round((v - origin) / step) * step;
    }

    /** Screen rectangle to sheet units (cm) through the inverse of the layout's transform. */
    public static Rectangle2D.Double toSheetRect(Rectangle2D r, AffineTransform at) {
        try {
            Rectangle2D b = at.createInverse().createTransformedShape(r).getBounds2D();
            return new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        } catch (NoninvertibleTransformException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
