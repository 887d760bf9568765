// Stand-in for the host application's view window: TOC and overview on the left, the map in the centre, a console below it.
package com.iver.cit.gvsig.project.documents.view.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.cresques.cts.IProjection;

import com.iver.andami.PluginServices;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.IWindowListener;
import com.iver.andami.ui.mdiManager.IWindowTransform;
import com.iver.andami.ui.mdiManager.SingletonWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.fmap.ColorEvent;
import com.iver.cit.gvsig.fmap.ExtentEvent;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.ProjectionEvent;
import com.iver.cit.gvsig.fmap.ViewPortListener;
import com.iver.cit.gvsig.fmap.tools.ZoomInListener;
import com.iver.cit.gvsig.fmap.tools.Behavior.RectangleBehavior;
import com.iver.cit.gvsig.project.documents.gui.WindowData;
import com.iver.cit.gvsig.project.documents.view.IProjectView;
import com.iver.cit.gvsig.project.documents.view.MapOverview;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.toc.gui.TOC;
import com.iver.utiles.console.JConsole;
import com.iver.utiles.console.ResponseListener;

public class View extends JPanel implements IWindow, IWindowListener, SingletonWindow, IWindowTransform {
	protected MapControl m_MapControl;
	protected TOC m_TOC;
	protected MapOverview m_MapLoc;
	protected IProjectView modelo;
	protected WindowData windowData;
	private JConsole consola;
	private WindowInfo info;
	private boolean paleta;
	private ViewPortListener oyente;

	/** Builds nothing: initialize() builds the components. */
	public View() {
	}

	public void initialize() {
		initComponents();
		m_MapControl.addMapTool("zoomIn", new RectangleBehavior(new ZoomInListener(m_MapControl)));
		m_MapControl.setTool("zoomIn");
	}

	protected void initComponents() {
		m_MapControl = new MapControl();
		m_TOC = new TOC();
		m_MapLoc = new MapOverview(m_MapControl);
		consola = new JConsole();
		consola.setVisible(false);
		m_MapLoc.setPreferredSize(new Dimension(180, 130));
		JSplitPane izquierda = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(m_TOC), m_MapLoc);
		izquierda.setResizeWeight(1);
		JPanel centro = new JPanel(new BorderLayout());
		centro.add(m_MapControl, BorderLayout.CENTER);
		centro.add(consola, BorderLayout.SOUTH);
		JSplitPane sp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, izquierda, centro);
		sp.setDividerLocation(180);
		setLayout(new BorderLayout());
		add(sp, BorderLayout.CENTER);
	}

	public void setModel(ProjectView model) {
		modelo = model;
		m_MapControl.setMapContext(model.getMapContext());
		m_TOC.setMapContext(model.getMapContext());
		m_MapLoc.setMapContext(model.getMapOverViewContext());
		model.getMapContext().getViewPort().addViewPortListener(oyente = new ViewPortListener() {
			public void extentChanged(ExtentEvent e) {
				m_MapLoc.repaint();
				if (PluginServices.getMainFrame() != null)
					PluginServices.getMainFrame().getStatusBar().setControlValue("scale",
							String.valueOf(m_MapControl.getMapContext().getScaleView()));
			}

			public void backColorChanged(ColorEvent e) {
			}

			public void projectionChanged(ProjectionEvent e) {
				m_MapLoc.setProjection(e.getNewProjection());
			}
		});
	}

	public IProjectView getModel() {
		return modelo;
	}

	public MapControl getMapControl() {
		return m_MapControl;
	}

	public TOC getTOC() {
		return m_TOC;
	}

	public MapOverview getMapOverview() {
		return m_MapLoc;
	}

	public void repaintMap() {
		m_MapControl.drawMap(false);
	}

	public BufferedImage getImage() {
		return m_MapControl.getImage();
	}

	public void setProjection(IProjection proj) {
		m_MapControl.getMapContext().setProjection(proj);
	}

	public IProjection getProjection() {
		return m_MapControl.getProjection();
	}

	public WindowData getWindowData() {
		return windowData;
	}

	public WindowInfo getWindowInfo() {
		if (info == null) {
			info = new WindowInfo(WindowInfo.RESIZABLE | WindowInfo.MAXIMIZABLE | WindowInfo.ICONIFIABLE);
			info.setWidth(760);
			info.setHeight(520);
			info.setTitle("Vista: " + (modelo == null ? "" : modelo.getName()));
		}
		return info;
	}

	public Object getWindowModel() {
		return modelo;
	}

	public void windowActivated() {
		if (PluginServices.getMainFrame() != null && m_MapControl.getViewPort() != null)
			PluginServices.getMainFrame().getStatusBar().setMessage("projection", m_MapControl.getViewPort().getProjection().getAbrev());
	}

	public void windowClosed() {
		if (oyente != null)
			modelo.getMapContext().getViewPort().removeViewPortListener(oyente);
	}

	public boolean isPalette() {
		return paleta;
	}

	/** The stand-in keeps the overview inside the view; only the state is recorded. */
	public void toPalette() {
		paleta = true;
	}

	public void restore() {
		paleta = false;
	}

	public JConsole getConsolePanel() {
		return consola;
	}

	public void showConsole() {
		if (consola != null) {
			consola.setVisible(true);
			revalidate();
		}
	}

	public void hideConsole() {
		if (consola != null) {
			consola.setVisible(false);
			revalidate();
		}
	}

	public void focusConsole(String text) {
		showConsole();
		consola.addText(text);
		consola.requestFocusInWindow();
	}

	public void addConsoleListener(String prefix, ResponseListener listener) {
		consola.addResponseListener(listener);
	}

	public void removeConsoleListener(ResponseListener listener) {
		consola.removeResponseListener(listener);
	}
}
