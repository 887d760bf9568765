// Stand-in for the host application's listener of layer errors.
package com.iver.cit.gvsig.fmap;

public interface ErrorListener {
	void errorThrown(ErrorEvent e);
}
