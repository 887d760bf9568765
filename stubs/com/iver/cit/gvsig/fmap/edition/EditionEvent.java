// Stand-in for the host application's edition event kinds.
package com.iver.cit.gvsig.fmap.edition;

public class EditionEvent {
	public static final int GRAPHIC = 0;
	public static final int ALPHANUMERIC = 1;
}
