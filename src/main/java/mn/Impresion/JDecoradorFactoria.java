/*
 * Static registry linking decorator classes to the frame class they decorate; getListaDecoradores
 * returns, in a new list, clones of the entries whose associated component equals the given name,
 * or an empty list.
 */
package mn.Impresion;

import java.util.ArrayList;
import java.util.List;

public class JDecoradorFactoria 
{
	private JDecoradorFactoria () 
	{
		
	} 

	private static final List moListaDecoradores = new ArrayList(); 
	
	/**
	 * A single entry is registered, linking JDecoradorMaya to FFrameViewConDecoradores under the
	 * label Maya.
	 */
	static
	{		
		moListaDecoradores.add(new JDecoradorFactoriaElemento ("mn.Impresion.decoradores.JDecoradorMaya", "mn.Impresion.FFrameViewConDecoradores", "Maya"));
	}
	
	
	public static List getListaDecoradores(String psComponente)
	{
		List loResult = new ArrayList();
		
		for (int i = 0; i < moListaDecoradores.size(); i++)
		{
			JDecoradorFactoriaElemento loElem = (JDecoradorFactoriaElemento)moListaDecoradores.get(i);
			if (loElem.getAsociado().equals(psComponente))
				loResult.add(loElem.clone());
		}
		
		return loResult;
	}
	
}
