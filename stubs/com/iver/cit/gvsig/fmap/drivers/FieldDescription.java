// Stand-in for the host application's field description (name, java.sql.Types type, sizes, default value).
package com.iver.cit.gvsig.fmap.drivers;

import com.hardcode.gdbms.engine.values.Value;

public class FieldDescription {
	private String name;
	private int type, length, decimals;
	private Value defaultValue;

	public String getFieldName() { return name; }
	public void setFieldName(String s) { name = s; }
	public int getFieldType() { return type; }
	public void setFieldType(int t) { type = t; }
	public int getFieldLength() { return length; }
	public void setFieldLength(int l) { length = l; }
	public int getFieldDecimalCount() { return decimals; }
	public void setFieldDecimalCount(int d) { decimals = d; }
	public Value getDefaultValue() { return defaultValue; }
	public void setDefaultValue(Value v) { defaultValue = v; }
}
