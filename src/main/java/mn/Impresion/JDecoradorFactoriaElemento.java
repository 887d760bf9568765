package mn.Impresion;

/**
 * Entrada de la factoría: la clase de un decorador, la clase de marco a la que se aplica y su nombre.
 */
public class JDecoradorFactoriaElemento implements Cloneable
{
	private final String msClase;
	private final String msAsociado;
	private final String msNombre;

	public JDecoradorFactoriaElemento(String psClase, String psAsociado, String psNombre)
	{
		msClase = psClase;
		msAsociado = psAsociado;
		msNombre = psNombre;
	}

	public String getAsociado()
	{
		return msAsociado;
	}

	public String getNombre()
	{
		return msNombre;
	}

	/**
	 * Crea una instancia nueva del decorador de esta entrada.
	 */
	public IDecorador crearDecorador() throws Exception
	{
		// Each call builds a new decorator through the no-argument constructor, so frames never
		// share one; a missing class or constructor surfaces as the exception.
		return (IDecorador) Class.forName(msClase).getDeclaredConstructor().newInstance();
	}

	public Object clone()
	{
		return new JDecoradorFactoriaElemento(msClase, msAsociado, msNombre);
	}

	/**
	 * The combo of available decorators shows entries by this text.
	 */
	public String toString()
	{
		return msNombre;
	}
}
