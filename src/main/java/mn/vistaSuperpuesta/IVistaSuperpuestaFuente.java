/*
 * Supplies, under a name, an image of a given pixel size covering a given map area.
 */
package mn.vistaSuperpuesta;

import java.awt.Image;
import java.awt.geom.Rectangle2D;

/**
 * Interfaz para consultar una imagen.
 */
public interface IVistaSuperpuestaFuente {

    public String getNombre();

    public Image getImage(int width, int height, Rectangle2D area);
}
