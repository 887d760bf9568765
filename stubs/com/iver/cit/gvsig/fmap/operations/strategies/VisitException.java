// Stand-in for the host application's error while visiting features.
package com.iver.cit.gvsig.fmap.operations.strategies;

public class VisitException extends Exception {
	public VisitException(String msg) { super(msg); }
	public VisitException(Throwable cause) { super(cause); }
}
