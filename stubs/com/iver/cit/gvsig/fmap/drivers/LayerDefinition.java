// Stand-in for the host application's layer definition implementation.
package com.iver.cit.gvsig.fmap.drivers;

public class LayerDefinition implements ILayerDefinition {
	private final String name;
	private final int shapeType;
	private final FieldDescription[] fields;

	public LayerDefinition(String name, int shapeType, FieldDescription[] fields) {
		this.name = name;
		this.shapeType = shapeType;
		this.fields = fields;
	}

	public FieldDescription[] getFieldsDesc() { return fields; }
	public String getName() { return name; }
	public int getShapeType() { return shapeType; }
}
