// Stand-in for the maker's library ListDatos: base of a table class, holding its rows in moList.
package ListDatos;

public class JSTabla implements IListDatosListener {
	public JListDatos moList;

	/** Replaces the rows of moList with every row its server holds for the table. */
	public void recuperarTodosNormalSinCache() throws Exception {
		moList.limpiar();
		moList.moServidor.recuperarDatos(moList);
		moList.filtrarNulo();
		moList.avisar();
	}

	/** The table keeps nothing derived from the rows, so there is nothing to refresh. */
	public void cambioDatos(JListDatos poList) {
	}
}
