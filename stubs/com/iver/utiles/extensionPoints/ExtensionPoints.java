// Stand-in for the host application's extension points: named points, each a map of name -> registered object (e.g. a class).
package com.iver.utiles.extensionPoints;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExtensionPoints {
	private final Map<String, Map<String, Object>> puntos = new LinkedHashMap<>();

	public synchronized void add(String point, String name, Object value) {
		puntos.computeIfAbsent(point, k -> new LinkedHashMap<>()).put(name, value);
	}

	/** The point's entries in registration order (empty when nothing is registered). */
	public synchronized Map<String, Object> get(String point) {
		return new LinkedHashMap<>(puntos.getOrDefault(point, Map.of()));
	}
}
