// Stand-in for the host application's value factory: numbers as Double, texts as String.
package com.hardcode.gdbms.engine.values;

import java.text.ParseException;

public class ValueFactory {
	public static Value createValue(double d) {
		return new Value(Double.valueOf(d));
	}

	public static Value createValue(String s) {
		return new Value(s);
	}

	/** Numeric java.sql.Types (2..8, -5, -6) give a Double, any other type a String. */
	public static Value createValueByType(String text, int type) throws ParseException {
		if ((type >= 2 && type <= 8) || type == -5 || type == -6) {
			try {
				return createValue(Double.parseDouble(text.trim()));
			} catch (NumberFormatException e) {
				throw new ParseException(text, 0);
			}
		}
		return createValue(text);
	}
}
