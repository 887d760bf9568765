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
     * Draws img from the source rectangle into the destination rectangle, each given as left,
     * right, bottom and top. The boolean says whether the destination is drawn transparent.
     */
    public boolean pintar(Image img,int psLeftDestino,int psRightDestino, int psBottomDestino, int psTopDestino, int psLeftSource, int psRightSource, int psBottomSource, int psTopSource, boolean pbBrDestinoTransparente);

    /**
     * Called when the destination is closed, for example from the close button of JFormMagnify.
     */
    public void terminar();
}
