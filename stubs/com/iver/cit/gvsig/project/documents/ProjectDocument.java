// Stand-in for the host application's project document: name, comment, dates, owner, its project and its window.
package com.iver.cit.gvsig.project.documents;

import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.layers.XMLException;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.exceptions.OpenException;
import com.iver.cit.gvsig.project.documents.exceptions.SaveException;
import com.iver.utiles.XMLEntity;

public abstract class ProjectDocument {
	private String name, comment, creationDate, owner;
	private Project project;
	private int index;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setProject(Project project, int index) {
		this.project = project;
		this.index = index;
	}

	public Project getProject() {
		return project;
	}

	public int getIndex() {
		return index;
	}

	public String toString() {
		return name;
	}

	public abstract IWindow createWindow();

	public abstract IWindow getProperties();

	public void afterRemove() {
	}

	public void afterAdd() {
	}

	/** The stand-in keeps no project file: documents have nothing of their own to write or read. */
	public void exportToXML(XMLEntity root, Project project) throws SaveException {
	}

	public void importFromXML(XMLEntity root, XMLEntity typeRoot, int elementIndex, Project project,
			boolean removeDocumentsFromRoot) throws XMLException, DriverException, OpenException {
	}
}
