// Stand-in for the host application's console listener: hears each line typed in the console.
package com.iver.utiles.console;

public interface ResponseListener {
	void acceptResponse(String response);
}
