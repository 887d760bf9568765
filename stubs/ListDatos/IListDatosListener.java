// Stand-in for the maker's library ListDatos: hears changes of a JListDatos's rows.
package ListDatos;

public interface IListDatosListener {
	void cambioDatos(JListDatos poList);
}
