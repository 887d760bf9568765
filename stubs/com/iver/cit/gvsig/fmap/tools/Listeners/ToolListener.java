// Stand-in for the host application's map tool listener.
package com.iver.cit.gvsig.fmap.tools.Listeners;

import java.awt.Cursor;

public interface ToolListener {
	boolean cancelDrawing();
	Cursor getCursor();
}
