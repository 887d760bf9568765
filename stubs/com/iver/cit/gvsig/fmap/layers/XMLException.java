// Stand-in for the host application's error reading a layer from XML.
package com.iver.cit.gvsig.fmap.layers;

public class XMLException extends Exception {
	public XMLException(String msg) { super(msg); }
	public XMLException(Throwable cause) { super(cause); }
}
