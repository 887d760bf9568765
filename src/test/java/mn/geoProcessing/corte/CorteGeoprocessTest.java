package mn.geoProcessing.corte;

import com.iver.cit.gvsig.fmap.edition.writers.LayerFileWriter;
import com.iver.cit.gvsig.fmap.layers.FBitSet;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.geoprocess.core.IGeoprocessController;
import com.iver.cit.gvsig.geoprocess.core.fmap.GeoprocessException;
import com.iver.cit.gvsig.geoprocess.core.gui.GeoProcessingOverlayPanel2;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.io.File;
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
		return capa(tmp, "cuadros", "GEOMETRIA;NOMBRE;VALOR", "POLYGON ((50 50, 150 50, 150 150, 50 150, 50 50));primero;1",
				"POLYGON ((200 200, 300 200, 300 300, 200 300, 200 200));segundo;2");
	}

	private FLyrVect recorte() throws Exception {
		return capa(tmp, "recorte", "GEOMETRIA;NOMBRE", "POLYGON ((0 0, 100 0, 100 100, 0 100, 0 0));r");
	}

	private FLyrVect leer(File f) throws Exception {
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
		IGeoprocessController c = plugin.getGpController();
		c.setView(panel);
		assertTrue(c.launchGeoprocess());
		esperar();
		FLyrVect r = (FLyrVect) v.getMapControl().getMapContext().getLayers().getLayer("resultado");
		assertEquals(1, r.getSource().getShapeCount());
		assertEquals(2500, r.getSource().getShape(0).toJTSGeometry().getArea(), 1e-9);
		assertEquals("primero", r.getRecordset().getFieldValue(0, 0).getObject());
		assertEquals(1.0, r.getRecordset().getFieldValue(0, 1).getObject());
		assertEquals(1, leer(new File(tmp.getRoot(), "resultado.txt")).getSource().getShapeCount());
	}

	@Test
	public void precondicionesNoCumplidas() throws Exception {
		CorteGeoprocess g = new CorteGeoprocess(cuadros());
		g.setSecondOperand(capa(tmp, "rio", "GEOMETRIA;NOMBRE", "LINESTRING (0 0, 100 100);x"));
		assertEquals("Operacion de Corte sin especificar capa de resultados", error(g));
		LayerFileWriter w = new LayerFileWriter(tmp.newFile("x.txt"));
		g.setResultLayerProperties(w, w);
		assertEquals("La capa de recorte no es de polígonos", error(g));
	}

	/** "Only selected" on the input layer keeps just its selected shapes, in the task and in process(). */
	@Test
	public void seleccionDeLaCapaDeEntrada() throws Exception {
		FLyrVect entrada = cuadros();
		assertEquals("primero", cortar(entrada, 0, true).getRecordset().getFieldValue(0, 0).getObject());
		assertEquals("primero", cortar(entrada, 0, false).getRecordset().getFieldValue(0, 0).getObject());
		assertEquals(0, cortar(entrada, 1, true).getSource().getShapeCount());
	}

	private FLyrVect cortar(FLyrVect entrada, int plSeleccionado, boolean pbTarea) throws Exception {
		FBitSet seleccion = new FBitSet();
		seleccion.set(plSeleccionado);
		entrada.getRecordset().setSelection(seleccion);
		CorteGeoprocess g = new CorteGeoprocess(entrada);
		g.setSecondOperand(recorte());
		g.setParameters(Collections.singletonMap("firstlayerselection", Boolean.TRUE));
		File f = new File(tmp.getRoot(), "sel" + plSeleccionado + ".txt");
		LayerFileWriter w = new LayerFileWriter(f);
		g.setResultLayerProperties(w, w);
		g.createLayerDefinition();
		g.checkPreconditions();
		if (pbTarea) g.createTask().run(); else g.process();
		return leer(f);
	}

	private static String error(CorteGeoprocess g) {
		try {
			g.checkPreconditions();
			return null;
		} catch (GeoprocessException e) {
			return e.getMessage();
		}
	}
}
