/*
 * Renders a named project view into an off-screen ARGB image of a requested size, covering a given
 * map rectangle, and serves as the overlay source. getImage scans the project's view documents for
 * the matching name. For each match it clones the map context for drawing, sets the clone's
 * viewport to the image size, zooms to the rectangle and draws into the image.
 */
package mn.vistaSuperpuesta;

import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class JVistaSuperpuestaFuenteVIEW implements IVistaSuperpuestaFuente {
    private String msNombrevista;
    private Project moProyect;

    public JVistaSuperpuestaFuenteVIEW(String psNombrevista, Project poProyect) {
        msNombrevista = psNombrevista;
        moProyect = poProyect;
    }

    public Image getImage(int plWidth, int plHeight, Rectangle2D poRect) {
        BufferedImage loImage = new BufferedImage(plWidth, plHeight,
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D loGra = (Graphics2D) loImage.getGraphics();
        loGra.setColor(Color.white);
        // drawRect only outlines a one-pixel white border. The rest of the image stays transparent
        // until a view is drawn.
        loGra.drawRect(0, 0, plWidth - 1, plHeight - 1);

        ArrayList documents = moProyect.getDocumentsByType(ProjectViewFactory.registerName);

        for (int i = 0; i < documents.size(); i++) {
            ProjectDocument doc = (ProjectDocument) documents.get(i);

            // Every document with a matching name is drawn onto the same image. If none matches,
            // only the border is returned.
            if (doc.getName().equals(msNombrevista)) {
                try {
                    // Working on a clone keeps the project's own view from having its image size
                    // and extent changed.
                    MapContext loContext = ((ProjectView) doc).getMapContext()
                                                              .cloneToDraw();
                    loContext.getViewPort().setImageSize(new Dimension(
                            plWidth, plHeight));
                    loContext.zoomToExtent(poRect);
                    loContext.draw(loImage, loGra,
                        loContext.getScaleView());
                } catch (Exception e1) {
                    // On failure the image is still returned, possibly only partly drawn.
                    e1.printStackTrace();

                }
            }
        }

        return loImage;
    }

    public String getNombre() {
    	return msNombrevista;
    }
}
