/*
 * Project document for the MultiVista type. It keeps link settings, made of a type number and an
 * extension string, builds its own window and properties panel, and reports problems to the user.
 * Driver errors collected while loading layers are joined into one HTML text and shown in a
 * modeless window. Single errors are shown in a message dialog over the main frame.
 */
package mn.multivista.documents;

import com.iver.andami.PluginServices;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.ErrorEvent;
import com.iver.cit.gvsig.fmap.ErrorListener;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;
import com.iver.cit.gvsig.fmap.layers.XMLException;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.exceptions.OpenException;
import com.iver.cit.gvsig.project.documents.exceptions.SaveException;
import com.iver.cit.gvsig.project.documents.view.info.gui.HTMLInfoToolPanel;
import com.iver.utiles.XMLEntity;

import java.awt.Component;
import java.util.List;

import javax.swing.JOptionPane;

import mn.multivista.documents.gui.MultiVistaDocumentGUI;
import mn.multivista.documents.gui.MultiVistaDocumentProperties;

public class MultiVistaDocument extends ProjectDocument implements ErrorListener {
	/**
	 * The link type starts at 0 until setTypeLink changes it; m_extLink starts as null.
	 */
	protected int m_typeLink = 0;
	protected String m_extLink;
	protected String m_selectedField=null;

	public void setXMLEntity(XMLEntity xml, Project p) throws XMLException,
			DriverException, DriverIOException, OpenException {

	}

	public void setXMLEntity03(XMLEntity xml, Project p) throws XMLException,
			DriverException, DriverIOException {

	}

	public void showErrors() {
	}

	public void reportDriverExceptions(String introductoryText,
			List driverExceptions) {
		// A new 570 x 450 window is built for each report.
		HtmlWindow htmlPanel = new HtmlWindow(570, 450,
				"Excepciones de driver");
		String htmlText = "";

		// A null introduction is replaced by a default Spanish paragraph; any other text is used
		// as it is, so it must already be HTML.
		if (introductoryText == null) {
			htmlText = htmlText
					+ "<p>Se han producido los siguientes errores durante la carga de capas.</p>";
		} else {
			htmlText = htmlText + introductoryText;
		}
		int numErrors = driverExceptions.size();
		// Each entry is preceded by a line break and must be a DriverException, or the cast throws
		// ClassCastException. An empty list shows only the introduction.
		for (int i = 0; i < numErrors; i++) {
			htmlText = htmlText + "<br>" + "\n";
			DriverException exception = (DriverException) driverExceptions.get(i);
			htmlText = htmlText + exception.getExceptionType().getHtmlErrorMessage();
		}
System.out.println(htmlText);		
		htmlPanel.show(htmlText);
		PluginServices.getMDIManager().addCentredWindow(htmlPanel);
	}

	/**
	 * Gives the HTML panel a WindowInfo so that the MDI manager can place it as a modeless dialog
	 * of fixed size.
	 */
	class HtmlWindow extends HTMLInfoToolPanel implements IWindow {
		WindowInfo viewInfo = null;

		public HtmlWindow(int width, int height, String windowTitle) {
			viewInfo = new WindowInfo(WindowInfo.MODELESSDIALOG);
			viewInfo.setTitle(windowTitle);
			viewInfo.setWidth(width);
			viewInfo.setHeight(height);
		}

		public WindowInfo getWindowInfo() {
			return viewInfo;
		}
	}

	public String getExtLink() {
		return m_extLink;
	}

	public int getTypeLink() {
		return m_typeLink;
	}

	public void setExtLink(String s) {
		m_extLink = s;
	}

	public void setTypeLink(int i) {
		m_typeLink = i;
	}

	public void afterRemove() {
	}

	public void afterAdd() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.iver.cit.gvsig.fmap.ErrorListener#errorThrown(com.iver.cit.gvsig
	 * .fmap.ErrorEvent)
	 */
	public void errorThrown(ErrorEvent e) {
		// The message is the localized text for the key "fallo_capas", followed by the event's
		// message on a new line.
		JOptionPane.showMessageDialog((Component) PluginServices
				.getMainFrame(), PluginServices.getText(this, "fallo_capas")
				+ " : \n" + e.getMessage());

	}

	public void errorThrown(Exception e) {
		JOptionPane.showMessageDialog((Component) PluginServices
				.getMainFrame(), e.getMessage());

	}

	/**
	 * @see
	 * com.iver.cit.gvsig.project.documents.ProjectDocument#getFrameName()
	 */
	public String getFrameName() {
		return PluginServices.getText(this, "MultiVista");
	}

	public IWindow createWindow() {
		// Every call makes a new view bound to this document as its model; nothing is cached.
		MultiVistaDocumentGUI view = new MultiVistaDocumentGUI();
		view.setModel(this);
		return view;
	}

	public IWindow getProperties() {
		return new MultiVistaDocumentProperties(this);
	}

	@Override
	public void exportToXML(XMLEntity root, Project project) throws SaveException {
		
	}

	@Override
	public void importFromXML(XMLEntity root, XMLEntity typeRoot,
			int elementIndex, Project project, boolean removeDocumentsFromRoot)
			throws XMLException, DriverException, OpenException {
		
	}
}
