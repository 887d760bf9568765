// Stand-in for the maker's library ListDatos: a data server keeping each table in a delimited text file of a folder.
package ListDatos;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class JServerServidorDatosFichero implements IServerServidorDatos {
	private final String msCarpeta;
	private final char mcSeparador;
	private final boolean mbCabecera;

	/** Each table is the file psCarpeta/TABLE.txt (UTF-8), one row a line, columns split by pcSeparador;
	 * with pbCabecera the first line holds the field names. */
	public JServerServidorDatosFichero(String psCarpeta, char pcSeparador, boolean pbCabecera) {
		msCarpeta = psCarpeta;
		mcSeparador = pcSeparador;
		mbCabecera = pbCabecera;
	}

	private File getFichero(String psTabla) {
		return new File(msCarpeta, psTabla + ".txt");
	}

	/** A table with no file yet has no rows. */
	public void recuperarDatos(JListDatos poList) throws Exception {
		File loFichero = getFichero(poList.msTabla);
		if (loFichero.exists()) {
			List<String> loLineas = Files.readAllLines(loFichero.toPath(), StandardCharsets.UTF_8);
			for (int i = mbCabecera ? 1 : 0; i < loLineas.size(); i++) {
				if (!loLineas.get(i).isEmpty()) {
					poList.addFila(loLineas.get(i).split(Pattern.quote(String.valueOf(mcSeparador)), -1));
				}
			}
		}
	}

	/** Writes every row of the list (filtered or not) to its table's file. */
	public void guardar(JListDatos poList) throws Exception {
		List<String> loLineas = new ArrayList<>();
		String lsSep = String.valueOf(mcSeparador);
		if (mbCabecera) {
			List<String> loNombres = new ArrayList<>();
			poList.getFields().forEach(lo -> loNombres.add(lo.getNombre()));
			loLineas.add(String.join(lsSep, loNombres));
		}
		for (String[] las : poList.getTodas()) {
			if (String.join("", las).indexOf(mcSeparador) >= 0) {
				throw new Exception("Un valor contiene el separador " + mcSeparador + ": " + String.join(", ", las));
			}
			loLineas.add(String.join(lsSep, las));
		}
		File loFichero = getFichero(poList.msTabla);
		loFichero.getParentFile().mkdirs();
		Files.write(loFichero.toPath(), loLineas, StandardCharsets.UTF_8);
	}
}
