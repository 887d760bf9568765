// Stand-in for the host application's map control: paints its MapContext and runs mouse tools.
package com.iver.cit.gvsig.fmap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import org.cresques.cts.IProjection;

import com.iver.cit.gvsig.fmap.edition.commands.CommandListener;
import com.iver.cit.gvsig.fmap.layers.LayerEvent;
import com.iver.cit.gvsig.fmap.layers.LayerListener;
import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Behavior.Behavior;

public class MapControl extends JComponent implements CommandListener {
	private MapContext mapContext;
	private BufferedImage image;
	private volatile boolean dirty = true;
	private final Map<String, Behavior[]> tools = new HashMap<>();
	private String currentTool;

	/** Any change of extent, projection or layers makes the next paint redraw the map. */
	private final class Changes implements ViewPortListener, LayerListener {
		public void extentChanged(ExtentEvent e) { drawMap(false); }
		public void backColorChanged(ColorEvent e) { drawMap(false); }
		public void projectionChanged(ProjectionEvent e) { drawMap(false); }
		public void visibilityChanged(LayerEvent e) { drawMap(false); }
		public void activationChanged(LayerEvent e) { }
		public void nameChanged(LayerEvent e) { }
		public void editionChanged(LayerEvent e) { drawMap(false); }
	}

	private final Changes changes = new Changes();

	public MapControl() {
		setMapContext(new MapContext(new ViewPort(null)));
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) { toBehaviors(e); }
			public void mouseReleased(MouseEvent e) { toBehaviors(e); }
			public void mouseClicked(MouseEvent e) { toBehaviors(e); }
			public void mouseDragged(MouseEvent e) { toBehaviors(e); }
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	private void toBehaviors(MouseEvent e) {
		Behavior[] bs = currentTool == null ? null : tools.get(currentTool);
		if (bs == null) {
			return;
		}
		try {
			for (Behavior b : bs) {
				switch (e.getID()) {
					case MouseEvent.MOUSE_PRESSED: b.mousePressed(e); break;
					case MouseEvent.MOUSE_RELEASED: b.mouseReleased(e); break;
					case MouseEvent.MOUSE_CLICKED: b.mouseClicked(e); break;
					case MouseEvent.MOUSE_DRAGGED: b.mouseDragged(e); break;
					default:
				}
			}
		} catch (BehaviorException ex) {
			ex.printStackTrace();
		}
	}

	public MapContext getMapContext() { return mapContext; }

	public void setMapContext(MapContext mc) {
		if (mapContext != null) {
			mapContext.getViewPort().removeViewPortListener(changes);
			mapContext.getLayers().removeLayerListener(changes);
		}
		mapContext = mc;
		mc.getViewPort().addViewPortListener(changes);
		mc.getLayers().addLayerListener(changes);
		if (getWidth() > 0 && getHeight() > 0) {
			mc.getViewPort().setImageSize(new Dimension(getWidth(), getHeight()));
		}
		drawMap(false);
	}

	public ViewPort getViewPort() { return mapContext.getViewPort(); }

	public IProjection getProjection() { return mapContext.getProjection(); }

	/** The map image at the component's size, redrawn first if the map changed (null while it has no size). */
	public BufferedImage getImage() { return render(); }

	/**
	 * doClear is ignored, and the map is redrawn synchronously in the next paint instead of in the
	 * host MapControl's background drawing thread.
	 */
	public void drawMap(boolean doClear) {
		dirty = true;
		repaint();
	}

	public void commandRepaint() {
		drawMap(false);
	}

	/** Keeps the view port's image size equal to the bounds on every resize. */
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		if (w > 0 && h > 0) {
			getViewPort().setImageSize(new Dimension(w, h));
			drawMap(false);
		}
	}

	/** Redraws the map image when something changed; null while the component has no size. */
	private synchronized BufferedImage render() {
		int w = getWidth(), h = getHeight();
		if (w <= 0 || h <= 0) {
			return image;
		}
		Dimension size = new Dimension(w, h);
		if (!size.equals(getViewPort().getImageSize())) {
			getViewPort().setImageSize(size);
			dirty = true;
		}
		if (dirty || image == null || image.getWidth() != w || image.getHeight() != h) {
			dirty = false;
			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2 = img.createGraphics();
			g2.setColor(Color.white);
			g2.fillRect(0, 0, w, h);
			try {
				mapContext.draw(img, g2, mapContext.getScaleView());
			} catch (DriverException e) {
				e.printStackTrace();
			}
			g2.dispose();
			image = img;
		}
		return image;
	}

	protected void paintComponent(Graphics g) {
		BufferedImage img = render();
		if (img == null) {
			return;
		}
		g.drawImage(img, 0, 0, null);
		Behavior[] bs = currentTool == null ? null : tools.get(currentTool);
		if (bs != null) {
			for (Behavior b : bs) {
				b.paintComponent(g);
			}
		}
	}

	public void addMapTool(String name, Behavior behavior) {
		addMapTool(name, new Behavior[] { behavior });
	}

	public void addMapTool(String name, Behavior[] behaviors) {
		for (Behavior b : behaviors) {
			b.setMapControl(this);
		}
		tools.put(name, behaviors);
	}

	/** Makes the named tool current; an unknown name throws a RuntimeException. */
	public void setTool(String name) {
		Behavior[] bs = tools.get(name);
		if (bs == null) {
			throw new RuntimeException("Herramienta desconocida: " + name);
		}
		currentTool = name;
		setCursor(bs.length > 0 ? bs[0].getListener().getCursor() : null);
	}

	public String getCurrentTool() { return currentTool; }

	public boolean hasTool(String name) { return tools.containsKey(name); }
}
