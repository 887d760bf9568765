// Stand-in for the host application's notification manager: logs errors and info (log4j + stderr) and shows them in the status bar.
package com.iver.andami.messages;

import org.apache.log4j.Logger;

import com.iver.andami.PluginServices;

public class NotificationManager {
	private static final Logger LOG = Logger.getLogger(NotificationManager.class);

	public static void addError(Throwable e) {
		addError(e.getMessage(), e);
	}

	public static void addError(String msg, Throwable e) {
		LOG.error(msg, e);
		System.err.println("ERROR: " + msg);
		if (e != null)
			e.printStackTrace();
		mostrar("Error: " + msg);
	}

	public static void addInfo(String msg) {
		LOG.info(msg);
		System.err.println("INFO: " + msg);
		mostrar(msg);
	}

	private static void mostrar(String msg) {
		if (PluginServices.getMainFrame() != null)
			PluginServices.getMainFrame().getStatusBar().setMessage("mensaje", msg);
	}
}
