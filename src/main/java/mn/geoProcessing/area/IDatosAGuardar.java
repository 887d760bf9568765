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
	 * @param plIndex posición de la fila
	 * @param geometria
	 * @param datos
	 * @param psID identificador de la fila
	 * @param poValoresExtra valores de los campos nuevos, por índice de campo
	 * @throws Throwable
	 */
	public void guardar(int plIndex, IGeometry geometria, Value[] datos,
			String psID, HashMap poValoresExtra)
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
