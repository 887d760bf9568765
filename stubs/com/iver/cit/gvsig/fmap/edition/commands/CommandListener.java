// Stand-in for the host application's listener of edit commands.
package com.iver.cit.gvsig.fmap.edition.commands;

public interface CommandListener {
	void commandRepaint();
}
