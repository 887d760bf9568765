// Stand-in for the host application's field type helper: the numeric fields of a layer.
package com.iver.cit.gvsig.geoprocess.core.fmap;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.SelectableDataSource;

import java.util.ArrayList;
import java.util.List;

public class XTypes {
	/** Names of the layer's double (java.sql.Types 8) fields; null when its recordset cannot be read. */
	public static String[] getNumericFieldsNames(FLyrVect layer) {
		try {
			SelectableDataSource rs = layer.getRecordset();
			List<String> nombres = new ArrayList<>();
			for (int i = 0; i < rs.getFieldCount(); i++) {
				if (rs.getFieldType(i) == 8) nombres.add(rs.getFieldName(i));
			}
			return nombres.toArray(new String[0]);
		} catch (DriverException e) {
			return null;
		}
	}
}
