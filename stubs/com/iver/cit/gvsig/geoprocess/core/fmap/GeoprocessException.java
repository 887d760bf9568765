// Stand-in for the host application's geoprocess exception: a precondition or process failure.
package com.iver.cit.gvsig.geoprocess.core.fmap;

public class GeoprocessException extends Exception {
	public GeoprocessException(String message) {
		super(message);
	}

	public GeoprocessException(Throwable cause) {
		super(cause);
	}
}
