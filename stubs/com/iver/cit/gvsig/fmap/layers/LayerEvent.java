// Stand-in for the host application's layer change event.
package com.iver.cit.gvsig.fmap.layers;

public class LayerEvent {
	private final FLayer source;

	LayerEvent(FLayer source) { this.source = source; }

	public FLayer getSource() { return source; }
}
