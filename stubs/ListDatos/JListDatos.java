// Stand-in for the maker's library ListDatos: an in-memory table (rows of text, current row, filter, search).
package ListDatos;

import java.util.ArrayList;
import java.util.List;

import ListDatos.estructuraBD.JFieldDef;

public class JListDatos {
	final IServerServidorDatos moServidor;
	final String msTabla;
	private final List<JFieldDef> moFields = new ArrayList<>();
	private final List<String[]> moTodas = new ArrayList<>();
	private List<String[]> moFilas = moTodas;
	private final List<IListDatosListener> moListeners = new ArrayList<>();
	private final JListDatosFiltroConj moFiltro = new JListDatosFiltroConj();
	private int mlIndex = -1;
	private boolean mbNuevo;

	public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos,
			int[] palPrincipales, String[] pasCaption, int[] palTamanos) {
		moServidor = poServidor;
		msTabla = psTabla;
		for (int i = 0; i < pasNombres.length; i++) {
			moFields.add(new JFieldDef(pasNombres[i], palTipos[i]));
		}
	}

	public List<JFieldDef> getFields() {
		return moFields;
	}

	public int size() {
		return moFilas.size();
	}

	/** Makes row plIndex of the visible rows the current one and loads its values into the fields. */
	public void setIndex(int plIndex) {
		mlIndex = plIndex;
		mbNuevo = false;
		cargar(moFilas.get(plIndex));
	}

	public boolean moveFirst() {
		if (moFilas.isEmpty()) {
			mlIndex = -1;
			return false;
		}
		setIndex(0);
		return true;
	}

	/** Empties the fields for a new row, added by update. */
	public void addNew() {
		mbNuevo = true;
		cargar(new String[moFields.size()]);
	}

	/** Stores the fields into the new or current row; pbAvisar tells the listeners. */
	public void update(boolean pbAvisar) {
		String[] las = getValoresCampos();
		if (mbNuevo) {
			moTodas.add(las);
			if (moFilas != moTodas) {
				moFilas.add(las);
			}
			mlIndex = moFilas.indexOf(las);
			mbNuevo = false;
		} else {
			System.arraycopy(las, 0, moFilas.get(mlIndex), 0, las.length);
		}
		if (pbAvisar) {
			avisar();
		}
	}

	public void delete() {
		moTodas.remove(moFilas.remove(mlIndex));
		if (mlIndex >= moFilas.size()) {
			mlIndex = moFilas.size() - 1;
		}
		avisar();
	}

	public JListDatosFiltroConj getFiltro() {
		return moFiltro;
	}

	/** Leaves visible only the rows meeting the filter, and moves to the first one. */
	public void filtrar() {
		moFilas = new ArrayList<>();
		for (String[] las : moTodas) {
			if (moFiltro.mbCumple(las)) {
				moFilas.add(las);
			}
		}
		moveFirst();
	}

	public void filtrarNulo() {
		moFilas = moTodas;
		moveFirst();
	}

	/** Moves to the first visible row whose columns palCampos equal pasValores (plUnion 0: all, 1: any). */
	public boolean buscar(int plUnion, int[] palCampos, String[] pasValores) {
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		for (int i = 0; i < palCampos.length; i++) {
			loFiltro.addCondicion(plUnion, palCampos[i], JListDatosFiltroConj.mclIgual, pasValores[i]);
		}
		for (int i = 0; i < moFilas.size(); i++) {
			if (loFiltro.mbCumple(moFilas.get(i))) {
				setIndex(i);
				return true;
			}
		}
		return false;
	}

	public void addListener(IListDatosListener poListener) {
		moListeners.add(poListener);
	}

	void avisar() {
		for (IListDatosListener lo : moListeners) {
			lo.cambioDatos(this);
		}
	}

	void limpiar() {
		moTodas.clear();
		moFilas = moTodas;
		mlIndex = -1;
	}

	/** Adds a row read by a server, each value checked against its field's type. */
	void addFila(String[] pasFila) throws ECampoError {
		String[] las = new String[moFields.size()];
		for (int i = 0; i < las.length; i++) {
			moFields.get(i).setValue(i < pasFila.length ? pasFila[i] : "");
			las[i] = moFields.get(i).getString();
		}
		moTodas.add(las);
	}

	List<String[]> getTodas() {
		return moTodas;
	}

	private void cargar(String[] pasFila) {
		try {
			for (int i = 0; i < pasFila.length; i++) {
				moFields.get(i).setValue(pasFila[i]);
			}
		} catch (ECampoError e) {
			throw new IllegalStateException(e);
		}
	}

	private String[] getValoresCampos() {
		String[] las = new String[moFields.size()];
		for (int i = 0; i < las.length; i++) {
			las[i] = moFields.get(i).getString();
		}
		return las;
	}
}
