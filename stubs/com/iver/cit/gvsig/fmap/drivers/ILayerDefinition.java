// Stand-in for the host application's layer definition: a table definition with a shape type.
package com.iver.cit.gvsig.fmap.drivers;

public interface ILayerDefinition extends ITableDefinition {
	int getShapeType();
}
