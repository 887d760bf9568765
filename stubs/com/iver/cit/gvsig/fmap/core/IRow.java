// Stand-in for the host application's table row: attribute values and an id.
package com.iver.cit.gvsig.fmap.core;

import com.hardcode.gdbms.engine.values.Value;

public interface IRow {
	Value[] getAttributes();
	Value getAttribute(int index);
	String getID();
}
