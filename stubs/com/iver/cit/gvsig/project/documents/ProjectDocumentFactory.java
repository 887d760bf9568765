// Stand-in for the host application's document factory: registered by name, listed by the host's "new document" menu.
package com.iver.cit.gvsig.project.documents;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import com.iver.cit.gvsig.project.Project;
import com.iver.utiles.XMLEntity;

public abstract class ProjectDocumentFactory {
	private static final Map<String, ProjectDocumentFactory> FACTORIAS = new LinkedHashMap<>();

	public static synchronized void register(String name, ProjectDocumentFactory f) {
		FACTORIAS.put(name, f);
	}

	public static synchronized List getFactories() {
		return new ArrayList(FACTORIAS.values());
	}

	public abstract ProjectDocument create(Project project);

	public abstract String getRegisterName();

	public abstract String getNameType();

	public abstract ImageIcon getButtonIcon();

	public abstract ImageIcon getSelectedButtonIcon();

	public abstract int getPriority();

	public abstract boolean resolveImportXMLConflicts(XMLEntity root, Project project, Hashtable conflicts);
}
