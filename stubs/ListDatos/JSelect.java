// Stand-in for the maker's library ListDatos: a select statement on one table, built field by field.
package ListDatos;

public class JSelect {
	private final String msTabla;
	private final StringBuilder msCampos = new StringBuilder();

	public JSelect(String psTabla) {
		msTabla = psTabla;
	}

	public void addCampo(String psTabla, String psCampo) {
		msCampos.append(msCampos.length() == 0 ? "" : ", ").append(psTabla).append('.').append(psCampo);
	}

	public String toString() {
		return "SELECT " + msCampos + " FROM " + msTabla;
	}
}
