// Stand-in for the host application's map layer: name, flags and properties; changes are told to the parents' listeners.
package com.iver.cit.gvsig.fmap.layers;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import com.iver.cit.gvsig.fmap.DriverException;

public abstract class FLayer {
	private String name;
	private boolean visible = true, active, editing;
	private final Map<Object, Object> properties = new HashMap<>();
	FLayers parent;

	public String getName() { return name; }

	public void setName(String s) {
		name = s;
		fire(LayerListener::nameChanged);
	}

	public boolean isVisible() { return visible; }

	public void setVisible(boolean b) {
		visible = b;
		fire(LayerListener::visibilityChanged);
	}

	public boolean isActive() { return active; }

	public void setActive(boolean b) {
		active = b;
		fire(LayerListener::activationChanged);
	}

	public boolean isEditing() { return editing; }

	public void setEditing(boolean b) {
		editing = b;
		fire(LayerListener::editionChanged);
	}

	public void setProperty(Object key, Object value) { properties.put(key, value); }

	public Object getProperty(Object key) { return properties.get(key); }

	public FLayers getParentLayer() { return parent; }

	public abstract Rectangle2D getFullExtent() throws DriverException;

	/** Tells the listeners of every enclosing FLayers. */
	void fire(BiConsumer<LayerListener, LayerEvent> call) {
		LayerEvent e = new LayerEvent(this);
		for (FLayers p = parent; p != null; p = p.parent) {
			for (LayerListener l : p.listeners()) {
				call.accept(l, e);
			}
		}
	}
}
