// Stand-in for the host application's default progress monitor: step counters and a cancel flag.
package com.iver.utiles.swing.threads;

public class DefaultCancellableMonitorable implements CancellableMonitorable {
	private volatile int initial, fin, current;
	private volatile boolean canceled, determinated;

	public int getInitialStep() { return initial; }
	public int getFinalStep() { return fin; }
	public int getCurrentStep() { return current; }
	public void setCurrentStep(int step) { current = step; }
	public void reportStep() { current++; }
	public boolean isCanceled() { return canceled; }
	public void setCanceled(boolean b) { canceled = b; }
	public boolean isDeterminatedProcess() { return determinated; }
	public void setInitialStep(int step) { initial = step; }
	public void setFinalStep(int step) { fin = step; }
	public void setDeterminatedProcess(boolean b) { determinated = b; }
}
