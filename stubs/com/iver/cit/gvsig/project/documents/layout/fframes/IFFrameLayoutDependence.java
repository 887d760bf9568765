// Stand-in for the host application's frame that knows its layout.
package com.iver.cit.gvsig.project.documents.layout.fframes;

import com.iver.cit.gvsig.gui.layout.Layout;

public interface IFFrameLayoutDependence {
    void setLayout(Layout layout);
}
