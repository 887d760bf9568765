// Stand-in for the host application's view port projection change event.
package com.iver.cit.gvsig.fmap;

import org.cresques.cts.IProjection;

public class ProjectionEvent {
	private final IProjection proj;

	ProjectionEvent(IProjection proj) { this.proj = proj; }

	public IProjection getNewProjection() { return proj; }
}
