// Stand-in for the host application's start: a project with one view per folder, the main frame with its MDI desktop, and the plug-in's menus from config.xml.
package com.iver.andami;

import java.awt.BorderLayout;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.iver.andami.messages.NotificationManager;
import com.iver.andami.plugins.Extension;
import com.iver.andami.ui.mainFrame.MainFrame;
import com.iver.andami.ui.mainFrame.NewStatusBar;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.MDIManager;
import com.iver.andami.ui.mdiManager.SingletonWindow;
import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.geoprocess.manager.GeoprocessManager;
import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.ProjectDocumentFactory;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;

public class Launcher {
	static class Marco extends JFrame implements MainFrame {
		final NewStatusBar barra = new NewStatusBar();

		public NewStatusBar getStatusBar() {
			return barra;
		}
	}

	/** @param args view folders, each holding one layer file (*.txt) per layer */
	public static void main(String[] args) throws Exception {
		// Each argument here is a folder made into a view, with one layer per .txt file; the gvSIG
		// Launcher instead takes the application name and its plug-ins folder.
		Project proyecto = new Project();
		for (String carpeta : args) {
			File dir = new File(carpeta);
			ProjectView vista = new ProjectView();
			vista.setName(dir.getName());
			File[] ficheros = dir.listFiles((d, n) -> n.endsWith(".txt"));
			Arrays.sort(ficheros);
			for (File f : ficheros) {
				String nombre = f.getName().substring(0, f.getName().length() - 4);
				vista.getMapContext().getLayers().addLayer(LayerFactory.createLayer(nombre, f, Project.getDefaultProjection()));
				vista.getMapOverViewContext().getLayers().addLayer(LayerFactory.createLayer(nombre, f, Project.getDefaultProjection()));
			}
			for (MapContext m : new MapContext[] { vista.getMapContext(), vista.getMapOverViewContext() }) {
				Rectangle2D r = m.getFullExtent();
				if (r != null)
					m.getViewPort().setExtent(r);
			}
			proyecto.addDocument(vista);
		}
		SwingUtilities.invokeAndWait(() -> abrir(proyecto));
	}

	private static void abrir(Project proyecto) {
		Marco marco = new Marco();
		marco.setTitle("gvSIG (stand-in) - mn.extensiones");
		JDesktopPane escritorio = new JDesktopPane();
		marco.add(escritorio, BorderLayout.CENTER);
		marco.add(marco.barra, BorderLayout.SOUTH);
		JMenuBar barra = new JMenuBar();
		marco.setJMenuBar(barra);
		marco.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		marco.setSize(1200, 850);
		PluginServices.setMainFrame(marco);
		PluginServices.setMDIManager(new MDIManager(escritorio));
		JMenu menuProyecto = new JMenu("Proyecto");
		barra.add(menuProyecto);
		menuProyecto.addMenuListener(new MenuListener() {
			public void menuSelected(MenuEvent e) {
				rellenarProyecto(menuProyecto, proyecto);
			}

			public void menuDeselected(MenuEvent e) {
			}

			public void menuCanceled(MenuEvent e) {
			}
		});
		cargarExtensiones(barra);
		marco.setVisible(true);
		List vistas = proyecto.getDocumentsByType(ProjectViewFactory.registerName);
		if (!vistas.isEmpty())
			abrirDocumento((ProjectDocument) vistas.get(0));
	}

	private static void rellenarProyecto(JMenu menu, Project proyecto) {
		menu.removeAll();
		for (Object d : proyecto.getDocuments())
			item(menu, "Abrir " + d, () -> abrirDocumento((ProjectDocument) d));
		menu.addSeparator();
		item(menu, "Nuevo mapa", () -> PluginServices.getMDIManager().addWindow(new Layout(proyecto)));
		for (Object o : ProjectDocumentFactory.getFactories()) {
			ProjectDocumentFactory f = (ProjectDocumentFactory) o;
			item(menu, "Nuevo " + f.getNameType(), () -> {
				ProjectDocument d = f.create(proyecto);
				proyecto.addDocument(d);
				abrirDocumento(d);
			});
		}
		menu.addSeparator();
		IWindow activa = PluginServices.getMDIManager().getActiveWindow();
		Object modelo = activa instanceof SingletonWindow ? ((SingletonWindow) activa).getWindowModel() : null;
		IWindow propiedades = modelo instanceof ProjectDocument ? ((ProjectDocument) modelo).getProperties() : null;
		item(menu, "Propiedades", () -> PluginServices.getMDIManager().addWindow(propiedades)).setEnabled(propiedades != null);
		item(menu, "Geoprocesos", () -> PluginServices.getMDIManager().addWindow(new GeoprocessManager()));
	}

	/** Brings the document's open window to the front, or opens a new one. */
	private static void abrirDocumento(ProjectDocument d) {
		for (IWindow w : PluginServices.getMDIManager().getAllWindows())
			if (w instanceof SingletonWindow && ((SingletonWindow) w).getWindowModel() == d) {
				PluginServices.getMDIManager().addWindow(w);
				return;
			}
		PluginServices.getMDIManager().addWindow(d.createWindow());
	}

	private static JMenuItem item(JMenu menu, String texto, Runnable accion) {
		JMenuItem i = new JMenuItem(texto);
		i.addActionListener(e -> {
			try {
				accion.run();
			} catch (Throwable t) {
				NotificationManager.addError(t.toString(), t);
			}
		});
		menu.add(i);
		return i;
	}

	/** config.xml: &lt;extension class-name="..."&gt;&lt;menu text="Menu/Entry" action-command="..."/&gt;&lt;/extension&gt; */
	private static void cargarExtensiones(JMenuBar barra) {
		NodeList extensiones;
		try {
			// Reads one config.xml from PluginServices.CARPETA, whereas Andami reads a config.xml
			// from each plug-in's own folder.
			extensiones = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(PluginServices.CARPETA + "config.xml")).getElementsByTagName("extension");
		} catch (Exception e) {
			NotificationManager.addError("No se pudo leer config.xml", e);
			return;
		}
		for (int i = 0; i < extensiones.getLength(); i++) {
			Element ex = (Element) extensiones.item(i);
			Extension ext;
			try {
				ext = (Extension) Class.forName(ex.getAttribute("class-name")).getDeclaredConstructor().newInstance();
				ext.initialize();
			} catch (Throwable e) {
				NotificationManager.addError(ex.getAttribute("class-name"), e);
				continue;
			}
			NodeList menus = ex.getElementsByTagName("menu");
			for (int j = 0; j < menus.getLength(); j++) {
				Element m = (Element) menus.item(j);
				String[] ruta = m.getAttribute("text").split("/");
				JMenu menu = menu(barra, ruta);
				String cmd = m.getAttribute("action-command");
				JMenuItem it = item(menu, ruta[ruta.length - 1], () -> ext.execute(cmd));
				menu.addMenuListener(new MenuListener() {
					public void menuSelected(MenuEvent e) {
						it.setVisible(ext.isVisible());
						it.setEnabled(ext.isEnabled());
					}

					public void menuDeselected(MenuEvent e) {
					}

					public void menuCanceled(MenuEvent e) {
					}
				});
			}
		}
	}

	private static JMenu menu(JMenuBar barra, String[] ruta) {
		List<JMenu> nivel = new ArrayList<>();
		for (int i = 0; i < barra.getMenuCount(); i++)
			nivel.add(barra.getMenu(i));
		JMenu actual = null;
		for (int k = 0; k < ruta.length - 1; k++) {
			JMenu encontrado = null;
			for (JMenu m : nivel)
				if (m.getText().equals(ruta[k]))
					encontrado = m;
			if (encontrado == null) {
				encontrado = new JMenu(ruta[k]);
				if (actual == null)
					barra.add(encontrado);
				else
					actual.add(encontrado);
			}
			actual = encontrado;
			nivel.clear();
			for (int i = 0; i < actual.getItemCount(); i++)
				if (actual.getItem(i) instanceof JMenu)
					nivel.add((JMenu) actual.getItem(i));
		}
		return actual;
	}
}
