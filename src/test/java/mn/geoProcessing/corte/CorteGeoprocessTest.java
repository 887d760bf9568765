/*
 * Tests the clip geoprocess on small layers built by capa from semicolon-separated rows in a
 * temporary folder. One test drives the clip plug-in's panel and controller on a view. The others
 * build a CorteGeoprocess directly through cortar, in a fixed order of calls, and run it either as
 * a task or through process(). Each run's result file is read back with leer and checked for shape
 * count, clipped area and copied attributes.
 */
package mn.geoProcessing.corte;

import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;
import com.iver.cit.gvsig.fmap.edition.writers.LayerFileWriter;
import com.iver.cit.gvsig.fmap.layers.FBitSet;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.fmap.layers.ReadableVectorial;
import com.iver.cit.gvsig.geoprocess.core.IGeoprocessController;
import com.iver.cit.gvsig.geoprocess.core.fmap.GeoprocessException;
import com.iver.cit.gvsig.geoprocess.core.gui.GeoProcessingOverlayPanel2;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static mn.geoProcessing.Fixture.*;
import static org.junit.Assert.*;

public class CorteGeoprocessTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FLyrVect cuadros() throws Exception {
		// Two 100x100 squares: the first overlaps the 0..100 clip square in the 50..100 corner,
		// and the second, at 200..300, touches no clip square in recorte.
		return capa(tmp, "cuadros", "GEOMETRIA;NOMBRE;VALOR", "POLYGON ((50 50, 150 50, 150 150, 50 150, 50 50));primero;1",
				"POLYGON ((200 200, 300 200, 300 300, 200 300, 200 200));segundo;2");
	}

	private FLyrVect recorte() throws Exception {
		return capa(tmp, "recorte", "GEOMETRIA;NOMBRE", "POLYGON ((0 0, 100 0, 100 100, 0 100, 0 0));r");
	}

	private FLyrVect leer(File f) throws Exception {
		// Reads a written result file back as a layer named "r" in the project's default
		// projection, so results are checked from disk.
		return LayerFactory.createLayer("r", f, Project.getDefaultProjection());
	}

	/** The clip plug-in's panel and controller, as the geoprocess manager joins them, on the active view. */
	@Test
	public void corteEscribeElFicheroYLoAnadeALaVista() throws Exception {
		View v = vista(cuadros(), recorte());
		CorteGeoprocessPlugin plugin = new CorteGeoprocessPlugin();
		GeoProcessingOverlayPanel2 panel = (GeoProcessingOverlayPanel2) plugin.getGeoprocessPanel();
		((JComboBox) control(panel, "cmbEntrada")).setSelectedItem("cuadros");
		((JComboBox) control(panel, "cmbSegunda")).setSelectedItem("recorte");
		((JTextField) control(panel, "txtFichero")).setText(new File(tmp.getRoot(), "resultado").getPath());
		// The controller reads its inputs from the panel, so setView must come before
		// launchGeoprocess.
		IGeoprocessController c = plugin.getGpController();
		c.setView(panel);
		assertTrue(c.launchGeoprocess());
		esperar();
		// The result layer takes the name typed in txtFichero, without extension, and is looked up
		// only after esperar returns.
		FLyrVect r = (FLyrVect) v.getMapControl().getMapContext().getLayers().getLayer("resultado");
		assertEquals(1, r.getSource().getShapeCount());
		// The first square (50..150) cut by the clip (0..100) leaves the square 50..100, so 50 x
		// 50 = 2500; the second square falls outside, which is why there is one shape.
		assertEquals(2500, r.getSource().getShape(0).toJTSGeometry().getArea(), 1e-9);
		// Field 0 is NOMBRE and field 1 is VALOR, which is expected back as the Double 1.0.
		assertEquals("primero", r.getRecordset().getFieldValue(0, 0).getObject());
		assertEquals(1.0, r.getRecordset().getFieldValue(0, 1).getObject());
		// The file on disk gets ".txt" added to the name typed in the panel.
		assertEquals(1, leer(new File(tmp.getRoot(), "resultado.txt")).getSource().getShapeCount());
	}

	@Test
	public void precondicionesNoCumplidas() throws Exception {
		CorteGeoprocess g = new CorteGeoprocess(cuadros());
		// A line layer as clip operand. The first assertion expects the missing result layer to be
		// reported before the wrong geometry type.
		g.setSecondOperand(capa(tmp, "rio", "GEOMETRIA;NOMBRE", "LINESTRING (0 0, 100 100);x"));
		assertEquals("Operacion de Corte sin especificar capa de resultados", error(g));
		LayerFileWriter w = new LayerFileWriter(tmp.newFile("x.txt"));
		g.setResultLayerProperties(w, w);
		assertEquals("La capa de recorte no es de polígonos", error(g));
	}

	/** "Only selected" on either layer keeps just its selected shapes, in the task and in process(). */
	@Test
	public void seleccionDeLasCapas() throws Exception {
		FLyrVect entrada = cuadros();
		// seleccionar replaces the whole selection, so here only "primero" is selected. Later,
		// only "segundo" is selected, and it misses the clip square, giving 0 shapes.
		seleccionar(entrada, 0);
		assertEquals("primero", cortar(entrada, recorte(), "firstlayerselection", true).getRecordset().getFieldValue(0, 0).getObject());
		assertEquals("primero", cortar(entrada, recorte(), "firstlayerselection", false).getRecordset().getFieldValue(0, 0).getObject());
		seleccionar(entrada, 1);
		assertEquals(0, cortar(entrada, recorte(), "firstlayerselection", true).getSource().getShapeCount());
		// a clip square over each input square, the second one selected
		FLyrVect dos = capa(tmp, "dos", "GEOMETRIA;NOMBRE", "POLYGON ((0 0, 100 0, 100 100, 0 100, 0 0));r",
				"POLYGON ((250 250, 350 250, 350 350, 250 350, 250 250));s");
		seleccionar(dos, 1);
		for (boolean lbTarea : new boolean[] {true, false}) {
			FLyrVect r = cortar(cuadros(), dos, "secondlayerselection", lbTarea);
			assertEquals(1, r.getSource().getShapeCount());
			assertEquals("segundo", r.getRecordset().getFieldValue(0, 0).getObject());
		}
	}

	/** An input shape without geometry is skipped; one that cannot be read fails the clip. */
	@Test
	public void formasDeEntradaSinGeometriaOIlegibles() throws Exception {
		// The empty first column gives a row with no geometry, which the clip is expected to skip.
		FLyrVect entrada = capa(tmp, "huecos", "GEOMETRIA;NOMBRE", ";vacio", "POLYGON ((50 50, 150 50, 150 150, 50 150, 50 50));lleno");
		FLyrVect r = cortar(entrada, recorte(), null, false);
		assertEquals(1, r.getSource().getShapeCount());
		assertEquals("lleno", r.getRecordset().getFieldValue(0, 0).getObject());
		IGeometry lo = entrada.getSource().getShape(1);
		// Swaps the source for two copies of the readable square whose getShape throws for index
		// 0. The read failure should surface as a GeoprocessException whose cause holds the
		// message.
		entrada.setSource(new ReadableVectorial(Arrays.asList(lo, lo), entrada.getRecordset(), 4) {
			public IGeometry getShape(int i) throws DriverIOException {
				if (i == 0) throw new DriverIOException("forma ilegible");
				return super.getShape(i);
			}
		});
		try {
			cortar(entrada, recorte(), null, false);
			fail();
		} catch (GeoprocessException e) {
			assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains("forma ilegible"));
		}
	}

	private static void seleccionar(FLyrVect poCapa, int plSeleccionado) throws Exception {
		FBitSet seleccion = new FBitSet();
		seleccion.set(plSeleccionado);
		poCapa.getRecordset().setSelection(seleccion);
	}

	/**
	 * JUnit makes a new instance per test method, so numbering starts at 0 in each test. Each
	 * cortar call still writes its own file: corte0.txt, corte1.txt, and so on.
	 */
	private int mlCortes = 0;

	/**
	 * Runs a clip in the order the geoprocess needs: operand, parameters, writer, layer
	 * definition, preconditions, then the run. A null psSeleccion passes an empty parameter map;
	 * otherwise the one selection key maps to TRUE.
	 */
	private FLyrVect cortar(FLyrVect entrada, FLyrVect poRecorte, String psSeleccion, boolean pbTarea) throws Exception {
		CorteGeoprocess g = new CorteGeoprocess(entrada);
		g.setSecondOperand(poRecorte);
		g.setParameters(psSeleccion == null ? Collections.emptyMap() : Collections.singletonMap(psSeleccion, Boolean.TRUE));
		File f = new File(tmp.getRoot(), "corte" + (mlCortes++) + ".txt");
		LayerFileWriter w = new LayerFileWriter(f);
		g.setResultLayerProperties(w, w);
		g.createLayerDefinition();
		g.checkPreconditions();
		if (pbTarea) g.createTask().run(); else g.process();
		return leer(f);
	}

	/**
	 * Gives null when the preconditions hold, else the GeoprocessException message.
	 */
	private static String error(CorteGeoprocess g) {
		try {
			g.checkPreconditions();
			return null;
		} catch (GeoprocessException e) {
			return e.getMessage();
		}
	}
}
