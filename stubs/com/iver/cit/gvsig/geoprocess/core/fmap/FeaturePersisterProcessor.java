// Stand-in for the host application's feature persister: writes JTS geometries with the attributes of their source records.
package com.iver.cit.gvsig.geoprocess.core.fmap;

import com.hardcode.gdbms.engine.values.Value;
import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.fmap.core.DefaultFeature;
import com.iver.cit.gvsig.fmap.core.FGeometry;
import com.iver.cit.gvsig.fmap.drivers.ITableDefinition;
import com.iver.cit.gvsig.fmap.edition.EditionException;
import com.iver.cit.gvsig.fmap.edition.ISchemaManager;
import com.iver.cit.gvsig.fmap.edition.IWriter;
import com.iver.cit.gvsig.fmap.layers.SelectableDataSource;
import com.vividsolutions.jts.geom.Geometry;

public class FeaturePersisterProcessor {
	private final IWriter writer;
	private SelectableDataSource recordset;
	private int escritos;

	/** Creates the schema and opens the writer at once. */
	public FeaturePersisterProcessor(ITableDefinition definition, ISchemaManager schemaManager, IWriter writer)
			throws EditionException {
		this.writer = writer;
		schemaManager.createSchema(definition);
		writer.initialize(definition);
		writer.preProcess();
	}

	/** The records whose attributes go with each geometry. */
	public void setSelectableDataSource(SelectableDataSource recordset) {
		this.recordset = recordset;
	}

	/** Writes the geometry (empty ones are skipped) with the attributes of record {@code index}. */
	public void processJtsGeometry(Geometry geometry, int index) throws EditionException {
		if (geometry == null || geometry.isEmpty()) return;
		Value[] valores = new Value[recordset.getFieldCount()];
		for (int i = 0; i < valores.length; i++) valores[i] = recordset.getFieldValue(index, i);
		writer.process(new DefaultFeature(new FGeometry(geometry), valores, String.valueOf(escritos++)));
	}

	public void finish() {
		try {
			writer.postProcess();
		} catch (EditionException e) {
			NotificationManager.addError(e);
		}
	}
}
