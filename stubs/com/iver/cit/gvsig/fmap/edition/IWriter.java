// Stand-in for the host application's feature writer.
package com.iver.cit.gvsig.fmap.edition;

import com.iver.cit.gvsig.fmap.core.IRow;
import com.iver.cit.gvsig.fmap.drivers.ITableDefinition;

public interface IWriter {
	void initialize(ITableDefinition def) throws EditionException;
	void preProcess() throws EditionException;
	void process(IRow row) throws EditionException;
	void postProcess() throws EditionException;
}
