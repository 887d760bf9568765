// Stand-in for the host application's table document: the alphanumeric data a table window shows.
package com.iver.cit.gvsig.project.documents.table;

import com.iver.cit.gvsig.fmap.layers.layerOperations.AlphanumericData;

public class ProjectTable {
	private final AlphanumericData asociada;

	public ProjectTable(AlphanumericData asociada) {
		this.asociada = asociada;
	}

	public AlphanumericData getAssociatedTable() {
		return asociada;
	}
}
