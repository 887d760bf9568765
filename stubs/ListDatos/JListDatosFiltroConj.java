// Stand-in for the maker's library ListDatos: the conditions a JListDatos filters or searches its rows by.
package ListDatos;

import java.util.ArrayList;
import java.util.List;

public class JListDatosFiltroConj {
	public static final int mclUnionY = 0, mclUnionO = 1;
	public static final int mclIgual = 1, mclMayor = 2, mclMenor = 4;
	private final List<Object[]> moCondiciones = new ArrayList<>();

	/** plUnion joins it to the previous ones (0 and, 1 or); plComparacion: sum of 1 equal, 2 greater, 4 less (text order). */
	public void addCondicion(int plUnion, int plCampo, int plComparacion, String psValor) {
		moCondiciones.add(new Object[]{plUnion, plCampo, plComparacion, psValor});
	}

	public void Clear() {
		moCondiciones.clear();
	}

	boolean mbCumple(String[] pasFila) {
		boolean lbResult = true;
		for (int i = 0; i < moCondiciones.size(); i++) {
			Object[] lo = moCondiciones.get(i);
			int ll = Integer.signum(pasFila[(Integer) lo[1]].compareTo((String) lo[3]));
			boolean lb = ((Integer) lo[2] & (ll == 0 ? mclIgual : ll > 0 ? mclMayor : mclMenor)) != 0;
			lbResult = i == 0 ? lb : (Integer) lo[0] == mclUnionO ? lbResult || lb : lbResult && lb;
		}
		return lbResult;
	}
}
