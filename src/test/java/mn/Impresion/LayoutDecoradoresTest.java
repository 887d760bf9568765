/*
 * Checks the decorated view frame. Drawing and printing it must paint the map and Maya's black
 * border inside the frame and nothing outside it. The factory must hand out fresh entry copies
 * only for the exact decorated class. cloneFFrame must copy the frame's properties and copy the
 * decorator list into a new list. The properties extension must be enabled only while a decorated
 * frame is selected. The helpers build a view with a 20x20 extent and one polygon layer, and a 5x5
 * cm frame that carries the factory's first decorator.
 */
package mn.Impresion;

import static org.junit.Assert.*;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.fmap.ViewPort;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.gui.layout.fframes.FFrameView;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.view.ProjectView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LayoutDecoradoresTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/** A view of a 20x20 extent whose polygon fills its lower left quarter. */
	private ProjectView vista() throws Exception {
		File f = tmp.newFile("zona.txt");
		// A semicolon-separated layer file: a header line, then one row with WKT geometry and a
		// name; the square covers 0..10 on both axes.
		Files.writeString(f.toPath(), "GEOMETRIA;NOMBRE\nPOLYGON ((0 0, 10 0, 10 10, 0 10, 0 0));a\n");
		MapContext mc = new MapContext(new ViewPort(Project.getDefaultProjection()));
		mc.getLayers().addLayer(LayerFactory.createLayer("zona", f, Project.getDefaultProjection()));
		mc.getViewPort().setExtent(new Rectangle2D.Double(0, 0, 20, 20));
		ProjectView pv = new ProjectView();
		pv.setName("Vista 1");
		pv.setMapContext(mc);
		return pv;
	}

	/** A 5x5 cm frame at (1,1) cm: 100x100 pixels at (40,40) on the layout's 20 px/cm sheet. */
	private FFrameViewConDecoradores marco(Layout l, ProjectView pv) throws Exception {
		FFrameViewConDecoradores f = new FFrameViewConDecoradores();
		f.setLayout(l);
		// At 20 px per cm, the box (1,1,5,5) becomes pixels 40 to 139 in both x and y.
		f.setBoundBox(new Rectangle2D.Double(1, 1, 5, 5));
		f.setView(pv);
		// The factory test below shows that this class's only entry is Maya.
		JDecoradorFactoriaElemento e = (JDecoradorFactoriaElemento) JDecoradorFactoria.getListaDecoradores(FFrameViewConDecoradores.class.getName()).get(0);
		f.addDecorador(e.crearDecorador());
		return f;
	}

	@Test
	public void marcoDecoradoDibujaMapaYMaya() throws Exception {
		Layout l = new Layout(new Project());
		FFrameViewConDecoradores f = marco(l, vista());
		BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 300, 200);
		g.setClip(0, 0, 300, 200); // as a component's paint graphics has
		f.draw(g, l.getAT(), new Rectangle(0, 0, 300, 200), img);
		int blanco = Color.white.getRGB(), negro = Color.black.getRGB();
		// 40 is the left and top edge, and 139 = 40 + 100 - 1 is the last column. The frame shows
		// 20 map units in 100 px, or 5 px per unit, so the polygon's 0..10 falls in x 40..90 and,
		// with screen y growing downward, in y 90..140.
		assertEquals(negro, img.getRGB(40, 60));   // Maya's border, left and top edges
		assertEquals(negro, img.getRGB(100, 40));
		assertEquals(negro, img.getRGB(139, 60));
		// (115,65) lies right of x 90 and above y 90, outside the polygon; (65,115) lies inside
		// it.
		assertEquals(blanco, img.getRGB(115, 65)); // map outside the polygon
		int relleno = img.getRGB(65, 115);         // map inside the polygon
		assertNotEquals(blanco, relleno);
		assertNotEquals(negro, relleno);
		// x 150 is past the frame's right edge at 139.
		assertEquals(blanco, img.getRGB(150, 60)); // nothing outside the frame
	}

	@Test
	public void laImpresionLlevaLosDecoradores() throws Exception {
		Layout l = new Layout(new Project());
		BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 300, 200);
		g.setClip(0, 0, 300, 200);
		// print gets only the layout's transform, with no image or visible rectangle, and must
		// still draw the border.
		marco(l, vista()).print(g, l.getAT());
		assertEquals(Color.black.getRGB(), img.getRGB(139, 60)); // Maya's border
	}

	@Test
	public void factoriaDevuelveCopiasSoloParaLaClaseExacta() {
		List a = JDecoradorFactoria.getListaDecoradores(FFrameViewConDecoradores.class.getName());
		List b = JDecoradorFactoria.getListaDecoradores(FFrameViewConDecoradores.class.getName());
		assertEquals(1, a.size());
		assertEquals("Maya", ((JDecoradorFactoriaElemento) a.get(0)).getNombre());
		// Each lookup returns new copies, so the two lists never share an entry.
		assertNotSame(a.get(0), b.get(0));
		// The match is by exact class name, so the plain frame class gets no entries.
		assertTrue(JDecoradorFactoria.getListaDecoradores(FFrameView.class.getName()).isEmpty());
	}

	@Test
	public void cloneFFrameCopiaMarcoYDecoradores() throws Exception {
		Layout l = new Layout(new Project());
		FFrameViewConDecoradores f = marco(l, vista());
		f.setName("marco");
		f.setRotation(30);
		l.addFFrame(f, true, true);
		FFrameViewConDecoradores c = (FFrameViewConDecoradores) f.cloneFFrame(l);
		assertEquals("marco", c.getName());
		assertEquals(30, c.getRotation(), 0);
		assertEquals(f.getBoundBox(), c.getBoundBox());
		// Checks that the clone keeps the selection state that the original gets from addFFrame.
		assertEquals(1, c.getSelected());
		assertSame(f.getView(), c.getView());
		assertSame(f.getMapContext(), c.getMapContext());
		assertEquals(f.getListaDecoradores(), c.getListaDecoradores());
		// The lists are equal but are separate objects, so changing one frame's decorators does
		// not change the other's.
		assertNotSame(f.getListaDecoradores(), c.getListaDecoradores());
	}

	@Test
	public void propiedadesSoloConMarcoDecoradoSeleccionado() throws Exception {
		Layout l = new Layout(new Project());
		// Opening the layout as a window lets the extension find it.
		PluginServices.getMDIManager().addWindow(l);
		LayoutDecoradoresPropiedadesExtension ext = new LayoutDecoradoresPropiedadesExtension();
		assertFalse(ext.isEnabled());
		l.addFFrame(new FFrameView(), true, true);
		// A selected plain FFrameView is not enough to enable the extension.
		assertFalse(ext.isEnabled());
		FFrameViewConDecoradores f = marco(l, vista());
		l.addFFrame(f, false, true);
		assertTrue(ext.isEnabled());
		// Deselecting the decorated frame disables the extension, although the frame stays in the
		// layout.
		f.setSelected(false);
		assertFalse(ext.isEnabled());
	}
}
