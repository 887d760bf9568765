// Stand-in for the host application's driver input/output error.
package com.iver.cit.gvsig.fmap.drivers;

public class DriverIOException extends Exception {
	public DriverIOException(String msg) { super(msg); }
	public DriverIOException(Throwable cause) { super(cause); }
}
