/*
 * A map view panel that displays a clone of a project view's map context (made with cloneToDraw)
 * and reports every viewport extent change to registered zoom-mover listeners. setModel detaches
 * the old viewport listener, builds a new ProjectView that copies the source's properties but
 * holds the cloned contexts, and installs that context in the map control and TOC. It then
 * attaches a fresh viewport listener that updates the status bar and calls
 * llamarListenerZoomMover. Listeners are called in the order they were added.
 */
package mn.multivista.documents.gui;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.fmap.ColorEvent;
import com.iver.cit.gvsig.fmap.ExtentEvent;
import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.fmap.ProjectionEvent;
import com.iver.cit.gvsig.fmap.ViewPortListener;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class VistaSimpleGUI extends View {

	private static final long serialVersionUID = -2107874163035653981L;
	
		protected List moListenersZoomMover = new ArrayList();
		
			private ViewPortListener moviewPortListener;

			public void addListenerZoomMover(IListenerZoomMover poZoomMover){
					moListenersZoomMover.add(poZoomMover);
			}
			
			public void removeListenerZoomMover(IListenerZoomMover poZoomMover){
				moListenersZoomMover.remove(poZoomMover);
			}
			/**
			 * Passes this view to each listener; MultiVistaGUI registers itself here and uses the
			 * call to move its other views to match.
			 */
			public void llamarListenerZoomMover(){
				for (int i = 0; i < moListenersZoomMover.size(); i++) {
					IListenerZoomMover loZoomMover = (IListenerZoomMover)moListenersZoomMover.get(i);
					
					loZoomMover.zoomMover(this);
				}
			}
			
			
		public void setModel(ProjectView model) { 
			
			// The old listener is removed before the map context is replaced, so the previous
			// viewport stops calling back into this view; on the first call moviewPortListener is
			// still null.
			if (m_MapControl.getViewPort() != null) {
	            m_MapControl.getViewPort().removeViewPortListener(moviewPortListener);
	        }
			MapContext fmap = null;
			// If cloning throws, the exception is only printed and fmap stays null.
			try {
				fmap = model.getMapContext().cloneToDraw();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			ProjectView loView = new ProjectView();
			loView.setComment(model.getComment());
			loView.setCreationDate(model.getCreationDate());
			loView.setExtLink(model.getExtLink());
			loView.setMapContext(fmap);
			loView.setMapOverViewContext(model.getMapOverViewContext().cloneToDraw());
			loView.setName(model.getName());
			loView.setOwner(model.getOwner());
			loView.setProjection(model.getProjection());
			loView.setSelectedField(model.getSelectedField());
			loView.setTypeLink(model.getTypeLink());
			loView.setProject(model.getProject(),model.getIndex());
			this.modelo = loView;
			//Vemos las capas de las vistas
			FLayers layers = fmap.getLayers();
			// showConsole runs once for each vector layer that is being edited, not just once.
			for (int i=0; i < layers.getLayersCount(); i++)
			{
				if (layers.getLayer(i).isEditing() &&
					(layers.getLayer(i) instanceof FLyrVect))
				{
					showConsole();
				}
			}
			m_MapControl.setMapContext(fmap);   
			m_TOC.setMapContext(fmap);
			m_MapControl.setBackground(new Color(255,255,255));
	
			if (m_MapControl.getViewPort() != null) {
						moviewPortListener = new ViewPortListener() {
						public void extentChanged(ExtentEvent e) {
										if(PluginServices.getMainFrame() != null)
					{
						PluginServices.getMainFrame().getStatusBar().setControlValue("scale",
							   String.valueOf(m_MapControl.getMapContext().getScaleView()));
						PluginServices.getMainFrame().getStatusBar().setMessage(
								"projection", getMapControl().getViewPort().getProjection().getAbrev());
					}
					// This fires on every extent change, including changes pushed in by
					// synchronization, but MultiVistaGUI.zoomMover only acts when this is the
					// active view, so synchronized views do not echo back.
					llamarListenerZoomMover();
				}
		
				public void backColorChanged(ColorEvent e) {
				}

				public void projectionChanged(ProjectionEvent e) {

					m_MapLoc.setProjection(e.getNewProjection());

				}
			};

			//Fuerza la creacion de la imagen.
			if (getMapControl().getViewPort().getImageSize() == null) {
				getMapControl().getViewPort().setImageSize(new Dimension(1, 1));
			}

			m_MapControl.getViewPort().addViewPortListener(moviewPortListener);		
		}
	}
	
		@Override
		protected void initComponents() {
			super.initComponents();
			// Drops everything the superclass laid out so the map control alone fills the panel.
			removeAll();
			add(getMapControl(), BorderLayout.CENTER);
		}
	}
