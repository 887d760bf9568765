// Stand-in for the host application's progress monitor that can be cancelled.
package com.iver.utiles.swing.threads;

public interface CancellableMonitorable {
	int getInitialStep();
	int getFinalStep();
	int getCurrentStep();
	void setCurrentStep(int step);
	void reportStep();
	boolean isCanceled();
	boolean isDeterminatedProcess();
	void setInitialStep(int step);
	void setFinalStep(int step);
	void setDeterminatedProcess(boolean determinated);
}
