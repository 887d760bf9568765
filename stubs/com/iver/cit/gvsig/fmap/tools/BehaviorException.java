// Stand-in for the host application's error raised by a map tool.
package com.iver.cit.gvsig.fmap.tools;

public class BehaviorException extends Exception {
	public BehaviorException(String msg) { super(msg); }
	public BehaviorException(Throwable cause) { super(cause); }
}
