/*
 * Tests AreaUnidades with its units file moved aside. Without a file there are five default units.
 * Conversions from metres and square metres round to the requested decimals, and a unit of the
 * other kind, or an unknown one, converts to 0. A unit added to the table and saved is read back
 * by a new instance. The Before and After steps restore the original file and remove folders that
 * the save created.
 */
package mn.geoProcessing.area;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;


public class AreaUnidadesTest {
	private static final Path FICHERO = Paths.get("gvSIG/extensiones/mn.extensiones/UNIDADES.txt");
	private Path moCopia;
	private Path moCarpetaCreada;

	/** Moves any units file of the tree aside, so each test starts with no file. */
	@Before
	public void apartarFichero() throws Exception {
		// Records the highest missing ancestor folder, so the After step removes exactly the
		// folders that saving creates.
		for (Path lo = FICHERO.getParent(); lo != null && !Files.exists(lo); lo = lo.getParent()) {
			moCarpetaCreada = lo;
		}
		if (Files.exists(FICHERO)) {
			moCopia = Files.createTempFile("UNIDADES", ".txt");
			Files.move(FICHERO, moCopia, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@After
	public void restaurarFichero() throws Exception {
		// Deletes the file a test wrote, then puts the original back when there was one.
		Files.deleteIfExists(FICHERO);
		if (moCopia != null) {
			Files.move(moCopia, FICHERO);
		}
		// Walks up from the file's folder, deleting each folder, and stops at the recorded one;
		// with nothing recorded, the loop does not run.
		for (Path lo = FICHERO.getParent(); moCarpetaCreada != null; lo = lo.getParent()) {
			Files.deleteIfExists(lo);
			if (lo.equals(moCarpetaCreada)) {
				break;
			}
		}
	}

	@Test
	public void unaUnidadNuevaSeGuardaYSeRecarga() throws Exception {
		AreaUnidades loUnidades = new AreaUnidades();
		JTUNIDADES loTabla = loUnidades.getUnidades();
		loTabla.moList.addNew();
		loTabla.getNOMBRE().setValue("mi");
		loTabla.getTIPO().setValue(AreaUnidades.mcsTipoLongitud);
		loTabla.getFACTOR().setValue("0.000621371");
		loTabla.moList.update(false);
		loUnidades.guardarUnidades();

		AreaUnidades loLeidas = new AreaUnidades();
		assertArrayEquals(new String[]{"m", "km", "mi"}, loLeidas.getListaUnidadesLongitud());
		// 1000 m × 0.000621371 = 0.621371 mi, which is 0.6214 at four decimals; 25000 m² is 2.5
		// ha.
		assertEquals(0.6214, loLeidas.getConvertirDeM("mi", 1000, 4), 0);
		assertEquals(2.5, loLeidas.getConvertirDeM2("ha", 25000, 2), 0);
	}

	@Test
	public void sinFicheroHayCincoUnidadesPorDefecto() {
		AreaUnidades loUnidades = new AreaUnidades();
		assertEquals(5, loUnidades.getUnidades().moList.size());
		assertArrayEquals(new String[]{"m2", "ha", "km2"}, loUnidades.getListaUnidadesArea());
		assertArrayEquals(new String[]{"m", "km"}, loUnidades.getListaUnidadesLongitud());
	}

	@Test
	public void conversionesRedondeanYUnaUnidadAjenaDaCero() {
		AreaUnidades loUnidades = new AreaUnidades();
		// 2500 m is 2.5 km, which rounds to 3 with no decimals; 12345 m² is 1.2345 ha, or 1.2 with
		// one decimal; 1234567 m² is 1.234567 km², or 1.23 with two.
		assertEquals(3.0, loUnidades.getConvertirDeM("km", 2500, 0), 0);
		assertEquals(1.2, loUnidades.getConvertirDeM2("ha", 12345, 1), 0);
		assertEquals(1.23, loUnidades.getConvertirDeM2("km2", 1234567, 2), 0);
		// mi is not an area unit, km asked for as area and ha asked for as length each give 0.
		assertEquals(0, loUnidades.getConvertirDeM2("mi", 1000, 2), 0);
		assertEquals(0, loUnidades.getConvertirDeM2("km", 1000, 2), 0);
		assertEquals(0, loUnidades.getConvertirDeM("ha", 1000, 2), 0);
	}
}
