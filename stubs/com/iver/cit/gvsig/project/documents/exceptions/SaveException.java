// Stand-in for the host application's document save error.
package com.iver.cit.gvsig.project.documents.exceptions;

public class SaveException extends Exception {
	public SaveException(String message, Throwable cause) {
		super(message, cause);
	}
}
