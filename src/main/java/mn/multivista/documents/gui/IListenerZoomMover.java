package mn.multivista.documents.gui;

/**
 * Notified after a move or zoom has redrawn a VistaSimpleGUI.
 */
public interface IListenerZoomMover {

	/**
	 * Debe ser llamado por el listener de movimiento de mapa cuando la vista se haya visualizado modificada
	 */
	void zoomMover(VistaSimpleGUI vista);
}
