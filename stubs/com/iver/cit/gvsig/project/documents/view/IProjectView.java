// Stand-in for the host application's view document interface.
package com.iver.cit.gvsig.project.documents.view;

import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.project.Project;

public interface IProjectView {
	MapContext getMapContext();

	Project getProject();

	String getName();
}
