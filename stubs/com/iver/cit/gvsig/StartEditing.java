// Stand-in for the host application's "start editing" command: puts the active view's active vector layers in edition.
package com.iver.cit.gvsig;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.fmap.edition.VectorialEditableAdapter;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.project.documents.view.gui.View;

public class StartEditing {
	public void execute(String actionCommand) {
		View vista = (View) PluginServices.getMDIManager().getActiveWindow();
		for (FLayer capa : vista.getMapControl().getMapContext().getLayers().getActives())
			if (capa instanceof FLyrVect && !capa.isEditing()) {
				VectorialEditableAdapter vea = new VectorialEditableAdapter((FLyrVect) capa);
				vea.getCommandRecord().addCommandListener(vista.getMapControl());
				((FLyrVect) capa).setSource(vea);
				capa.setEditing(true);
			}
	}
}
