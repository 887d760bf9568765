// Stand-in for the host application's task that (re)builds a layer's spatial index: an STR-tree of its shapes' envelopes.
package com.iver.cit.gvsig.project.documents.view.legend;

import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;
import com.iver.cit.gvsig.fmap.layers.ReadableVectorial;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.utiles.swing.threads.IMonitorableTask;
import com.vividsolutions.jts.index.strtree.STRtree;

public class CreateSpatialIndexMonitorableTask implements IMonitorableTask {
	private final FLyrVect capa;
	private final int total;
	private volatile int paso;
	private volatile boolean cancelada, terminada;

	public CreateSpatialIndexMonitorableTask(FLyrVect capa) throws DriverIOException, DriverException {
		this.capa = capa;
		ReadableVectorial rv = capa.getSource();
		rv.start();
		total = rv.getShapeCount();
		rv.stop();
	}

	public void run() {
		try {
			ReadableVectorial rv = capa.getSource();
			STRtree indice = new STRtree();
			rv.start();
			for (paso = 0; paso < total && !cancelada; paso++)
				indice.insert(rv.getShape(paso).toJTSGeometry().getEnvelopeInternal(), paso);
			rv.stop();
			indice.build();
			capa.setProperty("spatialIndex", indice);
		} catch (Exception e) {
			NotificationManager.addError(e);
		}
		terminada = true;
	}

	public int getInitialStep() {
		return 0;
	}

	public int getFinishStep() {
		return total;
	}

	public int getCurrentStep() {
		return paso;
	}

	public String getStatusMessage() {
		return "Índice espacial: " + capa.getName();
	}

	public String getNote() {
		return paso + " / " + total;
	}

	public void cancel() {
		cancelada = true;
	}

	public boolean isDefined() {
		return true;
	}

	public boolean isCanceled() {
		return cancelada;
	}

	public boolean isFinished() {
		return terminada;
	}
}
