package mn.geoProcessing;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.gui.View;
import com.iver.utiles.swing.threads.IMonitorableTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertTrue;

/** Test fixture: layer files in a temporary folder, a view open as the active window, waiting for the task worker. */
public class Fixture {
	public static FLyrVect capa(TemporaryFolder tmp, String nombre, String... lineas) throws Exception {
		File f = new File(tmp.getRoot(), nombre + ".txt");
		// Lines joined with \n and no trailing newline, written as UTF-8.
		Files.write(f.toPath(), String.join("\n", lineas).getBytes(StandardCharsets.UTF_8));
		return LayerFactory.createLayer(nombre, f, Project.getDefaultProjection());
	}

	/** A view with these layers, opened as the program does, so it is the active window. */
	public static View vista(FLyrVect... capas) {
		ProjectView pv = new ProjectView();
		pv.setName("Vista");
		for (FLyrVect c : capas) pv.getMapContext().getLayers().addLayer(c);
		// Added to the MDI manager so getActiveWindow returns it, as the commands and controllers
		// read it.
		View v = (View) pv.createWindow();
		PluginServices.getMDIManager().addWindow(v);
		return v;
	}

	/** Waits until every task queued so far has run (the worker runs them in order). */
	public static void esperar() throws InterruptedException {
		CountDownLatch fin = new CountDownLatch(1);
		// A marker task: because the worker runs tasks in order, its run means every earlier one
		// is done.
		PluginServices.cancelableBackgroundExecution(new IMonitorableTask() {
			public void run() { fin.countDown(); }
			public int getInitialStep() { return 0; }
			public int getFinishStep() { return 0; }
			public int getCurrentStep() { return 0; }
			public String getStatusMessage() { return ""; }
			public String getNote() { return ""; }
			public void cancel() { }
			public boolean isDefined() { return false; }
			public boolean isCanceled() { return false; }
			public boolean isFinished() { return fin.getCount() == 0; }
		});
		// Fails after 20 s instead of hanging the test run.
		assertTrue(fin.await(20, TimeUnit.SECONDS));
	}

	/** A panel's private control, to set it as a user would. */
	@SuppressWarnings("unchecked")
	public static <T> T control(Object panel, String nombre) throws Exception {
		// Walks up the superclasses, as the control may be declared in one of them.
		for (Class<?> c = panel.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(nombre);
				f.setAccessible(true);
				return (T) f.get(panel);
			} catch (NoSuchFieldException e) {
				// Object's own fields are not searched; the last miss is rethrown.
				if (c.getSuperclass() == Object.class) throw e;
			}
		}
	}
}
