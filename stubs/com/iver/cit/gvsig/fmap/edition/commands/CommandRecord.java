// Stand-in for the host application's edit command record: only tells its listeners after each edit.
package com.iver.cit.gvsig.fmap.edition.commands;

import java.util.ArrayList;
import java.util.List;

public class CommandRecord {
	private final List<CommandListener> listeners = new ArrayList<>();

	public synchronized void addCommandListener(CommandListener l) {
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public synchronized void removeCommandListener(CommandListener l) {
		listeners.remove(l);
	}

	/** Called by the editable adapter after each edit. */
	public void fireCommandRepaint() {
		List<CommandListener> copy;
		synchronized (this) {
			copy = new ArrayList<>(listeners);
		}
		for (CommandListener l : copy) {
			l.commandRepaint();
		}
	}
}
