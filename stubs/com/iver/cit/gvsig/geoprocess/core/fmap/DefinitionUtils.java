// Stand-in for the host application's layer definition helper: a result definition with the layer's fields and shape type.
package com.iver.cit.gvsig.geoprocess.core.fmap;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.drivers.FieldDescription;
import com.iver.cit.gvsig.fmap.drivers.ILayerDefinition;
import com.iver.cit.gvsig.fmap.drivers.LayerDefinition;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.SelectableDataSource;

public class DefinitionUtils {
	public static ILayerDefinition createLayerDefinition(FLyrVect layer) throws DriverException {
		SelectableDataSource rs = layer.getRecordset();
		FieldDescription[] campos = new FieldDescription[rs.getFieldCount()];
		for (int i = 0; i < campos.length; i++) {
			campos[i] = new FieldDescription();
			campos[i].setFieldName(rs.getFieldName(i));
			campos[i].setFieldType(rs.getFieldType(i));
			campos[i].setFieldLength(rs.getFieldType(i) == 8 ? 20 : 254);
			campos[i].setFieldDecimalCount(rs.getFieldType(i) == 8 ? 8 : 0);
		}
		return new LayerDefinition(layer.getName(), layer.getShapeType(), campos);
	}
}
