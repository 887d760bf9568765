// Stand-in for the host application's MDI window: a component the MDI manager opens as a frame or dialog.
package com.iver.andami.ui.mdiManager;

public interface IWindow {
	WindowInfo getWindowInfo();
}
