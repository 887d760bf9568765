// Stand-in for the host application's edition error.
package com.iver.cit.gvsig.fmap.edition;

public class EditionException extends Exception {
	public EditionException(String msg) { super(msg); }
	public EditionException(Throwable cause) { super(cause); }
}
