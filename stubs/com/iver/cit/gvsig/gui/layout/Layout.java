// Stand-in for the host application's layout window: a sheet holding frames drawn through its transform; a click selects a frame.
package com.iver.cit.gvsig.gui.layout;

import com.iver.andami.messages.NotificationManager;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.layout.fframes.IFFrame;

import java.awt.*;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

public class Layout extends JPanel implements IWindow {
    // A4 landscape sheet in cm, shown at 20 pixels per cm with a 20 pixel margin.
    private static final double CM = 20, MARGIN = 20, WIDTH = 29.7, HEIGHT = 21;
    private final Project project;
    private final List<IFFrame> frames = new ArrayList<>();
    /**
     * Fixed in this stub, so getAT and the 20 pixel grid unit never change, unlike the host
     * application's layout, whose transform follows zoom and pan.
     */
    private final AffineTransform at = new AffineTransform(CM, 0, 0, CM, MARGIN, MARGIN);
    private final Attributes attributes = new Attributes(CM, CM);
    private WindowInfo info;

    public Layout(Project project) {
        this.project = project;
        setBackground(Color.lightGray);
        setPreferredSize(new Dimension((int) (WIDTH * CM + 2 * MARGIN), (int) (HEIGHT * CM + 2 * MARGIN)));
        addMouseListener(new MouseAdapter() {
            // A press only selects here: the last-added frame under the point, or none on a miss;
            // the host application's selection tool also moves and resizes frames.
            public void mousePressed(MouseEvent e) {
                IFFrame hit = null;
                for (IFFrame f : frames) if (f.getBoundingBox(at).contains(e.getPoint())) hit = f; // the topmost wins
                for (IFFrame f : frames) f.setSelected(f == hit);
                repaint();
            }
        });
    }

    public Project getProject() { return project; }

    /** Sheet (cm) to screen pixels. */
    public AffineTransform getAT() { return new AffineTransform(at); }

    public Attributes getAtributes() { return attributes; }

    /** The stand-in has no grid tool, so new frames are never snapped. */
    public boolean isAdjustingToGrid() { return false; }

    public void addFFrame(IFFrame frame, boolean clearSelection, boolean select) {
        if (clearSelection) for (IFFrame f : frames) f.setSelected(false);
        frames.add(frame);
        frame.setSelected(select);
        repaint();
    }

    public IFFrame[] getAllFFrames() { return frames.toArray(new IFFrame[0]); }

    public IFFrame[] getFFrameSelected() {
        return frames.stream().filter(f -> f.getSelected() != 0).toArray(IFFrame[]::new);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.white);
        g2.fill(at.createTransformedShape(new Rectangle2D.Double(0, 0, WIDTH, HEIGHT)));
        for (IFFrame f : frames) {
            Graphics2D fg = (Graphics2D) g2.create();
            try {
                f.draw(fg, at, getVisibleRect(), null);
            } catch (DriverException e) {
                NotificationManager.addError(e);
            }
            fg.dispose();
            if (f.getSelected() != 0) {
                Rectangle2D r = f.getBoundingBox(at);
                g2.setColor(Color.blue);
                g2.drawRect((int) r.getX() - 3, (int) r.getY() - 3, (int) r.getWidth() + 5, (int) r.getHeight() + 5);
            }
        }
    }

    public WindowInfo getWindowInfo() {
        if (info == null) {
            info = new WindowInfo(WindowInfo.RESIZABLE | WindowInfo.MAXIMIZABLE | WindowInfo.ICONIFIABLE);
            info.setTitle("Mapa");
            info.setWidth(getPreferredSize().width);
            info.setHeight(getPreferredSize().height);
        }
        return info;
    }
}
