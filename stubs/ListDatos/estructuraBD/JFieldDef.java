// Stand-in for the maker's library ListDatos: a typed field holding the current row's value as text.
package ListDatos.estructuraBD;

import ListDatos.ECampoError;

public class JFieldDef {
	/** Type codes: 0 text, 4 double; any other code holds text. */
	public static final int mclTipoCadena = 0, mclTipoNumeroDoble = 4;
	private final String msNombre;
	private final int mlTipo;
	private String msValor = "";

	public JFieldDef(String psNombre, int plTipo) {
		msNombre = psNombre;
		mlTipo = plTipo;
	}

	public String getNombre() {
		return msNombre;
	}

	public void setValue(String psValor) throws ECampoError {
		String ls = psValor == null ? "" : psValor.trim();
		if (mlTipo == mclTipoNumeroDoble && !ls.isEmpty()) {
			try {
				Double.parseDouble(ls);
			} catch (NumberFormatException e) {
				throw new ECampoError("El campo " + msNombre + " necesita un número: " + psValor);
			}
		}
		msValor = mlTipo == mclTipoNumeroDoble ? ls : (psValor == null ? "" : psValor);
	}

	public void setValue(double pdValor) throws ECampoError {
		setValue(Double.toString(pdValor));
	}

	public String getString() {
		return msValor;
	}

	public double getDouble() {
		return msValor.isEmpty() ? 0 : Double.parseDouble(msValor);
	}
}
