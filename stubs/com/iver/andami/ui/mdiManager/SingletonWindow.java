// Stand-in for the host application's singleton window: one open window per (class, model).
package com.iver.andami.ui.mdiManager;

public interface SingletonWindow extends IWindow {
	Object getWindowModel();
}
