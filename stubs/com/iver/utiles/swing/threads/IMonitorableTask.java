// Stand-in for the host application's monitorable background task.
package com.iver.utiles.swing.threads;

public interface IMonitorableTask extends Runnable {
	int getInitialStep();
	int getFinishStep();
	int getCurrentStep();
	String getStatusMessage();
	String getNote();
	void cancel();
	boolean isDefined();
	boolean isCanceled();
	boolean isFinished();
}
