// Stand-in for the host application's creator of a result table's schema.
package com.iver.cit.gvsig.fmap.edition;

import com.iver.cit.gvsig.fmap.drivers.ITableDefinition;

public interface ISchemaManager {
	void createSchema(ITableDefinition def) throws EditionException;
}
