// Stand-in for the host application's field value: holds one Double or String.
package com.hardcode.gdbms.engine.values;

public class Value {
	private final Object o;

	Value(Object o) {
		this.o = o;
	}

	public Object getObject() {
		return o;
	}

	public String toString() {
		return o == null ? "" : o.toString();
	}

	public boolean equals(Object other) {
		return other instanceof Value && java.util.Objects.equals(o, ((Value) other).o);
	}

	public int hashCode() {
		return java.util.Objects.hashCode(o);
	}
}
