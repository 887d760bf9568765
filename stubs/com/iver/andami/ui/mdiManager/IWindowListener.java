// Stand-in for the host application's window listener: told when its window is activated or closed.
package com.iver.andami.ui.mdiManager;

public interface IWindowListener {
	void windowActivated();

	void windowClosed();
}
