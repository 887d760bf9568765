// Stand-in for the host application's listener of layer changes.
package com.iver.cit.gvsig.fmap.layers;

public interface LayerListener {
	void visibilityChanged(LayerEvent e);
	void activationChanged(LayerEvent e);
	void nameChanged(LayerEvent e);
	void editionChanged(LayerEvent e);
}
