// Stand-in for the host application's frame that depends on a view: resolves that dependence against the layout's frames.
package com.iver.cit.gvsig.project.documents.layout.fframes;

public interface IFFrameViewDependence {
    void initDependence(IFFrame[] fframes);
}
