/*
 * Tests the MultiVista window as the document factory creates it for a project of three views. The
 * extents are 100, 200 and 300 wide by 100 high. The tests reach the MultiVistaGUI by walking the
 * window's components, then drive its cells. They check extent synchronisation, the grid size,
 * activation by click, each cell's view combo, the TOC tabs, a project swap, and the driver-error
 * report window.
 */
package mn.multivista.documents.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.iver.andami.PluginServices;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.info.gui.HTMLInfoToolPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JTabbedPane;

import mn.multivista.documents.MultiVistaDocument;
import mn.multivista.documents.MultiVistaDocumentFactory;

import org.junit.Before;
import org.junit.Test;

/**
 * La ventana MultiVista tal como la crea el host desde la factoría del documento.
 */
public class MultiVistaDocumentGUITest {
	private MultiVistaDocument moDocumento;
	private MultiVistaDocumentGUI moGUI;
	private MultiVistaGUI moMulti;

	@Before
	public void crearVentana() {
		Project loProyecto = new Project();
		for (int i = 1; i <= 3; i++) {
			ProjectView loVista = new ProjectView();
			loVista.setName("Vista " + i);
			loVista.getMapContext().getViewPort().setExtent(new Rectangle2D.Double(0, 0, 100 * i, 100));
			loProyecto.addDocument(loVista);
		}
		moDocumento = (MultiVistaDocument) new MultiVistaDocumentFactory().create(loProyecto);
		loProyecto.addDocument(moDocumento);
		moGUI = (MultiVistaDocumentGUI) moDocumento.createWindow();
		moMulti = (MultiVistaGUI) buscar(moGUI, MultiVistaGUI.class);
	}

	/**
	 * Depth-first search in component order. A child is tested before its own children, so the
	 * outermost match wins, and null comes back when nothing matches.
	 */
	private static Component buscar(Container poPadre, Class poClase) {
		for (Component loHijo : poPadre.getComponents()) {
			if (poClase.isInstance(loHijo)) return loHijo;
			if (loHijo instanceof Container) {
				Component loEncontrado = buscar((Container) loHijo, poClase);
				if (loEncontrado != null) return loEncontrado;
			}
		}
		return null;
	}

	private VistaSimpleYComboGUI celda(int plIndice) {
		return (VistaSimpleYComboGUI) moMulti.moListaVistas.get(plIndice);
	}

	private static Rectangle2D extension(VistaSimpleYComboGUI poCelda) {
		return poCelda.getVistaGUI().getMapControl().getViewPort().getExtent();
	}

	@Test
	public void elZoomDeLaVistaActivaMueveLasDemasSegunLaSincronizacion() {
		assertEquals("Vista 1", celda(0).getVistaGUI().getModel().getName());
		assertEquals("Vista 2", celda(1).getVistaGUI().getModel().getName());
		// The window's map control is the active cell's one, which starts as the first cell.
		assertSame(celda(0).getVistaGUI().getMapControl(), moGUI.getMapControl());

		Rectangle2D loZoom = new Rectangle2D.Double(20, 30, 40, 50);
		moGUI.getMapControl().getViewPort().setExtent(loZoom);
		assertEquals(loZoom, extension(celda(1)));

		// With centre-only sync, cell 1 keeps its 40x50 size. The new extent's centre (105,105)
		// gives x = 105 - 20 = 85 and y = 105 - 25 = 80.
		moMulti.setTipoSincronizacion(MultiVistaGUI.mclSincronizarSoloCentro);
		moGUI.getMapControl().getViewPort().setExtent(new Rectangle2D.Double(100, 100, 10, 10));
		assertEquals(new Rectangle2D.Double(85, 80, 40, 50), extension(celda(1)));

		// With no sync, cell 1 stays at the extent set by the previous step.
		moMulti.setTipoSincronizacion(MultiVistaGUI.mclSinSincronizar);
		moGUI.getMapControl().getViewPort().setExtent(new Rectangle2D.Double(0, 0, 5, 5));
		assertEquals(new Rectangle2D.Double(85, 80, 40, 50), extension(celda(1)));
	}

	@Test
	public void numeroDeVistasActivacionPorClicYPestanasDelTOC() {
		// Four cells make a 2x2 grid, even though the project has only three views.
		moMulti.setNumeroVistas(4);
		GridLayout loRejilla = (GridLayout) moMulti.getLayout();
		assertEquals(Arrays.asList(2, 2), Arrays.asList(loRejilla.getRows(), loRejilla.getColumns()));
		assertEquals(4, moMulti.moListaVistas.size());
		assertEquals("Vista 3", celda(2).getVistaGUI().getModel().getName());

		MapControl loMapa2 = celda(1).getVistaGUI().getMapControl();
		// Inactive cells carry the "NeutraMultivista" tool.
		assertEquals("NeutraMultivista", loMapa2.getCurrentTool());
		// A single click at (10,10) activates cell 1. It becomes the window's map control and gets
		// "zoomIn", while cell 0 goes back to the neutral tool.
		loMapa2.dispatchEvent(new MouseEvent(loMapa2, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false));
		assertTrue(celda(1).getActivada());
		assertFalse(celda(0).getActivada());
		assertSame(loMapa2, moGUI.getMapControl());
		assertEquals("zoomIn", loMapa2.getCurrentTool());
		assertEquals("NeutraMultivista", celda(0).getVistaGUI().getMapControl().getCurrentTool());

		// After dropping to two cells and switching cell 0 to Vista 3, the TOC pane is expected to
		// hold three tabs, the third titled "Vista 1".
		moMulti.setNumeroVistas(2);
		celda(0).cmbListaVistas.setSelectedIndex(2);
		assertEquals("Vista 3", celda(0).getVistaGUI().getModel().getName());
		JTabbedPane loPestanas = (JTabbedPane) buscar(moGUI, JTabbedPane.class);
		assertEquals(3, loPestanas.getTabCount());
		assertEquals("Vista 1", loPestanas.getTitleAt(2));
	}

	/** A cell whose view is not in the refreshed list loads the list's first view. */
	@Test
	public void unaVistaQueYaNoEstaDejaLaPrimeraDeLaLista() {
		Project loOtro = new Project();
		for (String lsNombre : new String[] {"Otra A", "Otra B"}) {
			ProjectView loVista = new ProjectView();
			loVista.setName(lsNombre);
			loOtro.addDocument(loVista);
		}
		// Vista 2, shown by cell 1, is not in the new project, so the combo and the view both fall
		// back to the first entry, "Otra A".
		celda(1).setProyect(loOtro);
		assertEquals("Otra A", celda(1).cmbListaVistas.getSelectedItem().toString());
		assertEquals("Otra A", celda(1).getVistaGUI().getModel().getName());
	}

	@Test
	public void elInformeDeExcepcionesDeDriverLasListaTodas() {
		// The report is expected to add exactly one window, at the end of the window list, hence
		// the index llVentanas.
		int llVentanas = PluginServices.getMDIManager().getAllWindows().length;
		moDocumento.reportDriverExceptions(null, Arrays.asList(
				new DriverException("capa rota uno"), new DriverException("capa rota dos")));
		IWindow[] loVentanas = PluginServices.getMDIManager().getAllWindows();
		assertEquals(llVentanas + 1, loVentanas.length);
		String lsTexto = ((JEditorPane) buscar((HTMLInfoToolPanel) loVentanas[llVentanas], JEditorPane.class)).getText();
		assertTrue(lsTexto, lsTexto.contains("capa rota uno") && lsTexto.contains("capa rota dos"));
	}
}
