// Stand-in for the host application's view document: its map, its overview map and link settings; its window is a View.
package com.iver.cit.gvsig.project.documents.view;

import org.cresques.cts.IProjection;

import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.fmap.ViewPort;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.view.gui.View;

public class ProjectView extends ProjectDocument implements IProjectView {
	private MapContext mapa = new MapContext(new ViewPort(Project.getDefaultProjection()));
	private MapContext localizador = new MapContext(new ViewPort(Project.getDefaultProjection()));
	private String extLink, selectedField;
	private int typeLink;

	public MapContext getMapContext() {
		return mapa;
	}

	public void setMapContext(MapContext m) {
		mapa = m;
	}

	public MapContext getMapOverViewContext() {
		return localizador;
	}

	public void setMapOverViewContext(MapContext m) {
		localizador = m;
	}

	public String getExtLink() {
		return extLink;
	}

	public void setExtLink(String s) {
		extLink = s;
	}

	public int getTypeLink() {
		return typeLink;
	}

	public void setTypeLink(int i) {
		typeLink = i;
	}

	public String getSelectedField() {
		return selectedField;
	}

	public void setSelectedField(String s) {
		selectedField = s;
	}

	public IProjection getProjection() {
		return mapa.getProjection();
	}

	public void setProjection(IProjection p) {
		mapa.setProjection(p);
	}

	public IWindow createWindow() {
		View v = new View();
		v.initialize();
		v.setModel(this);
		return v;
	}

	/** The stand-in has no properties dialog for views. */
	public IWindow getProperties() {
		return null;
	}
}
