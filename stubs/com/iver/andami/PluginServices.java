// Stand-in for the host application's plug-in services: MDI manager, main frame, translations and the background task worker.
package com.iver.andami;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.iver.andami.messages.NotificationManager;
import com.iver.andami.ui.mainFrame.MainFrame;
import com.iver.andami.ui.mdiManager.MDIManager;
import com.iver.utiles.swing.threads.IMonitorableTask;

public class PluginServices {
	static final String CARPETA = "gvSIG/extensiones/mn.extensiones/";
	private static MDIManager mdi;
	private static MainFrame marco;
	private static Properties textos;
	private static final ExecutorService TAREAS = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "tareas");
		t.setDaemon(true);
		return t;
	});

	public static synchronized MDIManager getMDIManager() {
		if (mdi == null)
			mdi = new MDIManager(null);
		return mdi;
	}

	public static synchronized void setMDIManager(MDIManager m) {
		mdi = m;
	}

	public static MainFrame getMainFrame() {
		return marco;
	}

	public static void setMainFrame(MainFrame m) {
		marco = m;
	}

	public static synchronized String getText(Object o, String key) {
		if (textos == null) {
			textos = new Properties();
			try (Reader r = new InputStreamReader(new FileInputStream(CARPETA + "text.properties"), StandardCharsets.UTF_8)) {
				textos.load(r);
			} catch (Exception e) {
				NotificationManager.addError("No se pudo leer text.properties", e);
			}
		}
		return key == null ? null : textos.getProperty(key, key);
	}

	/**
	 * Tasks run one after another on a single daemon thread, shown only as a status bar message
	 * and with no way to cancel, unlike the host's own background execution, which shows a
	 * progress dialog with a cancel button.
	 */
	public static void cancelableBackgroundExecution(IMonitorableTask task) {
		TAREAS.execute(() -> {
			estado(task.getStatusMessage());
			try {
				task.run();
			} catch (Throwable e) {
				NotificationManager.addError(e);
			}
			estado("");
		});
	}

	private static void estado(String msg) {
		if (marco != null)
			marco.getStatusBar().setMessage("tarea", msg);
	}
}
