/*
 * Properties window for a MultiVistaDocument: it returns the document as its window model and
 * builds a 500x300 window description titled MultiVista once. It adds no components of its own.
 */
package mn.multivista.documents.gui;

import com.iver.andami.ui.mdiManager.SingletonWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;

import javax.swing.JPanel;

import mn.multivista.documents.MultiVistaDocument;

public class MultiVistaDocumentProperties extends JPanel implements SingletonWindow

{
	private MultiVistaDocument modoc;
	protected WindowInfo m_viewInfo = null;

	public MultiVistaDocumentProperties(MultiVistaDocument podoc) {
		modoc = podoc;
	}

	public Object getWindowModel() {
		return modoc;
	}

	public WindowInfo getWindowInfo() {
		if (m_viewInfo == null) {
			m_viewInfo = new WindowInfo(WindowInfo.ICONIFIABLE | WindowInfo.MAXIMIZABLE | WindowInfo.RESIZABLE);
			m_viewInfo.setWidth(500);
			m_viewInfo.setHeight(300);
			m_viewInfo.setTitle("MultiVista");
		}
		return m_viewInfo;
	}
}
