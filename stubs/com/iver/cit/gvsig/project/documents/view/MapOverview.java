// Stand-in for the host application's overview map: a map control showing its own map with the main map's extent as a red box.
package com.iver.cit.gvsig.project.documents.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.cresques.cts.IProjection;

import com.iver.cit.gvsig.fmap.MapControl;

public class MapOverview extends MapControl {
	private final MapControl principal;

	public MapOverview(MapControl principal) {
		this.principal = principal;
	}

	public void setProjection(IProjection p) {
		if (getMapContext() != null)
			getMapContext().setProjection(p);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (getViewPort() == null || principal.getViewPort() == null || principal.getViewPort().getExtent() == null
				|| getViewPort().getExtent() == null)
			return;
		g.setColor(Color.RED);
		((Graphics2D) g).draw(getViewPort().getAffineTransform().createTransformedShape(principal.getViewPort().getExtent()));
	}
}
