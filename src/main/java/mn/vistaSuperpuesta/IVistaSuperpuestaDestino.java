package mn.vistaSuperpuesta;

import com.iver.cit.gvsig.fmap.MapControl;

import java.awt.Image;

/**
 * Objeto Destinatario objetivo para la captura y escritura de las imágenes.
 * 
 */
public interface IVistaSuperpuestaDestino {
    
    /**
     * Receives the target map, the parameters and the action that owns this destination before any
     * capture or painting.
     */
    public void setDatos(MapControl poMapaDestino,JVistaSuperpuestaParam poParam,JVistaSuperpuestaAccion poAccion);
    
    public void capturarImagenes() throws Exception;
    
    /**
     * Draws img from the source rectangle into the destination rectangle, each given as x, y,
     * width and height. The boolean says whether the source image has been captured.
     */
    public boolean pintar(Image img,int plXDestino,int plYDestino, int plWidthDestino, int plHeightDestino, int plXFuente, int plYFuente, int plWidthFuente, int plHeightFuente, boolean pbImagenesCargadas);

    /**
     * Called when the destination is closed, for example from the close button of JFormMagnify.
     */
    public void terminar();
}
