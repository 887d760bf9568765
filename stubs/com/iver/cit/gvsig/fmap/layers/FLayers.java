// Stand-in for the host application's layer group: ordered child layers and layer listeners.
package com.iver.cit.gvsig.fmap.layers;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import com.iver.cit.gvsig.fmap.DriverException;

public class FLayers extends FLayer {
	private final List<FLayer> layers = new ArrayList<>();
	private final List<LayerListener> listeners = new ArrayList<>();

	public int getLayersCount() { return layers.size(); }

	public FLayer getLayer(int i) { return layers.get(i); }

	/** First layer with that name, looking into nested groups too; null when none. */
	public FLayer getLayer(String name) {
		for (FLayer l : layers) {
			if (l.getName() != null && l.getName().equals(name)) {
				return l;
			}
		}
		for (FLayer l : layers) {
			FLayer f = l instanceof FLayers ? ((FLayers) l).getLayer(name) : null;
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** Adding or removing a layer changes what is visible, so listeners hear visibilityChanged. */
	public void addLayer(FLayer l) {
		l.parent = this;
		layers.add(l);
		l.fire(LayerListener::visibilityChanged);
	}

	public void removeLayer(FLayer l) {
		if (layers.remove(l)) {
			l.fire(LayerListener::visibilityChanged);
			l.parent = null;
		}
	}

	public FLayer[] getActives() {
		List<FLayer> list = new ArrayList<>();
		for (FLayer l : layers) {
			if (l.isActive()) {
				list.add(l);
			}
			if (l instanceof FLayers) {
				list.addAll(List.of(((FLayers) l).getActives()));
			}
		}
		return list.toArray(new FLayer[0]);
	}

	public synchronized void addLayerListener(LayerListener l) {
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public synchronized void removeLayerListener(LayerListener l) { listeners.remove(l); }

	synchronized List<LayerListener> listeners() { return new ArrayList<>(listeners); }

	/** Union of the children's extents; null when none has one. */
	public Rectangle2D getFullExtent() throws DriverException {
		Rectangle2D r = null;
		for (FLayer l : layers) {
			Rectangle2D e = l.getFullExtent();
			if (e != null) {
				if (r == null) {
					r = e;
				} else {
					r.add(e);
				}
			}
		}
		return r;
	}
}
