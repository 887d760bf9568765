/*
 * Collects result rows into a new in-memory layer instead of touching the source layer. One
 * ConcreteMemoryDriver is created on first use, with the source layer's shape type and field names
 * as columns, and every later call shares it. crearSeleccionarCampo reports a field's column
 * position and appends a column when the field is new. guardar adds one geometry and row to that
 * driver. guardarCapa wraps the driver in a layer with the constructor's name and adds it to the
 * active view's map; until then nothing appears, so cancelarCapa has nothing to undo.
 */
package mn.geoProcessing.area;

import com.hardcode.gdbms.engine.values.Value;
import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.drivers.ConcreteMemoryDriver;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.util.HashMap;

class JDatosAGuardarCapaMemoria implements IDatosAGuardar{

	private FLyrVect firstLayer;

	private ConcreteMemoryDriver moEdit = null;

	/**
	 * Counts columns appended beyond the source fields; it numbers each new column and widens
	 * every row built in guardar.
	 */
	private int mlCamposNuevos = 0;

	private String msNombreCapa;

	public JDatosAGuardarCapaMemoria(FLyrVect firstLayer, String psNombre)
	{
		this.firstLayer = firstLayer;
		msNombreCapa = psNombre;
	}

	private ConcreteMemoryDriver getEdit() throws Throwable{
		if (moEdit == null){
			ConcreteMemoryDriver driver = new ConcreteMemoryDriver();
			driver.setShapeType(this.firstLayer.getShapeType());
			// Seeding the columns with the source field names makes source field indexes valid
			// positions in the memory rows.
			driver.getTableModel().setColumnIdentifiers(this.firstLayer.getRecordset().getFieldNames());
			moEdit = driver;
		}
		return moEdit;
	}

	/* (non-Javadoc)
	 * @see mn.geoProcessing.area.IDatosAGuardar#crearSeleccionarCampo(java.lang.String)
	 */
	public int crearSeleccionarCampo(String psCampo) throws Throwable {
		int lIndex = firstLayer.getRecordset().getFieldIndexByName(psCampo);

		if (lIndex < 0){
			// New columns follow the source ones: with 4 source fields, the first new field gets 4
			// and the second gets 5.
			lIndex = firstLayer.getRecordset().getFieldCount() + mlCamposNuevos;
			mlCamposNuevos ++ ;
			getEdit().getTableModel().addColumn(psCampo);
		}
		return lIndex;
	}

	/* (non-Javadoc)
	 * @see mn.geoProcessing.area.IDatosAGuardar#guardar(int, com.iver.cit.gvsig.fmap.core.IGeometry, com.hardcode.gdbms.engine.values.Value[], java.lang.String, java.util.HashMap)
	 */
	public void guardar(int plIndex, IGeometry geom, Value[] poValoresO, String psID, HashMap poValoresExtra) throws Throwable {

		// Rows hold the source values followed by one slot per new column. For example, 4 values
		// and 2 new columns give 6 slots; extras {4: v} fill slot 4 and leave slot 5 null. Keys of
		// poValoresExtra must be Integer column indexes and values must be Value.
		Value[] loValores = new Value[poValoresO.length + mlCamposNuevos];
		for (int i = 0; i < poValoresO.length; i++) {
			loValores[i] = poValoresO[i];
		}
		Object[] loKeys = poValoresExtra.keySet().toArray();
		for (int i = 0; i < loKeys.length; i++) {
			Object loKey = loKeys[i];
			loValores[((Integer)loKey).intValue()] = (Value)poValoresExtra.get(loKey);
		}

		getEdit().addGeometry(geom,loValores);

	}

	/* (non-Javadoc)
	 * @see mn.geoProcessing.area.IDatosAGuardar#guardarCapa()
	 */
	public void guardarCapa() throws Throwable {

		// The active window must be a View, otherwise the cast throws ClassCastException.
		View v = (View) PluginServices.getMDIManager().getActiveWindow();
        MapControl mapCtrl = v.getMapControl();
        // The layer takes the map control's projection, so geometries are assumed to be in that
        // projection.
        FLayer lyr = LayerFactory.createLayer(msNombreCapa,this.getEdit(),mapCtrl.getProjection());

    	 if (lyr != null){
    		 lyr.setVisible(true);
    		 mapCtrl.getMapContext().getLayers().addLayer(lyr);
    	 }

	}

	/* (non-Javadoc)
	 * @see mn.geoProcessing.area.IDatosAGuardar#cancelarCapa()
	 */
	public void cancelarCapa() throws Throwable {
	}

}
