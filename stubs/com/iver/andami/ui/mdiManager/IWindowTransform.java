// Stand-in for the host application's palette-capable window.
package com.iver.andami.ui.mdiManager;

public interface IWindowTransform {
	void toPalette();

	void restore();

	boolean isPalette();
}
