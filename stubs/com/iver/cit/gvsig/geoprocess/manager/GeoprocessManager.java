// Stand-in for the host application's geoprocess manager window: the plug-ins registered under "GeoprocessManager", by namespace, and the chosen one's panel.
package com.iver.cit.gvsig.geoprocess.manager;

import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.geoprocess.core.IGeoprocessController;
import com.iver.cit.gvsig.geoprocess.core.IGeoprocessPlugin;
import com.iver.cit.gvsig.geoprocess.core.gui.IGeoprocessPanel;
import com.iver.utiles.extensionPoints.ExtensionPointsSingleton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class GeoprocessManager extends JPanel implements IWindow {
	private static final Map<String, String> descripciones = new HashMap<>();
	private final JLabel lblDescripcion = new JLabel();
	private final JPanel pnlDerecha = new JPanel(new BorderLayout());
	private final JButton btnAceptar = new JButton("Aceptar");
	private IGeoprocessPlugin plugin;
	private IGeoprocessPanel panel;
	private WindowInfo info;

	/** Description of a package, keyed by its namespace path (e.g. "Analisis/Area"). */
	public static void registerPackageDescription(String namespace, String description) {
		descripciones.put(namespace, description);
	}

	public GeoprocessManager() {
		super(new BorderLayout());
		DefaultMutableTreeNode raiz = new DefaultMutableTreeNode(PluginServices.getText(this, "Geoprocesos"));
		for (Object o : ExtensionPointsSingleton.getInstance().get("GeoprocessManager").values()) {
			try {
				IGeoprocessPlugin p = (IGeoprocessPlugin) (o instanceof Class ? ((Class<?>) o).getDeclaredConstructor().newInstance() : o);
				anadir(raiz, p.getNamespace().split("/"), p);
			} catch (Exception e) {
				NotificationManager.addError(e);
			}
		}
		JTree arbol = new JTree(raiz);
		for (int i = 0; i < arbol.getRowCount(); i++) arbol.expandRow(i);
		arbol.addTreeSelectionListener(e -> elegir((DefaultMutableTreeNode) e.getPath().getLastPathComponent()));
		pnlDerecha.add(lblDescripcion, BorderLayout.NORTH);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(arbol), pnlDerecha));
		JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton btnCerrar = new JButton("Cerrar");
		btnAceptar.setEnabled(false);
		btnAceptar.addActionListener(e -> aceptar());
		btnCerrar.addActionListener(e -> PluginServices.getMDIManager().closeWindow(this));
		botones.add(btnAceptar);
		botones.add(btnCerrar);
		add(botones, BorderLayout.SOUTH);
	}

	/** Puts the plug-in under one node per package of its namespace; the last segment is its own name. */
	private static void anadir(DefaultMutableTreeNode nodo, String[] ruta, IGeoprocessPlugin p) {
		for (int i = 0; i < ruta.length - 1; i++) {
			DefaultMutableTreeNode hijo = null;
			for (int j = 0; j < nodo.getChildCount() && hijo == null; j++) {
				DefaultMutableTreeNode h = (DefaultMutableTreeNode) nodo.getChildAt(j);
				if (ruta[i].equals(h.getUserObject())) hijo = h;
			}
			if (hijo == null) nodo.add(hijo = new DefaultMutableTreeNode(ruta[i]));
			nodo = hijo;
		}
		nodo.add(new DefaultMutableTreeNode(p, false));
	}

	/** A package shows its description; a plug-in its description image and its panel. */
	private void elegir(DefaultMutableTreeNode nodo) {
		if (panel != null) pnlDerecha.remove((Component) panel);
		plugin = null;
		panel = null;
		lblDescripcion.setIcon(null);
		lblDescripcion.setText(null);
		if (nodo.getUserObject() instanceof IGeoprocessPlugin) {
			plugin = (IGeoprocessPlugin) nodo.getUserObject();
			if (plugin.getImgDescription() != null) lblDescripcion.setIcon(new ImageIcon(plugin.getImgDescription()));
			try {
				panel = plugin.getGeoprocessPanel();
				pnlDerecha.add((Component) panel, BorderLayout.CENTER);
			} catch (Exception e) {
				NotificationManager.addError(e);
			}
		} else {
			StringBuilder ruta = new StringBuilder();
			for (TreeNode n : nodo.getPath()) {
				if (n.getParent() != null) ruta.append(ruta.length() > 0 ? "/" : "").append(((DefaultMutableTreeNode) n).getUserObject());
			}
			lblDescripcion.setText(descripciones.get(ruta.toString()));
		}
		btnAceptar.setEnabled(panel != null);
		pnlDerecha.revalidate();
		pnlDerecha.repaint();
	}

	private void aceptar() {
		IGeoprocessController controlador = plugin.getGpController();
		controlador.setView(panel);
		if (controlador.launchGeoprocess()) PluginServices.getMDIManager().closeWindow(this);
	}

	public WindowInfo getWindowInfo() {
		if (info == null) {
			info = new WindowInfo(WindowInfo.MODELESSDIALOG | WindowInfo.RESIZABLE);
			info.setTitle(PluginServices.getText(this, "Gestor_de_geoprocesos"));
			info.setWidth(750);
			info.setHeight(520);
		}
		return info;
	}
}
