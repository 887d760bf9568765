// Stand-in for the host application's main frame (the real one is a JFrame with a status bar).
package com.iver.andami.ui.mainFrame;

public interface MainFrame {
	NewStatusBar getStatusBar();
}
