// Stand-in for the host application's MDI manager: windows as internal frames of the desktop (dialogs as JDialogs); without a desktop it only keeps the list.
package com.iver.andami.ui.mdiManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import com.iver.andami.PluginServices;

public class MDIManager {
	private final JDesktopPane escritorio;
	private final List<IWindow> ventanas = new ArrayList<>();
	private final Map<IWindow, Container> marcos = new HashMap<>();
	private IWindow activa;

	/** @param escritorio the main frame's desktop, or null (headless: windows are only listed). */
	public MDIManager(JDesktopPane escritorio) {
		this.escritorio = escritorio;
	}

	public IWindow addWindow(IWindow w) {
		return abrir(w, false);
	}

	public IWindow addCentredWindow(IWindow w) {
		return abrir(w, true);
	}

	private static boolean esDialogo(IWindow w) {
		return w.getWindowInfo().isModal() || w.getWindowInfo().isModeless();
	}

	private IWindow abrir(IWindow w, boolean centrada) {
		if (w instanceof SingletonWindow)
			for (IWindow o : ventanas)
				if (o.getClass() == w.getClass() && ((SingletonWindow) o).getWindowModel() == ((SingletonWindow) w).getWindowModel()) {
					alFrente(o);
					return o;
				}
		ventanas.add(w);
		WindowInfo info = w.getWindowInfo();
		if (escritorio == null) {
			if (!esDialogo(w))
				activar(w);
			return w;
		}
		Component c = (Component) w;
		Dimension d = info.width > 0 && info.height > 0 ? new Dimension(info.width, info.height) : c.getPreferredSize();
		if (esDialogo(w)) {
			Object mf = PluginServices.getMainFrame();
			JDialog dl = new JDialog(mf instanceof Frame ? (Frame) mf : null, info.getTitle(), info.isModal());
			marcos.put(w, dl);
			dl.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dl.getContentPane().add(c);
			dl.getContentPane().setPreferredSize(d);
			dl.pack();
			dl.setLocationRelativeTo(escritorio);
			dl.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					cerrada(w);
				}
			});
			dl.setVisible(true);
			return w;
		}
		JInternalFrame f = new JInternalFrame(info.getTitle(), info.is(WindowInfo.RESIZABLE), true,
				info.is(WindowInfo.MAXIMIZABLE), info.is(WindowInfo.ICONIFIABLE));
		marcos.put(w, f);
		f.getContentPane().add(c);
		f.setSize(d.width + 12, d.height + 32);
		// The window info's x and y are not used here: uncentred frames are cascaded 20 pixels per
		// entry in marcos, repeating every ten, whereas the host's manager places a window at the
		// position its info gives.
		if (centrada)
			f.setLocation(Math.max(0, (escritorio.getWidth() - f.getWidth()) / 2), Math.max(0, (escritorio.getHeight() - f.getHeight()) / 2));
		else
			f.setLocation(20 * (marcos.size() % 10), 20 * (marcos.size() % 10));
		f.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameActivated(InternalFrameEvent e) {
				activar(w);
			}

			public void internalFrameClosed(InternalFrameEvent e) {
				cerrada(w);
			}
		});
		escritorio.add(f);
		f.setVisible(true);
		try {
			f.setMaximum(info.maximized);
			f.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
		}
		return w;
	}

	private void activar(IWindow w) {
		activa = w;
		if (w instanceof IWindowListener)
			((IWindowListener) w).windowActivated();
	}

	private void alFrente(IWindow w) {
		Container c = marcos.get(w);
		if (c instanceof JInternalFrame) {
			((JInternalFrame) c).toFront();
			try {
				((JInternalFrame) c).setIcon(false);
				((JInternalFrame) c).setSelected(true);
			} catch (java.beans.PropertyVetoException e) {
			}
		} else if (c != null)
			((JDialog) c).toFront();
		else if (!esDialogo(w))
			activar(w);
	}

	private void cerrada(IWindow w) {
		if (!ventanas.remove(w))
			return;
		marcos.remove(w);
		if (activa == w) {
			activa = null;
			for (IWindow o : ventanas)
				if (!esDialogo(o))
					activa = o;
		}
		if (w instanceof IWindowListener)
			((IWindowListener) w).windowClosed();
	}

	public void closeWindow(IWindow w) {
		Container c = marcos.get(w);
		if (c instanceof JInternalFrame)
			((JInternalFrame) c).dispose();
		else if (c != null)
			((JDialog) c).dispose();
		cerrada(w);
	}

	public IWindow getActiveWindow() {
		return activa;
	}

	public IWindow[] getAllWindows() {
		return ventanas.toArray(new IWindow[0]);
	}
}
