/*
 * Writes results back into the source layer through its VectorialEditableAdapter. getEdit starts
 * edition lazily when the layer is not already editing and caches the adapter.
 * crearSeleccionarCampo adds missing fields as doubles, and guardar replaces the row at plIndex.
 * Both run the change on the Swing event thread through invokeAndWait and pass any failure back to
 * the caller through moError. guardarCapa saves through StopEditing. cancelarCapa discards the
 * edits, cancels editing in tables tied to the layer, and rebuilds the spatial index. Both
 * finishing calls act only while mbStart is set.
 */
package mn.geoProcessing.area;

import com.hardcode.gdbms.engine.values.Value;
import com.hardcode.gdbms.engine.values.ValueFactory;
import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.StartEditing;
import com.iver.cit.gvsig.StopEditing;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.core.DefaultFeature;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;
import com.iver.cit.gvsig.fmap.drivers.FieldDescription;
import com.iver.cit.gvsig.fmap.edition.EditionEvent;
import com.iver.cit.gvsig.fmap.edition.EditionException;
import com.iver.cit.gvsig.fmap.edition.VectorialEditableAdapter;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.project.documents.table.gui.Table;
import com.iver.cit.gvsig.project.documents.view.gui.View;
import com.iver.cit.gvsig.project.documents.view.legend.CreateSpatialIndexMonitorableTask;

import java.sql.Types;
import java.util.HashMap;

import javax.swing.SwingUtilities;

class JDatosAGuardarMismaCapa implements IDatosAGuardar{

	private FLyrVect firstLayer;

	private VectorialEditableAdapter moEdit = null;

	/**
	 * True once edition was started here or guardar was called; while false, guardarCapa and
	 * cancelarCapa do nothing.
	 */
	private boolean mbStart = false;

	private int mlCamposNuevos = 0;

	private View moVista;

	/**
	 * Carries a Throwable from the Swing-thread runnable back to the calling thread. It is reset
	 * to null on success so an earlier error is not rethrown.
	 */
	private Throwable moError;

	public JDatosAGuardarMismaCapa(FLyrVect firstLayer,View poVista)
	{
		this.firstLayer = firstLayer;
		moVista = poVista;
	}

	private VectorialEditableAdapter getEdit() throws EditionException{


		if (moEdit == null){
			if (firstLayer.isEditing() == false){
				// Every other active layer is deactivated so that firstLayer is the sole active
				// layer when StartEditing runs.
				FLayer[] loActivas = moVista.getMapControl().getMapContext().getLayers().getActives();
				for (int i = 0; i < loActivas.length; i++) {
					FLayer lyr = loActivas[i];
					lyr.setActive(false);
				}
				this.firstLayer.setActive(true);
				StartEditing loStart = new StartEditing();
				loStart.execute("");
				// Edition started here is ended by guardarCapa or cancelarCapa, even if no row
				// is written.
				mbStart = true;

			}
			// If the layer was already editing, mbStart stays false here and the existing adapter
			// is reused.
			moEdit = (VectorialEditableAdapter)this.firstLayer.getSource();
		}

		return moEdit;
	}

	/* (non-Javadoc)
	 * @see mn.geoProcessing.area.IDatosAGuardar#crearSeleccionarCampo(java.lang.String)
	 */
	public int crearSeleccionarCampo(String psCampo) throws Throwable {
		int lIndex = getEdit().getRecordset().getFieldIndexByName(psCampo);
		if (lIndex < 0){
			// The new field is appended, so its index is the current count: a layer with 5 fields
			// gives the new one index 5.
			lIndex = getEdit().getRecordset().getFieldCount();
			mlCamposNuevos ++ ;
			final FieldDescription loFielDescrip = new FieldDescription();
			loFielDescrip.setFieldName(psCampo);
			// New fields are doubles with length 50, 8 decimals and default 0.0, so existing rows
			// get a value.
			loFielDescrip.setFieldDecimalCount(8);
			loFielDescrip.setFieldLength(50);
			loFielDescrip.setFieldType(Types.DOUBLE);//tipo numero real
			loFielDescrip.setDefaultValue(ValueFactory.createValueByType("0.0",Types.DOUBLE));
			// Blocks until the field is added; calling this from the Swing event thread makes
			// invokeAndWait throw an Error.
			SwingUtilities.invokeAndWait(new Runnable(){
				public void run() {
					try {
						getEdit().addField(loFielDescrip);
						moError = null;
					} catch (Throwable e) {
						moError=e;
					}
				}
			});
			if (moError != null) {
				throw moError;
			}
		}
		return lIndex;
	}

	/* (non-Javadoc)
	 * @see mn.geoProcessing.area.IDatosAGuardar#guardar(int, com.iver.cit.gvsig.fmap.core.IGeometry, com.hardcode.gdbms.engine.values.Value[], java.lang.String, java.util.HashMap)
	 */
	public void guardar(final int plIndex, final IGeometry geom, Value[] poValoresO, final String psID, HashMap poValoresExtra) throws Throwable {
		// Records that edition has been used, so guardarCapa and cancelarCapa act.
		if (mbStart==false){
			mbStart=true;
		}

		// Same layout as the in-memory writer: the original values, then one slot per new field,
		// filled from poValoresExtra by Integer index.
		final Value[] loValores = new Value[poValoresO.length + mlCamposNuevos];
		for (int i = 0; i < poValoresO.length; i++) {
			loValores[i] = poValoresO[i];
		}
		Object[] loKeys = poValoresExtra.keySet().toArray();
		for (int i = 0; i < loKeys.length; i++) {
			Object loKey = loKeys[i];
			loValores[((Integer)loKey).intValue()] = (Value)poValoresExtra.get(loKey);
		}


		SwingUtilities.invokeAndWait(new Runnable(){
			public void run() {
				try {
					// Replaces row plIndex with a feature carrying the new geometry, the values
					// and psID as its id, recorded as an alphanumeric edit.
					getEdit().modifyRow(plIndex, new DefaultFeature(geom,loValores,psID), "Editar valor",
		            EditionEvent.ALPHANUMERIC);
					moError = null;
				} catch (Throwable e) {
					moError=e;
				}
			}
		});
		if (moError != null) {
			throw moError;
		}
	}

	/* (non-Javadoc)
	 * @see mn.geoProcessing.area.IDatosAGuardar#guardarCapa()
	 */
	public void guardarCapa() throws Throwable {
		// Saves the layer only if edition was started here or guardar was called.
		if (mbStart){
			StopEditing loStop = new StopEditing();
			loStop.executeSaveLayer(this.firstLayer);
		}
	}

	 /* (non-Javadoc)
	 * @see mn.geoProcessing.area.IDatosAGuardar#cancelarCapa()
	 */
	public void cancelarCapa() throws Exception {
		if (mbStart){
			// Cancela la edición de la capa y de las tablas asociadas a ella
	        firstLayer.setProperty("stoppingEditing", new Boolean(true));
	        IWindow[] views = PluginServices.getMDIManager().getAllWindows();
	        VectorialEditableAdapter vea =
	                (VectorialEditableAdapter) firstLayer.getSource();
	        vea.cancelEdition(EditionEvent.GRAPHIC);
	        // Cancels editing in every open Table window whose model is associated with this
	        // layer.
	        for (int j = 0; j < views.length; j++) {
	                if (views[j] instanceof Table){
	                        Table table = (Table)views[j];
	                        if (table.getModel().getAssociatedTable() != null){
	                                if (table.getModel().getAssociatedTable().equals(firstLayer)){
	                                        table.cancelEditing();
	                                }
	                        }
	                }
	        }
	        firstLayer.setProperty("stoppingEditing", new Boolean(false));
	        // Detaches the map control from the command record before the layer leaves edit mode.
	        vea.getCommandRecord().removeCommandListener(moVista.getMapControl());

	        firstLayer.setEditing(false);


	        // Indexed layers get their spatial index rebuilt in a cancelable background task;
	        // driver errors are reported through NotificationManager instead of being thrown.
	        if (firstLayer.isSpatiallyIndexed()) {
	            if (firstLayer.getISpatialIndex()!= null) {
	                    try {
	                        CreateSpatialIndexMonitorableTask task = new CreateSpatialIndexMonitorableTask(firstLayer);
	                        PluginServices.cancelableBackgroundExecution(task);
	                    } catch (DriverIOException e) {
	                            NotificationManager.addError(e);
	                    } catch (DriverException e) {
	                            NotificationManager.addError(e);
	                    }
	            }
	        }
		}

	}

}
