/*
 * Callback run on a VistaSimpleYComboGUI; ejecutar may throw any Throwable.
 */
package mn.multivista.documents.gui;

public interface IEjecutarSobreVista {
	
	void ejecutar(VistaSimpleYComboGUI vista) throws Throwable;
	
}
