package mn.geoProcessing.area;

import com.hardcode.gdbms.engine.values.Value;
import com.hardcode.gdbms.engine.values.ValueFactory;
import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.core.IRow;
import com.iver.cit.gvsig.fmap.drivers.ILayerDefinition;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.ReadableVectorial;
import com.iver.cit.gvsig.geoprocess.core.fmap.AbstractGeoprocess;
import com.iver.cit.gvsig.geoprocess.core.fmap.GeoprocessException;
import com.iver.cit.gvsig.geoprocess.core.fmap.IOneLayerGeoprocess;
import com.iver.cit.gvsig.project.documents.view.gui.View;
import com.iver.utiles.swing.threads.CancellableMonitorable;
import com.iver.utiles.swing.threads.DefaultCancellableMonitorable;
import com.iver.utiles.swing.threads.IMonitorableTask;
import com.vividsolutions.jts.geom.Geometry;

import java.util.HashMap;
import java.util.Map;

/**
 * Geoproceso para el cálculo del área y/o perímetro de la capa seleccionada
 */
public class AreaGeoprocess extends AbstractGeoprocess implements
		IOneLayerGeoprocess {

	private AreaUnidades moUnidades;
	private View moVista;
	private String msCampoArea;
	private String msCampoPerimetro;
	private boolean mbCalculoArea;
	private boolean mbCalculoPerimetro;
	private String msNombreCapa;
	private boolean mbGuardar;
	private String msUnidadArea;
	private String msUnidadPerimetro;
	/**
	 * Default rounding for results; setNumeroDecimales replaces it.
	 */
	private int mlNumeroDecimales = 4;

	/**
	 * Constructor 
	 * @param inputLayer capa de entrada
	 * @param poVista vista activa
	 */
	public AreaGeoprocess(FLyrVect inputLayer, View poVista) {
		this.moVista = poVista;
		this.setFirstOperand(inputLayer);
		moUnidades = new AreaUnidades();
	}

	public void setFirstOperand(FLyrVect firstLayer) {
		this.firstLayer = firstLayer;		
	}

	/**
	 * Asigna el valor para el cálculo del área 
	 * @param pbValor valor para el cálculo del área
	 */
	public void setCalculoArea(boolean pbValor) {
		this.mbCalculoArea = pbValor;		
	}
	
	/**
	 * Asigna el nombre de la capa resultante
	 * @param psNombreCapa nombre de la capa resultante
	 */
	public void setNombreCapa(String psNombreCapa) {
		this.msNombreCapa = psNombreCapa;		
	}
	
	/**
	 * Asigna el valor para el cálculo del perímetro 
	 * @param pbValor valor para el cálculo del perímetro
	 */
	public void setCalculoPerimetro(boolean pbValor) {
		this.mbCalculoPerimetro = pbValor;		
	}
	
	/**
	 * Establece el nombre de campo para el área
	 * @param psArea nombre del campo para el área
	 */
	public void setCampoArea(String psArea) {
		this.msCampoArea = psArea;		
	}

	/**
	 * Establece el nombre de campo para el perímetro
	 * @param psPerimetro nombre del campo para el perímetro
	 */
	public void setCampoPerimetro(String psPerimetro) {
		this.msCampoPerimetro = psPerimetro;		
	}

	/**
	 * Asigna el valor para guardar la capa al finalizar
	 * @param pbGuardar valor para guardar la capa
	 */
	public void setGuardar(boolean pbGuardar) {
		this.mbGuardar = pbGuardar;		
	}
	
	/**
	 * Selecciona la unidad para el área
	 * @param psUnidadArea unidad para el área
	 */
	public void setUnidadArea(String psUnidadArea) {
		this.msUnidadArea = psUnidadArea;
	}
	
	/**
	 * Selecciona la unidad para el perímetros
	 * @param psUnidadPerimetro unidad para el perímetros
	 */
	public void setUnidadPerimetro(String psUnidadPerimetro) {
		this.msUnidadPerimetro = psUnidadPerimetro;
	}

	/**
	 * Selecciona el número de decimales de los resultados
	 * @param plNumeroDecimales número de decimales
	 */
	public void setNumeroDecimales(int plNumeroDecimales) {
		this.mlNumeroDecimales = plNumeroDecimales;
	}
	
	/**
	 * En este caso no se utilizan los parámetros.
	 * @param parameters no se utiliza
	 */
	public void setParameters(Map parameters) throws GeoprocessException {
	}

	/**
	 * Verifica las precondiciones del proceso: Entrada a null, de
	 * tipo de geometría no válido y no existencia de campos

	 * @throws GeoprocessException precondición no cumplida
	 */
	public void checkPreconditions() throws GeoprocessException {
		if (firstLayer == null) {
			throw new GeoprocessException("Cálculo Area: capa de entrada a null");
		}
		try {
			// Tipos de capa: 4 polígonos, 16 múltiple, 2 líneas
			if (firstLayer.getShapeType() != 4 
					&& firstLayer.getShapeType() != 16
					&& mbCalculoArea)
				throw new GeoprocessException("La capa para el cálculo de área no es de polígonos"); 
			if (firstLayer.getShapeType() != 4 
					&& firstLayer.getShapeType() != 16
					&& firstLayer.getShapeType() != 2
					&& mbCalculoPerimetro)
				throw new GeoprocessException("La capa para el cálculo de perímetro/longitud no es de polígonos/líneas"); 
			if (mbCalculoArea && (msCampoArea == null 
					|| msCampoArea.trim().equals("")))
				throw new GeoprocessException("El cáculo de área no tiene un campo asociado"); 
			if (mbCalculoPerimetro && (msCampoPerimetro == null 
					|| msCampoPerimetro.trim().equals("")))
				throw new GeoprocessException("El cáculo de perímetro/longitud no tiene un campo asociado"); 
			// Without an output layer name the results are written back into the input layer
			// itself, so it must be editable.
			if ((msNombreCapa == null || msNombreCapa.equals("")) && !firstLayer.isWritable())
				throw new GeoprocessException("La capa no es editable");
		} catch (DriverException e) {
			throw new GeoprocessException("Error al tratar de chequear si la capa para el cáculo es de polígonos/líneas"); 
		} 
	}

	/**
	 * Realiza el proceso de cálculo de área y/o perímetro de una capa
	 *
	 * @throws GeoprocessException si ocurre algún error dentro del proceso
	 */
	public void process() throws GeoprocessException {
		try {
			this.createTask().run();
		} catch (Throwable e) {
			throw new GeoprocessException(e);
		}
		// Reached only after the task has run to the end; run() reports its own errors instead of
		// throwing, so process() returns normally once the calculation has run.
	}


    public ILayerDefinition createLayerDefinition() {
        return null;
    }

	public IMonitorableTask createTask() {
		final CancellableMonitorable cancelMonitor = this.createCancelMonitor(); 
		IMonitorableTask areaTask = new IMonitorableTask() {
			String Area_GEOP_MSG = PluginServices.getText(this, "Mensaje_Area");

			String Area_MESSAGE = PluginServices.getText(this, "Mensaje_procesando_Area_primero");
			String INTERS_MESSAGE = PluginServices.getText(this, "Mensaje_procesando_Area_segundo");
			String of = PluginServices.getText(this, "De");
			String currentMsg = Area_MESSAGE;
			private boolean finished = false;

			public int getInitialStep() {
				return cancelMonitor.getInitialStep();
			}
			public int getFinishStep() {
				return cancelMonitor.getFinalStep();
			}
			public int getCurrentStep() {
				return cancelMonitor.getCurrentStep();
			}

			public String getStatusMessage() {
				return Area_GEOP_MSG;
			}
			public String getNote() {
				return currentMsg+" "+ getCurrentStep()+" "+of+" "+getFinishStep();
			}

			public void cancel() {
				((DefaultCancellableMonitorable)cancelMonitor).setCanceled(true);
				AreaGeoprocess.this.cancel();
			}

			public void run()
			{	// Declara unas nuevas variables
				IDatosAGuardar loGuardar = null;
				//Selecciona el tipo de capa resultante
				if (msNombreCapa != null && !msNombreCapa.equals("")){
					mbGuardar = true;
					// A non-empty layer name sends results to a new in-memory layer and forces
					// mbGuardar to true, so guardarCapa() runs after the loop; otherwise values go
					// back into the input layer and saving depends on setGuardar.
					loGuardar = new JDatosAGuardarCapaMemoria(firstLayer, msNombreCapa);
				} else {
					loGuardar = new JDatosAGuardarMismaCapa (firstLayer, moVista);
				}
				try
				{	// Obtiene la fuente de datos de la capa
				    ReadableVectorial rv = firstLayer.getSource();
				    // Obtiene el campo para el área			
					int lCampoArea = -1;
					if (mbCalculoArea) {
						// Fields are created or looked up before rv.start(); an index stays -1
						// only when its calculation is off, and is then never used in the loop.
						lCampoArea = loGuardar.crearSeleccionarCampo(msCampoArea);
					}
					// Obtiene el campo para el perímetro
					int lCampoPerimetro = -1;
					if (mbCalculoPerimetro) {
						lCampoPerimetro = loGuardar.crearSeleccionarCampo(msCampoPerimetro);
					}				
					// Cambia el mensaje de progreso
					currentMsg = INTERS_MESSAGE;

					rv.start();
					try
					{
						// Shape indices run from 0 to getShapeCount()-1, matching the step range
						// given to the monitor, so the note reads e.g. "3 De 10" while processing
						// the fourth of ten shapes.
						for (int i=0; i < rv.getShapeCount(); i++) {
							 if (cancelMonitor != null)
							 {
								 // Actualiza paso actual
								 cancelMonitor.setCurrentStep(i);

								 cancelMonitor.reportStep();
								 if (cancelMonitor.isCanceled())
									 throw new Exception("Cancelado");
							 }
							IGeometry geom = rv.getShape(i);
							// Null shapes are skipped and get no call to guardar, so their fields
							// keep whatever value they had.
							if (geom != null){
								Geometry jtsGeom = geom.toJTSGeometry();
								IRow loRow = rv.getFeature(i);
								Value[] loValores = loRow.getAttributes();
								HashMap loMap = new HashMap();
								// Guarda el área
								if (mbCalculoArea) {
									loMap.put(new Integer(lCampoArea), ValueFactory.createValue(
											moUnidades.getConvertirDeM2(msUnidadArea, jtsGeom.getArea(), mlNumeroDecimales)));
								}
								// Guarda el perímetro
								if (mbCalculoPerimetro) {
									loMap.put(new Integer(lCampoPerimetro), ValueFactory.createValue(
											moUnidades.getConvertirDeM(msUnidadPerimetro, jtsGeom.getLength(), mlNumeroDecimales)));
								}
								// Only the new field values go in the map, keyed by field index;
								// the original attributes and row ID are passed along unchanged.
								loGuardar.guardar(i, geom, loValores, loRow.getID(), loMap);
							}
						}
						if (mbGuardar) {
							loGuardar.guardarCapa();
						}
					} finally {
						// stop() runs even when a shape fails or the task is cancelled, so the
						// source is never left open.
						rv.stop();
					}
				} catch (Throwable e){
					NotificationManager.addError(e);
					try {
						if (mbGuardar) {
							// The partial output layer is discarded only when saving was
							// requested; a failure here is also reported so it does not hide the
							// first error.
							loGuardar.cancelarCapa();
						}
					} catch (Throwable e1) {
						NotificationManager.addError(e1);
					}
				} finally {
					 if (cancelMonitor != null)
					 {
						 // Actualiza paso actual
						 cancelMonitor.setCurrentStep(cancelMonitor.getFinalStep());
						 ((DefaultCancellableMonitorable)cancelMonitor).setCanceled(true);
					 }
					 finished = true;

				}
			}
			public boolean isDefined() {
				return cancelMonitor.isDeterminatedProcess();
			}

			public boolean isCanceled() {
				return cancelMonitor.isCanceled();
			}
			public boolean isFinished() {
				return finished;
			}
		};

		return areaTask;
	}
	/**
	 * Crea el monitor de progreso con tantos pasos como geometrías
	 * tiene la capa de entrada
	 *
	 * @return monitor de progreso
	 */
	private DefaultCancellableMonitorable createCancelMonitor()
	{
		DefaultCancellableMonitorable monitor = new DefaultCancellableMonitorable();
		monitor.setInitialStep(0);
		monitor.setDeterminatedProcess(true);
		try {
			// se actualiza la barra de progreso
			// If the count cannot be read, the final step stays at the monitor's default and the
			// error is only printed, so the task still runs.
			int totalSteps = firstLayer.getSource().getShapeCount();
			monitor.setFinalStep(totalSteps);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return monitor;
	}
}
