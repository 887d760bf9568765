package mn.multivista.documents.gui;

/**
 * Notified when a multiview tool has acted on a view.
 */
public interface IMultivistaListener {
	
	/**
	 * Debe ser llamado por la clase JMultiVistaXxx cuando ella interactue sobre la vista, es decir, 
	 * ella haya hecho algo sobre la vista
	 */
	void vistaCambiada(VistaSimpleYComboGUI vista);
}
