/*
 * Contract for a layout frame holding decorators: it exposes itself as an IFFrame, its decorator
 * list, add and remove, and a combined properties dialog.
 */
package mn.Impresion;

import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.project.documents.layout.fframes.IFFrame;

import java.util.List;

public interface IDecoradorado 
{
	public IFFrame getFFrame();
	
	public void abrirPropiedadesConDecoradores(Layout layout);
	
	public void addDecorador(IDecorador poDecorador);
	public void deleteDecorador(IDecorador poDecorador);
	
	public List getListaDecoradores();
}
