// Stand-in for the host application's geoprocess interface: parameters, preconditions, and the work run directly or as a task.
package com.iver.cit.gvsig.geoprocess.core.fmap;

import com.iver.cit.gvsig.fmap.drivers.ILayerDefinition;
import com.iver.utiles.swing.threads.IMonitorableTask;

import java.util.Map;

public interface IGeoprocess {
	void setParameters(Map params) throws GeoprocessException;

	void checkPreconditions() throws GeoprocessException;

	void process() throws GeoprocessException;

	void cancel();

	ILayerDefinition createLayerDefinition();

	IMonitorableTask createTask();
}
