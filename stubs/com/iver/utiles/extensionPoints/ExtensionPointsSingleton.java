// Stand-in for the host application's extension points singleton: the one ExtensionPoints every plug-in registers in.
package com.iver.utiles.extensionPoints;

public class ExtensionPointsSingleton extends ExtensionPoints {
	private static final ExtensionPointsSingleton instancia = new ExtensionPointsSingleton();

	public static ExtensionPoints getInstance() {
		return instancia;
	}
}
