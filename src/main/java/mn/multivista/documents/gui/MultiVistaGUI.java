package mn.multivista.documents.gui;

import com.iver.andami.ui.mdiManager.IWindowListener;
import com.iver.andami.ui.mdiManager.IWindowTransform;
import com.iver.andami.ui.mdiManager.SingletonWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.gui.WindowData;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;

import java.awt.GridLayout;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mn.multivista.documents.MultiVistaDocument;

import org.cresques.cts.IProjection;

/**
 * Container panel that shows several simple views in a grid and keeps their map extents in step
 * according to the chosen synchronisation mode. It listens to every child view's extent changes
 * and pushes the active view's extent to the others.
 */
public class MultiVistaGUI extends JPanel  implements IWindowListener, IWindowTransform, SingletonWindow,IListenerZoomMover {
	/* Multi Vista, panel contenedor de vistas simple.
	 * Esta clase se encarga de la sincronizacion.*/
	private static final long serialVersionUID = 5316449661673208275L;

	//Modos de sincronizacion
	public final static int mclSincronizarCentroYEscala = 0;
    public final static int mclSincronizarSoloCentro = 1;
    public final static int mclSinSincronizar = 2;

    protected List moListaVistas = new ArrayList();
	protected WindowInfo m_viewInfo = null;
	protected MultiVistaDocument modelo;
	private int mlTipoSincronizacion = mclSincronizarCentroYEscala;

	/**
	 * Index into moListaVistas of the active view; setVistaActivada(int) clamps it into range.
	 */
	private int mlVistaActivada = 0;
	private boolean mbVisualizarDespegablesVistas = true;
	/**
	 * True only while addVista runs, so that extent events fired while a new view is being built
	 * do not start a synchronisation pass.
	 */
	private boolean mbAddVista = false;
	private List moListeners = new ArrayList();
	private IProjection moProyection;

	public MultiVistaGUI() {
			super();

			setLayout(new GridLayout());
			moProyection = Project.getDefaultProjection();
		}

		public void addListenerMultiVista(IMultivistaListener poListener){
			moListeners.add(poListener);
		}
		public void removeListenerMultiVista(IMultivistaListener poListener){
			moListeners.remove(poListener);
		}
		
		public List getTOCS() {
			List loResult = new ArrayList();
			for (int i = 0; i < moListaVistas.size(); i++) {
				VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas
				.get(i);
				loResult.add(loV.getVistaGUI().getTOC());
			}
			return loResult;
		}
		private void llamarListener(VistaSimpleYComboGUI poVistaYCombo){
			for (int i = 0; i < moListeners.size(); i++) {
				IMultivistaListener loVista = (IMultivistaListener)moListeners.get(i);
				loVista.vistaCambiada(poVistaYCombo);
			}
		}
	
		protected void removeVista(VistaSimpleYComboGUI poVista){
			  poVista.getVistaGUI().removeListenerZoomMover(this);

			  remove(poVista);
			  moListaVistas.remove(poVista);
		  }
		  
		  
		  
		/**
		 * Creates a view, registers it as the last element before initialising it, and gives it
		 * the project view whose position matches its own. For example, the third view added (list
		 * size 3) gets the view document at index 2 if the project has at least three views.
		 */
		protected VistaSimpleYComboGUI addVista(){
			VistaSimpleYComboGUI loVista = new VistaSimpleYComboGUI(this);
			 mbAddVista = true;
			 try{
				 moListaVistas.add(loVista);
				 loVista.initialize();
				 loVista.setProyect(modelo.getProject());
				 loVista.setVisualizarDespegableVistas(isVisualizarDespegablesVistas());
				 //Definir borde
				 loVista.setBorder(BorderFactory.createEtchedBorder());
				 //Poner listener para sincronizar las vistas
				 loVista.getVistaGUI().addListenerZoomMover(this);
				 
				 ArrayList documents = modelo.getProject().getDocumentsByType(ProjectViewFactory.registerName);
				 // size() - 1 is the index of the view just added; views beyond the number of
				 // project views are left without a document.
				 if(documents.size() > (moListaVistas.size() -1)){
					 ProjectDocument doc = (ProjectDocument)documents.get(moListaVistas.size()-1);
					 loVista.setProyectViewYCombo(doc.getName());
					 setProyeccion(loVista,moProyection);
				 }
				 add(loVista);
			 }
			 finally{
				 // Reset in finally so a failure while building a view does not leave
				 // synchronisation switched off for good.
				 mbAddVista = false;
			 }
			 return loVista;
		}

		/**
		 * A new model always starts with two views and the first one active.
		 */
		public void setModel(MultiVistaDocument pomodel){
			this.modelo = pomodel;
			setNumeroVistas(2);
			setVistaActivada(0);
		}


	  /**
	 * Calculo de la distribucion de los recuadros para recubrir toda el area
	 * del panel completo.
	 *
	 * @param plNumero int
	 */
	protected void calculoDistribucion(int plNumero) {
		  int lColumn = 1;
		  int lRow = 1;

			// Grid shapes for the supported counts, e.g. 4 gives 2x2 and 10 gives 5x2. Any other
			// count keeps the 1x1 default, and GridLayout then places the views by its own rules.
			if (plNumero == 2) {
				lColumn = 2;
				lRow = 1;
			}

			if (plNumero == 3) {
				lColumn = 3;
				lRow = 1;
			}

			if (plNumero == 4) {
				lColumn = 2;
				lRow = 2;
			}

			if (plNumero == 6) {
				lColumn = 3;
				lRow = 2;
			}

			if (plNumero == 8) {
				lColumn = 4;
				lRow = 2;
			}

			if (plNumero == 9) {
				lColumn = 3;
				lRow = 3;
			}

			if (plNumero == 10) {
				lColumn = 5;
				lRow = 2;
			}

			if (plNumero == 12) {
				lColumn = 4;
				lRow = 3;
			}

			((GridLayout) getLayout()).setColumns(lColumn);
			((GridLayout) getLayout()).setRows(lRow);
	  }

	 /**
	 * Definir el numero total de mapas que debe tener la ventana.
	 *
	 * @param plNumero int
	 */
	  public void setNumeroVistas(int plNumero) {
	  		// The grid shape is set before views are added or removed so the layout refresh uses
	  		// the new shape. The trimming loop removes from the end of the list, so the first
	  		// views and their documents are kept.
	  		calculoDistribucion(plNumero);

	        if (moListaVistas.size() > plNumero) { // Si tiene mas vistas que el
	            // nuevo numero solicitado eliminaremos
	            while (moListaVistas.size() != plNumero) {
	                removeVista((VistaSimpleYComboGUI)moListaVistas.get(moListaVistas.size() - 1));
	            }
	        }

	        if (moListaVistas.size() < plNumero) { // Si tiene menos vistas que el
	            // nuevo numero solicitado
	            // insertaremos
	            while (moListaVistas.size() != plNumero) {
	                addVista();
	            }
	        }
	       updateUI();
	       // After the count changes, the active view's extent is pushed to the rest so new views
	       // start synchronised. getVistaActiva needs at least one view, so a count of zero fails
	       // here.
	       zoomMover(getVistaActiva().getVistaGUI());

	       llamarListener(null);
	  }


	  /**
	  * Definir si se quiere visualizar o no los despegables donde sale la lista
	  * de vistas.
	  *
	  * @param pbVisible boolean
	  */
	  public void setVisualizarDespegablesVistas(boolean pbVisible) {
	  	mbVisualizarDespegablesVistas = pbVisible;

		for (int i = 0; i < moListaVistas.size(); i++) {
			VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
			loV.setVisualizarDespegableVistas(pbVisible);
		}
	  }
	 /**
	 * Definir el tipo de sincronizacion de las vistas (sincronizar centro y escala,
	 * solo centro, sin sincronizar, etc).
	 *
	 * @param plTipo int
	 */
	  public void setTipoSincronizacion(int plTipo) {
		mlTipoSincronizacion = plTipo;
  		// Applies the new mode at once instead of waiting for the next pan or zoom.
  		zoomMover(getVistaActiva().getVistaGUI());
	  }

	 /*
	  * (non-Javadoc)
	  * @see com.iver.andami.ui.mdiManager.IWindowListener#windowActivated()
	  */

	  public void windowActivated() {
		  getVistaActiva().getVistaGUI().windowActivated();
	  }



	 /*
	  * (non-Javadoc)
	  * @see com.iver.andami.ui.mdiManager.IWindowListener#windowClosed()
	  */

	  public void windowClosed() {
			for (int i = 0; i < moListaVistas.size(); i++) {
				VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
				loV.getVistaGUI().windowClosed();

			}
		}

	  public boolean isPalette() {
		  return getVistaActiva().getVistaGUI().isPalette();
	  }

	  public void restore() {
			for (int i = 0; i < moListaVistas.size(); i++) {
				VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
				loV.getVistaGUI().restore();
			}
		}

	  public void toPalette() {
		  getVistaActiva().getVistaGUI().toPalette();
	  }

		public Object getWindowModel() {
			return modelo;
		}

		public void updateWindowData(WindowData windowData) {
		}

		public WindowInfo getWindowInfo() {
			if (m_viewInfo == null) {
		        m_viewInfo = new WindowInfo(WindowInfo.ICONIFIABLE|WindowInfo.MAXIMIZABLE|WindowInfo.RESIZABLE);
		        m_viewInfo.setWidth(750);
		        m_viewInfo.setHeight(550);
		        m_viewInfo.setMaximized(true);
		        m_viewInfo.setTitle("MultiVista");
		    }
			return m_viewInfo;
		}

		public int getTipoSincronizacion(){
			return mlTipoSincronizacion;
		}
	
		public boolean isVisualizarDespegablesVistas(){
			return mbVisualizarDespegablesVistas;
		}
		/*
		* Refrescar la lista de vistas que salen reflfejadas en los despegables
		* de las vistas que componen esta ventana multivista.
		*
	 */
		public void refrescarDespegablesDeVistas() {
			for (int i = 0; i < moListaVistas.size(); i++) {
				VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
				loV.rellenarDespegablesDeVistas();
  		  	}
		}

		/*
		 * Ejecutar una accion sobre todas las vistas.
		 *
		 */
		public void ejecutarSobreVistas(IEjecutarSobreVista poEjecutar)  throws Throwable{
			for (int i = 0; i < moListaVistas.size(); i++) {
		      		VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
		      		poEjecutar.ejecutar(loV);
			}
		}
		/*
		 * Sincronizar centro
		 *
		 */
		public void sincronizarCentro(final double pdCentroX,final double pdCentroY, final VistaSimpleGUI poVistaExcluir) throws Throwable{
			ejecutarSobreVistas(new IEjecutarSobreVista(){

				public void ejecutar(VistaSimpleYComboGUI poV) throws Throwable {
					if (poV.getVistaGUI() != poVistaExcluir){
		      			Rectangle2D loRectAux;
		      			loRectAux = poV.getVistaGUI().getMapControl().getMapContext().getViewPort().getExtent();

		      			double ldX = pdCentroX - (loRectAux.getWidth() / 2);
		      			double ldY = pdCentroY - (loRectAux.getHeight() / 2);
		      			loRectAux.setRect(ldX,ldY,loRectAux.getWidth(),loRectAux.getHeight());
		      			poV.getVistaGUI().getMapControl().getMapContext().getViewPort().setExtent(loRectAux);
					}
				}});

		}
	/*
	 * Sincronizar centro y la escala
	 *
	 */
	public void sincronizarCentroYEscala(final Rectangle2D poRect, final VistaSimpleGUI poVistaExcluir) throws Throwable{

		ejecutarSobreVistas(new IEjecutarSobreVista(){
			public void ejecutar(VistaSimpleYComboGUI poV) throws Throwable {
				if (poV.getVistaGUI() != poVistaExcluir){
	      			poV.getVistaGUI().getMapControl().getMapContext().getViewPort().setExtent(poRect);
				}
			}
		});
	}

	/*
	* Se cambiado el mapa de una vista realizar el refresco del resto de mapas
	* en funcion del tipo de sincronizacion
	 */
		public void zoomMover(final VistaSimpleGUI poVista) {


			  // Only the active view drives synchronisation. Events coming from the other views,
			  // including those caused by this method setting their extents, are ignored, and this
			  // stops the views from updating one another in a loop. Errors during synchronisation
			  // are swallowed, and mclSinSincronizar falls through the switch without doing
			  // anything.
			  if (!mbAddVista && // todavia no ha sido introducida.
			      poVista == getVistaActiva().getVistaGUI())
			      synchronized (this) {
			         try {switch (mlTipoSincronizacion) {
				          case mclSincronizarCentroYEscala:
				          {
				              Rectangle2D loRect = poVista.getMapControl().
				                  getMapContext().getViewPort().getExtent();
				             	sincronizarCentroYEscala(loRect,poVista);

				             	break;
	       	    	    	}
				          case mclSincronizarSoloCentro: {
				        	  	Rectangle2D loRect = poVista.getMapControl().
				                  getMapContext().getViewPort().getExtent();

				        	  	//Crear el centro
				        	  	double ldCentroX = loRect.getX() + (loRect.getWidth() / 2);
				        	  	double ldCentroY = loRect.getY() + (loRect.getHeight() / 2);
				              	sincronizarCentro(ldCentroX,ldCentroY,poVista);
				              	break;
				          }
			         	}
			         }
			         catch (Throwable e) {
			         }
			      }
			  }

		/*
		 * Definir cual es la vista activada, cual es la ultima que el usuario ha
		 * tocado,  seleccionado.
		 *
		 */
		public VistaSimpleYComboGUI getVistaActiva(){
			// Makes the views' activated flags match mlVistaActivada as a side effect. Any view
			// activated elsewhere is switched off, and the expected one is switched on. If none
			// ends up active, the first view is used, which needs a non-empty list.
			VistaSimpleYComboGUI loResul = null;

			for (int i = 0; i < moListaVistas.size(); i++) {
				VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
				//Si esta activada y no es la que debe estar: es porque otro la ha activado
				//Y se desactivaran las demas
				if (loV.getActivada() && mlVistaActivada != i)	loV.setActivada(false,null);
				//Si no esta activada y es la que debe estar
				if (!loV.getActivada() && mlVistaActivada == i)	loV.setActivada(true,null);

				//Si esta activada y es la que debe estar
				if (loV.getActivada() && mlVistaActivada == i)	loResul = loV;
			}
			if (loResul == null){
				setVistaActivada(0);
				loResul = (VistaSimpleYComboGUI)moListaVistas.get(0);
			}
			return loResul;
		}

		/*
		 * Sirve para refrescar todos los mapas
		 *
		 */
		public void repaintMap(){
			for (int i = 0; i < moListaVistas.size(); i++) {
				VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
				loV.getVistaGUI().repaintMap();
			}
		}

		private void setProyeccion(VistaSimpleYComboGUI poVista,IProjection proj){
			poVista.getVistaGUI().getMapControl().getMapContext().setProjection(proj);

		}
		public void setProjection(IProjection proj) {
			moProyection = proj;
			for (int i = 0; i < moListaVistas.size(); i++) {
				VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
				setProyeccion(loV,proj);
			}
		}

		public void setVistaActivada(VistaSimpleYComboGUI poVista){
			for (int i = 0; i < moListaVistas.size(); i++) {
				VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
				// Views not in the list are ignored and leave the active index unchanged.
				if (loV == poVista) setVistaActivada(i);
			}
		}
		public void vistaCambiada(VistaSimpleYComboGUI poVistaYCombo) {
			// A view whose content changed gets the window's shared projection again before the
			// extents are re-synchronised.
			setProyeccion(poVistaYCombo,moProyection);
			zoomMover(getVistaActiva().getVistaGUI());

			llamarListener(poVistaYCombo);
		}
		

		/*
		 * Definir cual es la vista activada, cual es la ultima que el usuario ha
		 * tocado,  seleccionado.
		 *
		 */
		private void setVistaActivada(int plIndex){
			// Out-of-range indices are clamped: too large becomes the last view and negative
			// becomes 0. With an empty list the index becomes -1 and loResult stays null.
			if (plIndex >= moListaVistas.size()) mlVistaActivada = moListaVistas.size()-1;
			else if (plIndex <0) mlVistaActivada = 0;
			else mlVistaActivada = plIndex;
			VistaSimpleYComboGUI loResult = null;
			String lsHerramienta = null;
			for (int i = 0; i < moListaVistas.size(); i++) {
				VistaSimpleYComboGUI loV = (VistaSimpleYComboGUI)moListaVistas.get(i);
				// Reads the current tool from the view that is active before the switch, so that
				// the newly active view starts with the same tool.
				if(loV.getActivada()) lsHerramienta = loV.getVistaGUI().getMapControl().getCurrentTool();
				if (mlVistaActivada ==i ) loResult = loV;
			}
			loResult.setActivada(true,lsHerramienta);
			zoomMover(getVistaActiva().getVistaGUI());
		}
	
}
