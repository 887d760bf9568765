/*
 * Registers the MultiVista document type under the name "MultiVista" and creates its documents;
 * register adds one new factory instance under that name. create names each document from the
 * localized "untitle" text plus a counter held by the factory instance. It then stamps the
 * creation date and attaches the project.
 */
package mn.multivista.documents;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.ProjectDocumentFactory;
import com.iver.utiles.XMLEntity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.ImageIcon;

public class MultiVistaDocumentFactory  extends ProjectDocumentFactory{
    private static String registerName = "MultiVista";
    /**
     * Per-instance counter that starts at 0 and grows by one for each created document.
     */
    private int numDocument = 0; 

    /*
     * (non-Javadoc)
     * @see com.iver.cit.gvsig.project.documents.ProjectDocumentFactory#getButtonIcon()
     */
    public ImageIcon getButtonIcon() {
        // Icons are loaded through MultiVistaDocument's class loader, so the images are looked up
        // on that loader's classpath.
        return new ImageIcon(MultiVistaDocument.class.getClassLoader().
                getResource("images/Document.png"));
    }

    public ImageIcon getSelectedButtonIcon() {
        return new ImageIcon(MultiVistaDocument.class.getClassLoader().
                getResource("images/Document_Sel.png"));
    }

    /*
     * (non-Javadoc)
     * @see com.iver.cit.gvsig.project.documents.ProjectDocumentFactory#create(com.iver.cit.gvsig.project.Project)
     */
    public ProjectDocument create(Project project) {
        MultiVistaDocument m = new MultiVistaDocument();
        // The counter is read before it is incremented, so the first document is "<untitle text> -
        // 0" and the second ends in "- 1".
        m.setName(PluginServices.getText(this, "untitle")+" - "+this.numDocument);
        // The creation date is the current time in the default locale's short date and time
        // format.
        m.setCreationDate(DateFormat.getInstance().format(new Date()));
        this.numDocument++;
        m.setProject(project, 0);
        return m;
    }

    /*
     * (non-Javadoc)
     * @see com.iver.cit.gvsig.project.documents.ProjectDocumentFactory#getRegisterName()
     */
    public String getRegisterName() {
        return registerName;
    }

    /*
     * (non-Javadoc)
     * @see com.iver.cit.gvsig.project.documents.ProjectDocumentFactory#getNameType()
     */
    public String getNameType() {
		// Unlike getFrameName in the document, the translation here is looked up with a null
		// owner.
		return PluginServices.getText(null, "MultiVista");
    }

    public static void register() {
        register(registerName, new MultiVistaDocumentFactory());
    }

    public int getPriority() {
        return 4;
    }
    
    /**
     * @see com.iver.cit.gvsig.project.documents.ProjectDocumentFactory#resolveImportXMLConflicts(com.iver.utiles.XMLEntity, com.iver.cit.gvsig.project.Project, java.util.Hashtable)
     */
    public boolean resolveImportXMLConflicts(XMLEntity root, Project project, Hashtable conflicts) {
        // Always false, whatever conflicts are passed in.
        return false;
    }    
}
