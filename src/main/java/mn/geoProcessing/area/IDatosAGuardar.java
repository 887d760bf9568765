package mn.geoProcessing.area;

import com.hardcode.gdbms.engine.values.Value;
import com.iver.cit.gvsig.fmap.core.IGeometry;

import java.util.HashMap;

/**
 * Esta interface contiene los metodos que deben ofrecer los objetos para
 * guardar los datos.
 */
interface IDatosAGuardar {

	/**
	 * Da de alta un campo del tipo apropiado, y deja el objeto preparado para
	 * guardar datos en el
	 *
	 * @param nombreCampo
	 * @throws Throwable
	 */
	public int crearSeleccionarCampo(String nombreCampo)
			throws Throwable;

	/**
	 * Se ocupa de guardar los datos para el nuevo campo
	 *
	 * @param esLaUltima
	 * @param geometria
	 * @param datos
	 * @param nombreAtributoOculto
	 * @param valoresAtributosOcultos
	 * @throws Throwable
	 */
	public void guardar(int esLaUltima, IGeometry geometria, Value[] datos,
			String nombreAtributoOculto, HashMap valoresAtributosOcultos)
			throws Throwable;

	/**
	 * Guarda los cambios realizados
	 *
	 * @throws Throwable
	 */
	public void guardarCapa() throws Throwable;

	/**
	 * Cancela los cambios realizados
	 *
	 * @throws Throwable
	 */
	public void cancelarCapa() throws Throwable;
}
