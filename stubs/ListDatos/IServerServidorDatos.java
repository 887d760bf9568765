// Stand-in for the maker's library ListDatos: a data server that loads a table's rows into its list.
package ListDatos;

public interface IServerServidorDatos {
	void recuperarDatos(JListDatos poList) throws Exception;
}
