// Stand-in for the host application's document open error.
package com.iver.cit.gvsig.project.documents.exceptions;

public class OpenException extends Exception {
	public OpenException(String message, Throwable cause) {
		super(message, cause);
	}
}
