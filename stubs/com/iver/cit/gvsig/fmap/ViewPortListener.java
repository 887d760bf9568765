// Stand-in for the host application's listener of view port changes.
package com.iver.cit.gvsig.fmap;

public interface ViewPortListener {
	void extentChanged(ExtentEvent e);
	void backColorChanged(ColorEvent e);
	void projectionChanged(ProjectionEvent e);
}
