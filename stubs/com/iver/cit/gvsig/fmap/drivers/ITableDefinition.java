// Stand-in for the host application's table definition.
package com.iver.cit.gvsig.fmap.drivers;

public interface ITableDefinition {
	FieldDescription[] getFieldsDesc();
	String getName();
}
