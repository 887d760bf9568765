// Stand-in for the host application's project: the list of documents (views, maps, other registered types).
package com.iver.cit.gvsig.project;

import java.util.ArrayList;

import org.cresques.cts.IProjection;

import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;

public class Project {
	private static final IProjection PROYECCION = () -> "EPSG:23030";
	private final ArrayList documentos = new ArrayList();

	public static IProjection getDefaultProjection() {
		return PROYECCION;
	}

	public ArrayList getDocuments() {
		return new ArrayList(documentos);
	}

	/** Views for ProjectViewFactory.registerName; other types by their register name as the start of the document's class name. */
	public ArrayList getDocumentsByType(String registerName) {
		ArrayList l = new ArrayList();
		for (Object o : documentos)
			if (ProjectViewFactory.registerName.equals(registerName) ? o instanceof ProjectView
					: o.getClass().getSimpleName().startsWith(registerName))
				l.add(o);
		return l;
	}

	public void addDocument(ProjectDocument d) {
		documentos.add(d);
		d.setProject(this, documentos.size() - 1);
		d.afterAdd();
	}
}
