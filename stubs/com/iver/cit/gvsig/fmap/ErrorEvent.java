// Stand-in for the host application's layer error event.
package com.iver.cit.gvsig.fmap;

public class ErrorEvent {
	private final String message;

	public ErrorEvent(String message, Exception e) {
		this.message = message;
	}

	public String getMessage() { return message; }
}
