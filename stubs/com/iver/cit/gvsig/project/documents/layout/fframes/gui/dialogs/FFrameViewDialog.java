// Stand-in for the host application's view frame dialog: chooses the project view the frame shows.
package com.iver.cit.gvsig.project.documents.layout.fframes.gui.dialogs;

import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.gui.layout.Layout;
import com.iver.cit.gvsig.gui.layout.fframes.FFrameView;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class FFrameViewDialog extends JPanel implements IWindow {
    private final FFrameView fframe;
    private final JList views;

    public FFrameViewDialog(Layout layout, FFrameView fframe) {
        super(new BorderLayout());
        this.fframe = fframe;
        views = new JList(layout.getProject().getDocumentsByType(ProjectViewFactory.registerName).toArray());
        views.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        views.setSelectedIndex(0);
        if (fframe.getView() != null) views.setSelectedValue(fframe.getView(), true);
        setBorder(BorderFactory.createTitledBorder("Vista del marco"));
        add(new JScrollPane(views));
    }

    /** Sets the chosen view on the frame (none chosen: the frame keeps its view). */
    public void accept() {
        ProjectView v = (ProjectView) views.getSelectedValue();
        if (v != null) fframe.setView(v);
    }

    public WindowInfo getWindowInfo() {
        WindowInfo info = new WindowInfo(WindowInfo.MODALDIALOG);
        info.setTitle("Propiedades del marco de vista");
        return info;
    }
}
