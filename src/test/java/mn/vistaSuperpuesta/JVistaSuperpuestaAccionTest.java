package mn.vistaSuperpuesta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * La lupa tal como la monta el diálogo: la otra vista, a escala doble, dibujada sobre el mapa
 * alrededor del puntero. La pantalla del mapa es una imagen para poder leer lo pintado.
 */
public class JVistaSuperpuestaAccionTest {
	/**
	 * Opaque white and opaque black in ARGB; an unpainted pixel of the screen image is 0, which is
	 * fully transparent.
	 */
	private static final int mclBlanco = 0xFFFFFFFF;
	private static final int mclNegro = 0xFF000000;

	@Rule
	public TemporaryFolder moCarpeta = new TemporaryFolder();

	/**
	 * Whatever the map control paints through getGraphics lands in this image, so the test can
	 * read it.
	 */
	private final BufferedImage moPantalla = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
	private MapControl moMapa;

	@Before
	public void aceptarDialogo() throws Exception {
		Project loProyecto = new Project();
		ProjectView loMapa = new ProjectView();
		loMapa.setName("Mapa");
		loMapa.getMapContext().getViewPort().setExtent(new Rectangle2D.Double(0, 0, 200, 200));
		loProyecto.addDocument(loMapa);
		// La otra vista tiene un polígono desde x=10 hasta más allá del mapa.
		File loFichero = moCarpeta.newFile("zona.txt");
		// The polygon starts at x=10 and reaches past the 200 by 200 map on every other side.
		Files.write(loFichero.toPath(), "GEOMETRIA;N\nPOLYGON ((10 -100, 300 -100, 300 300, 10 300, 10 -100));1\n"
				.getBytes(StandardCharsets.UTF_8));
		ProjectView loOtra = new ProjectView();
		loOtra.setName("Otra");
		loOtra.getMapContext().getLayers().addLayer(LayerFactory.createLayer("zona", loFichero, Project.getDefaultProjection()));
		loProyecto.addDocument(loOtra);

		View loVista = new View() {
			protected void initComponents() {
				super.initComponents();
				// The control is replaced after super.initComponents() so that the View uses this
				// one.
				m_MapControl = new MapControl() {
					public Graphics getGraphics() {
						return moPantalla.getGraphics();
					}
				};
			}
		};
		loVista.initialize();
		loVista.setModel(loMapa);
		moMapa = loVista.getMapControl();
		moMapa.setSize(200, 200);

		JPanelVistaSuperpuestaParametros loDialogo = new JPanelVistaSuperpuestaParametros();
		loDialogo.setDatos(loVista);
		loDialogo.cmbListaVistas.setSelectedItem(loOtra);
		for (Component loBoton : componentes(loDialogo, AbstractButton.class, new ArrayList<Component>())) {
			// The lens is set up only when the dialog is accepted.
			if ("Aceptar".equals(((AbstractButton) loBoton).getText())) ((AbstractButton) loBoton).doClick();
		}
	}

	private static List<Component> componentes(Container poPadre, Class poClase, List<Component> poLista) {
		for (Component loHijo : poPadre.getComponents()) {
			if (poClase.isInstance(loHijo)) poLista.add(loHijo);
			if (loHijo instanceof Container) componentes((Container) loHijo, poClase, poLista);
		}
		return poLista;
	}

	/** Mueve el ratón hasta que la imagen fuente está capturada y su pixel aparece en pantalla. */
	private void moverHastaVer(int plX, int plY, int plXPixel, int plYPixel) throws InterruptedException {
		// The loop tries up to 100 times at 50 ms each, about 5 s, and returns without failing;
		// the assertions that follow report a timeout.
		for (int i = 0; i < 100; i++) {
			moMapa.dispatchEvent(new MouseEvent(moMapa, MouseEvent.MOUSE_MOVED, 0, 0, plX, plY, 0, false));
			int llColor = moPantalla.getRGB(plXPixel, plYPixel);
			// Any colour other than white, black or unpainted means the lens drew the other view
			// there.
			if (llColor != mclBlanco && llColor != mclNegro && llColor != 0) return;
			Thread.sleep(50);
		}
	}

	@Test
	public void elRatonMuestraLaOtraVistaAmpliadaAlrededorDelPuntero() throws Exception {
		// The map view has no layers, so its own image is white where the lens will appear.
		assertEquals(mclBlanco, moMapa.getImage().getRGB(100, 100));
		moverHastaVer(100, 100, 100, 100);
		int llColor = moPantalla.getRGB(100, 100);
		assertTrue(Integer.toHexString(llColor), llColor != mclBlanco && llColor != mclNegro);
		// Ventana de 100x100 (la anchura por defecto) centrada en el puntero, con su borde negro.
		assertEquals(mclNegro, moPantalla.getRGB(50, 100));
		assertEquals(mclNegro, moPantalla.getRGB(149, 100));
	}

	@Test
	public void juntoAlBordeLaVentanaYLaFuenteSeAjustanAlMapa() throws Exception {
		// Con el puntero en x=20 la ventana empieza en 0 y la fuente en 0: el polígono (x>=10,
		// a escala doble x>=20) entra en pantalla a partir de x=20.
		moverHastaVer(20, 100, 25, 100);
		assertEquals(mclNegro, moPantalla.getRGB(0, 100));
		assertEquals(mclNegro, moPantalla.getRGB(99, 100));
		int llColor = moPantalla.getRGB(25, 100);
		assertTrue(Integer.toHexString(llColor), llColor != mclBlanco && llColor != mclNegro);
		// Screen x=10 is source x=5 at double scale, which is left of the polygon, so it shows
		// white.
		assertEquals(mclBlanco, moPantalla.getRGB(10, 100));
	}
}
