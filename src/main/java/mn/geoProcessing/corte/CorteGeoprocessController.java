/*
 * Runs the clip geoprocess for a GeoProcessingOverlayPanel2, which setView must supply before
 * launching. launchGeoprocess reads the input and second layers, the two selection-only flags and
 * the output file from the panel. It configures a new CorteGeoprocess, builds its layer
 * definition, checks preconditions, and queues two background tasks: the clip, then a task that
 * loads the written file into the view that was active at launch. It returns true once both tasks
 * are queued. It returns false if the user refuses to overwrite an existing file, or if a
 * GeoprocessException is shown through the panel's error dialog.
 */
package mn.geoProcessing.corte;

import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.fmap.edition.writers.LayerFileWriter;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.geoprocess.core.fmap.AbstractGeoprocessController;
import com.iver.cit.gvsig.geoprocess.core.fmap.GeoprocessException;
import com.iver.cit.gvsig.geoprocess.core.fmap.IGeoprocess;
import com.iver.cit.gvsig.geoprocess.core.gui.GeoProcessingOverlayPanel2;
import com.iver.cit.gvsig.geoprocess.core.gui.IGeoprocessPanel;
import com.iver.cit.gvsig.project.documents.view.gui.View;
import com.iver.utiles.swing.threads.IMonitorableTask;

import java.io.File;
import java.util.HashMap;

/**
 * Builds a CorteGeoprocess from the values of the panel set through setView, runs it in a
 * background task and then adds the written file to the active view as a new layer.
 */
public class CorteGeoprocessController extends AbstractGeoprocessController {
    /**
     * setView casts to this type, so any other panel type throws ClassCastException.
     */
    private GeoProcessingOverlayPanel2 geoProcessingOverlayPanel;
    /**
     * A new geoprocess is made on each launch; getGeoprocess returns null before the first launch.
     */
    private CorteGeoprocess moCorte;

    public void setView(IGeoprocessPanel viewPanel) {
        geoProcessingOverlayPanel = (GeoProcessingOverlayPanel2) viewPanel;
    }

    public IGeoprocess getGeoprocess() {
        return moCorte;
    }

    public boolean launchGeoprocess() {
        final File loFichero = geoProcessingOverlayPanel.getOutputFile();
        // The view is captured now, so the result layer goes into this view even if another window
        // is active when the task runs.
        final View loVista = (View) PluginServices.getMDIManager().getActiveWindow();
        moCorte = new CorteGeoprocess(geoProcessingOverlayPanel.getInputLayer());
        try {
            moCorte.setSecondOperand(geoProcessingOverlayPanel.getSecondLayer());
            HashMap loParams = new HashMap();
            // Each flag limits its layer to the selected features only.
            loParams.put("firstlayerselection", Boolean.valueOf(geoProcessingOverlayPanel.onlyFirstLayerSelected()));
            loParams.put("secondlayerselection", Boolean.valueOf(geoProcessingOverlayPanel.onlySecondLayerSelected()));
            moCorte.setParameters(loParams);
            // Without an output file no writer is set, and checkPreconditions reports it.
            if (loFichero != null) {
                // Declining to overwrite returns false without running anything or showing an
                // error.
                if (loFichero.exists() && !geoProcessingOverlayPanel.askForOverwriteOutputFile(loFichero)) {
                    return false;
                }
                // The same writer is passed as both arguments of setResultLayerProperties.
                LayerFileWriter loWriter = new LayerFileWriter(loFichero);
                moCorte.setResultLayerProperties(loWriter, loWriter);
            }
            moCorte.createLayerDefinition();
            moCorte.checkPreconditions();
            PluginServices.cancelableBackgroundExecution(moCorte.createTask());
            // Tasks run one after another, so the file is written when this one loads it.
            PluginServices.cancelableBackgroundExecution(new IMonitorableTask() {
                private boolean mbFin = false;
                public void run() {
                    try {
                        // The layer is named after the file without a trailing .txt, so corte.txt
                        // becomes corte; any other extension stays in the name.
                        String lsNombre = loFichero.getName().replaceFirst("\\.txt$", "");
                        FLyrVect loCapa = LayerFactory.createLayer(lsNombre, loFichero, loVista.getProjection());
                        loVista.getMapControl().getMapContext().getLayers().addLayer(loCapa);
                    } catch (Exception e) {
                        // A load failure is reported, and mbFin is still set, so the task reports
                        // itself finished.
                        NotificationManager.addError(e);
                    }
                    mbFin = true;
                }
                public int getInitialStep() { return 0; }
                public int getFinishStep() { return 1; }
                // One step: 0 while running and 1 when done.
                public int getCurrentStep() { return mbFin ? 1 : 0; }
                public String getStatusMessage() { return PluginServices.getText(this, "Mensaje_Corte"); }
                public String getNote() { return loFichero.getName(); }
                // Cancel does nothing, and isCanceled always answers false.
                public void cancel() { }
                public boolean isDefined() { return true; }
                public boolean isCanceled() { return false; }
                public boolean isFinished() { return mbFin; }
            });
            return true;
        } catch (GeoprocessException e) {
            // Errors from configuration, the layer definition or preconditions come back here and
            // are shown through the panel as HTML, with the message on a second line.
            geoProcessingOverlayPanel.error("<html>" + PluginServices.getText(this, "Error_fallo_geoproceso") +
                ":<br>" + e.getMessage() + "</html>", PluginServices.getText(this, "Error_ejecucion"));
            return false;
        }
    }

    /**
     * A fixed size of 700 by 350 is reported as the width and height.
     */
    public int getWidth() {
        return 700;
    }

    public int getHeight() {
        return 350;
    }

}
