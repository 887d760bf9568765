// Stand-in for the host application's plug-in extension: a class named in config.xml that the host creates, initializes and runs from its menus.
package com.iver.andami.plugins;

public abstract class Extension {
	public abstract void initialize();

	public abstract void execute(String actionCommand);

	public abstract boolean isEnabled();

	public abstract boolean isVisible();
}
