// Stand-in for the host application's "stop editing" command: saves a layer's edits and ends its edition.
package com.iver.cit.gvsig;

import com.iver.cit.gvsig.fmap.edition.EditionException;
import com.iver.cit.gvsig.fmap.edition.VectorialEditableAdapter;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;

public class StopEditing {
	public void executeSaveLayer(FLyrVect layer) throws EditionException {
		((VectorialEditableAdapter) layer.getSource()).saveEdits();
		layer.setEditing(false);
	}
}
