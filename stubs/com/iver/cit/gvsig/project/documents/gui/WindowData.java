// Stand-in for the host application's saved window settings: string keys to string values.
package com.iver.cit.gvsig.project.documents.gui;

import java.util.HashMap;

public class WindowData {
	private final HashMap<String, String> datos = new HashMap<>();

	public void set(String key, String value) {
		datos.put(key, value);
	}

	public String get(String key) {
		return datos.get(key);
	}
}
