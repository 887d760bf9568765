// Stand-in for the maker's library ListDatos: a row of text columns; keys join columns with mcsSeparacion1.
package ListDatos;

public class JFilaDatosDefecto {
	public static final String mcsSeparacion1 = "|";
	private final String[] masCampos;

	public JFilaDatosDefecto(String... pasCampos) {
		masCampos = pasCampos;
	}

	public String msCampo(int plCampo) {
		return masCampos[plCampo];
	}

	public String toString() {
		return masCampos[0];
	}
}
