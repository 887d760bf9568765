/*
 * Runs the area geoprocess end to end, joined the way the geoprocess manager joins it. The
 * plug-in's panel is set through its private controls, its controller is launched on the active
 * view, and the task queue is drained before results are checked. The tests cover area and
 * perimeter saved into the input layer's own file, a new in-memory result layer, and the
 * precondition messages for wrong geometry, a missing input layer and a blank perimeter field.
 */
package mn.geoProcessing.area;

import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.SelectableDataSource;
import com.iver.cit.gvsig.geoprocess.core.IGeoprocessController;
import com.iver.cit.gvsig.geoprocess.core.fmap.GeoprocessException;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import utilesGUIx.JComboBoxCZ;

import static mn.geoProcessing.Fixture.*;
import static org.junit.Assert.*;

public class AreaGeoprocessTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FLyrVect parcelas() throws Exception {
		// A 100x100 square and a 300x50 rectangle: areas 10000 and 15000 m², perimeters 400 and
		// 700 m.
		return capa(tmp, "parcelas", "GEOMETRIA;NOMBRE", "POLYGON ((0 0, 100 0, 100 100, 0 100, 0 0));a",
				"POLYGON ((0 0, 300 0, 300 50, 0 50, 0 0));b");
	}

	/** The area plug-in's panel and controller, as the geoprocess manager joins them, on the active view. */
	private void lanzar(GeoProcessingAreaPanel panel, boolean pbLanzado) {
		IGeoprocessController c = new AreaGeoprocessPlugin().getGpController();
		c.setView(panel);
		// The launch result must match: true means the task was queued, false means an error went
		// to the panel.
		assertEquals(pbLanzado, c.launchGeoprocess());
	}

	@Test
	public void areaYPerimetroEnLaMismaCapaGuardada() throws Exception {
		FLyrVect capa = parcelas();
		vista(capa);
		GeoProcessingAreaPanel panel = (GeoProcessingAreaPanel) new AreaGeoprocessPlugin().getGeoprocessPanel();
		((AbstractButton) control(panel, "chkPERIMETRO")).setSelected(true);
		((JComboBoxCZ) control(panel, "cmbAREAUnidades")).mbSeleccionarClave("ha|");
		((JComboBoxCZ) control(panel, "cmbPERIMETROUnidades")).mbSeleccionarClave("km|");
		((JTextField) control(panel, "txtNumeroDecimales")).setText("2");
		((AbstractButton) control(panel, "chkMismaCapaGuardar")).setSelected(true);
		lanzar(panel, true);
		// The geoprocess runs as a background task, so results exist only after the queue has
		// drained.
		esperar();
		List<String> lineas = Files.readAllLines(capa.getFile().toPath(), StandardCharsets.UTF_8);
		assertEquals("GEOMETRIA;NOMBRE;AREAMN;PERIMEMN", lineas.get(0));
		// 10000 m² is 1.0 ha and 400 m is 0.4 km; 15000 m² is 1.5 ha and 700 m is 0.7 km, all
		// within two decimals.
		assertTrue(lineas.get(1), lineas.get(1).endsWith(";a;1.0;0.4"));
		assertTrue(lineas.get(2), lineas.get(2).endsWith(";b;1.5;0.7"));
		// After saving into its own file, the layer is not left in editing mode.
		assertFalse(capa.isEditing());
	}

	@Test
	public void resultadoEnNuevaCapaEnMemoria() throws Exception {
		FLyrVect capa = parcelas();
		View v = vista(capa);
		GeoProcessingAreaPanel panel = (GeoProcessingAreaPanel) new AreaGeoprocessPlugin().getGeoprocessPanel();
		((AbstractButton) control(panel, "optResultadoNuevaCapa")).setSelected(true);
		((JTextField) control(panel, "txtCapaSalida")).setText("calculada");
		lanzar(panel, true);
		esperar();
		FLayers capas = v.getMapControl().getMapContext().getLayers();
		SelectableDataSource rs = ((FLyrVect) capas.getLayer("calculada")).getRecordset();
		int lCampo = rs.getFieldIndexByName("AREAMN");
		// With no unit chosen in the panel, the test expects m²: 10000 and 15000. The input layer
		// gains no AREAMN field, so the index lookup returns -1.
		assertEquals(10000.0, rs.getFieldValue(0, lCampo).getObject());
		assertEquals(15000.0, rs.getFieldValue(1, lCampo).getObject());
		assertEquals(-1, capa.getRecordset().getFieldIndexByName("AREAMN"));
	}

	@Test
	public void precondicionesNoCumplidas() throws Exception {
		FLyrVect lineas = capa(tmp, "caminos", "GEOMETRIA;NOMBRE", "LINESTRING (0 0, 10 0);c");
		FLyrVect puntos = capa(tmp, "pozos", "GEOMETRIA;NOMBRE", "POINT (0 0);p");
		String lsMensaje = errorDelPanel(vista(lineas));
		assertTrue(lsMensaje, lsMensaje.contains("La capa para el cálculo de área no es de polígonos"));
		// a view with no vector layer: the panel opens and the missing input layer is reported
		lsMensaje = errorDelPanel(vista());
		assertTrue(lsMensaje, lsMensaje.contains("capa de entrada a null"));
		// These geoprocesses are built directly with a null second argument, to reach
		// checkPreconditions without a panel.
		AreaGeoprocess g = new AreaGeoprocess(puntos, null);
		g.setCalculoPerimetro(true);
		g.setCampoPerimetro("P");
		assertEquals("La capa para el cálculo de perímetro/longitud no es de polígonos/líneas", error(g));
		g = new AreaGeoprocess(lineas, null);
		g.setCalculoPerimetro(true);
		// A blank name such as a single space is reported as no field at all.
		g.setCampoPerimetro(" ");
		assertEquals("El cáculo de perímetro/longitud no tiene un campo asociado", error(g));
	}

	/** Through the controller the message reaches the error dialog of a panel on the view's layers. */
	private String errorDelPanel(View v) {
		String[] mensaje = new String[1];
		// The anonymous subclass captures the message instead of showing a dialog, and the launch
		// must return false.
		lanzar(new GeoProcessingAreaPanel(v.getMapControl().getMapContext().getLayers(), "t") {
			public void error(String psMensaje, String psTitulo) {
				mensaje[0] = psMensaje;
			}
		}, false);
		return mensaje[0];
	}

	/**
	 * Returns null when preconditions pass, otherwise the exception's message.
	 */
	private static String error(AreaGeoprocess g) {
		try {
			g.checkPreconditions();
			return null;
		} catch (GeoprocessException e) {
			return e.getMessage();
		}
	}
}
