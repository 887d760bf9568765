/*
 * Clips an input vector layer against a second, clip layer, writing results through an IWriter and
 * ISchemaManager. A caller sets both operands, the selection flags through setParameters and the
 * writer pair through setResultLayerProperties, then calls checkPreconditions. The work then runs
 * either synchronously through process or through the monitorable task from createTask. Both paths
 * build a fresh CorteVisitor over the input layer and let the clip layer's Strategy drive it over
 * clip features. The two selection flags are shared state read by process, the task and the
 * monitor's step count.
 */
package mn.geoProcessing.corte;

import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;
import com.iver.cit.gvsig.fmap.drivers.ILayerDefinition;
import com.iver.cit.gvsig.fmap.edition.ISchemaManager;
import com.iver.cit.gvsig.fmap.edition.IWriter;
import com.iver.cit.gvsig.fmap.layers.FBitSet;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.operations.strategies.Strategy;
import com.iver.cit.gvsig.fmap.operations.strategies.StrategyManager;
import com.iver.cit.gvsig.fmap.operations.strategies.VisitException;
import com.iver.cit.gvsig.geoprocess.core.fmap.AbstractGeoprocess;
import com.iver.cit.gvsig.geoprocess.core.fmap.DefinitionUtils;
import com.iver.cit.gvsig.geoprocess.core.fmap.GeoprocessException;
import com.iver.cit.gvsig.geoprocess.core.fmap.IOverlayGeoprocess;
import com.iver.utiles.swing.threads.CancellableMonitorable;
import com.iver.utiles.swing.threads.DefaultCancellableMonitorable;
import com.iver.utiles.swing.threads.IMonitorableTask;

import java.util.Map;

public class CorteGeoprocess extends AbstractGeoprocess implements
		IOverlayGeoprocess {

	/**
	 * Second operand; its features are the ones the strategy iterates over.
	 */
	private FLyrVect overlayLayer;

	/**
	 * Filled only by createLayerDefinition and passed as is to every new visitor, so it is null
	 * unless that method ran and succeeded first.
	 */
	private ILayerDefinition resultLayerDefinition;

	/**
	 * False by default, meaning every input shape is considered; set only by setParameters.
	 */
	private boolean onlyFirstLayerSelection = false;

	/**
	 * False by default, meaning every clip shape is visited.
	 */
	private boolean onlyCorteLayerSelection = false;

	/**
	 * Rebuilt on each process or run call, so no visitor state carries over between executions.
	 */
	private CorteVisitor visitor;

	public CorteGeoprocess(FLyrVect inputLayer) {
		setFirstOperand(inputLayer);
	}

	public void setSecondOperand(FLyrVect secondLayer) {
		overlayLayer = secondLayer;
	}

	public void setFirstOperand(FLyrVect firstLayer) {
		// firstLayer, writer and schemaManager are fields inherited from AbstractGeoprocess.
		this.firstLayer = firstLayer;
	}

	/**
	 * A missing or null key leaves the current flag unchanged; a value that is not a Boolean
	 * throws ClassCastException from the cast.
	 */
	public void setParameters(Map params) throws GeoprocessException {
		Boolean firstLayerSelection = (Boolean) params
				.get("firstlayerselection");
		if (firstLayerSelection != null) {
			this.onlyFirstLayerSelection = firstLayerSelection.booleanValue();
		}
		Boolean secondLayerSelection = (Boolean) params
				.get("secondlayerselection");
		if (secondLayerSelection != null) {
			onlyCorteLayerSelection = secondLayerSelection.booleanValue();
		}
	}

	/**
	 * Checks run in order: input layer, clip layer, result writer pair, then the clip layer's
	 * shape type, which must be 4 or 16.
	 */
	public void checkPreconditions() throws GeoprocessException {
		if (firstLayer == null) {
			throw new GeoprocessException("Corte: capa de entrada a null");
		}

		if (overlayLayer == null) {
			throw new GeoprocessException("Corte: capa de Corte a null");
		}

		if (writer == null || schemaManager == null) {
			throw new GeoprocessException(
					"Operacion de Corte sin especificar capa de resultados");
		}

		try {
			// shape types accepted for the clipping layer
			if (overlayLayer.getShapeType() != 4
					&& overlayLayer.getShapeType() != 16) {
				throw new GeoprocessException(
						"La capa de recorte no es de pol\u00edgonos");
			}
		} catch (DriverException e) {
			// The driver failure is reported with a new message only.
			throw new GeoprocessException(
					"Error al tratar de chequear si la capa de recorte es de pol\u00edgonos");
		}
	}

	/**
	 * Synchronous variant without progress reporting; driver and visit errors are rethrown as a
	 * GeoprocessException.
	 */
	public void process() throws GeoprocessException {
		visitor = new CorteVisitor(firstLayer, resultLayerDefinition,
				schemaManager, writer);

		// The strategy belongs to the clip layer, so iteration is over clip features while the
		// visitor reads the input layer.
		Strategy strategy = StrategyManager.getStrategy(overlayLayer);

		try {
			// The first-layer flag gives the visitor the input layer's selection, which filters
			// the input shapes; the clip-layer flag makes the strategy visit only the selected
			// clip shapes.
			if (onlyFirstLayerSelection) {
				visitor.setSelection(firstLayer.getRecordset().getSelection());
			}
			if (onlyCorteLayerSelection) {
				strategy.process(visitor, overlayLayer.getRecordset().getSelection());
			} else {
				strategy.process(visitor);
			}

		} catch (DriverException e) {
			throw new GeoprocessException(e);
		} catch (VisitException e) {
			throw new GeoprocessException(e);
		}
	}

	public void setResultLayerProperties(IWriter writer,
			ISchemaManager schemaManager) {
		this.writer = writer;
		this.schemaManager = schemaManager;
	}

	public ILayerDefinition createLayerDefinition() {
		// Builds once and caches; if building throws, the trace is printed, null is returned, and
		// a later call tries again because the field is still null.
		if (resultLayerDefinition == null) {
			try {
				resultLayerDefinition = DefinitionUtils
						.createLayerDefinition(firstLayer);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return resultLayerDefinition;
	}

	public IMonitorableTask createTask() {

		// The step total is fixed here, from the flags and counts at task creation, not when run
		// starts.
		final CancellableMonitorable cancelMonitor = createCancelMonitor();

		IMonitorableTask task = new IMonitorableTask() {

			String Corte_GEOP_MSG = PluginServices.getText(this, "Mensaje_Corte");
			String Corte_MESSAGE = PluginServices.getText(this, "Mensaje_procesando_Corte_primero");
			String INTERS_MESSAGE = PluginServices.getText(this, "Mensaje_procesando_Corte_segundo");
			String of = PluginServices.getText(this, "De");

			// Starts as the first-phase message; run switches it to the second before processing.
			String currentMsg = Corte_MESSAGE;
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
				return Corte_GEOP_MSG;
			}


			public String getNote() {
				// With the second message, step 3 and final step 10 this gives that message
				// followed by "3", the "De" text and "10".
				return currentMsg + " " + getCurrentStep() + " " +of+ " " + getFinishStep();
			}

			// The monitor flag lets the strategy stop its loop, and the geoprocess itself is also
			// cancelled.
			public void cancel() {
				((DefaultCancellableMonitorable) cancelMonitor).setCanceled(true);
				CorteGeoprocess.this.cancel();
			}


			// Errors of the clip are reported; finished stays false when the inner block fails
			// before processing, and true once the strategy returns or its exception is caught.
			public void run() {
				try {
					currentMsg = INTERS_MESSAGE;
					visitor = new CorteVisitor(firstLayer, resultLayerDefinition,
							schemaManager, writer);

					Strategy strategy = StrategyManager.getStrategy(overlayLayer);
					try {
						// The input layer's selection goes to the visitor, which filters the input
						// shapes; the clip layer's selection goes to the strategy with the monitor.
						if (onlyFirstLayerSelection) {
							visitor.setSelection(firstLayer.getRecordset().getSelection());
						}
						if (onlyCorteLayerSelection) {
							strategy.process(visitor, overlayLayer.getRecordset().getSelection(), cancelMonitor);
						} else {
							strategy.process(visitor, cancelMonitor);
						}
					} catch (Exception e) {
						NotificationManager.addError(e);
					}
					finished = true;
				} catch (Exception e) {
					e.printStackTrace();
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

		return task;
	}

	/**
	 * Final step equals clip steps plus input steps, each either the selected count or the full
	 * shape count.
	 */
	private DefaultCancellableMonitorable createCancelMonitor() {
		DefaultCancellableMonitorable monitor = new DefaultCancellableMonitorable();
		monitor.setInitialStep(0);
		monitor.setDeterminatedProcess(true);

		// Example: clip selection on with 5 selected, input selection off with 20 shapes, gives a
		// final step of 25.
		int corteSteps = 0;
		try {
			if (onlyCorteLayerSelection) {
				FBitSet selection = overlayLayer.getRecordset().getSelection();
				corteSteps = selection.cardinality();
			} else {
				corteSteps = overlayLayer.getSource().getShapeCount();
			}
			int firstSteps = 0;
			if (onlyFirstLayerSelection) {
				FBitSet selection = firstLayer.getRecordset().getSelection();
				firstSteps = selection.cardinality();
			} else {
				firstSteps = firstLayer.getSource().getShapeCount();
			}
			int totalSteps = corteSteps + firstSteps;
			monitor.setFinalStep(totalSteps);

		} catch (DriverException e) {
			// On a driver error the final step is left unset and the monitor is still returned.
			e.printStackTrace();
		} catch (DriverIOException e) {
			e.printStackTrace();
		}

		return monitor;

	}
}
