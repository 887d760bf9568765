// Stand-in for the maker's library ListDatos: error of a value that does not fit its field's type.
package ListDatos;

public class ECampoError extends Exception {
	public ECampoError(String psMensaje) {
		super(psMensaje);
	}
}
