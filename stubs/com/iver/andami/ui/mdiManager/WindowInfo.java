// Stand-in for the host application's window description: flags, title and bounds the MDI manager opens a window with.
package com.iver.andami.ui.mdiManager;

import java.awt.Rectangle;

public class WindowInfo {
	public static final int RESIZABLE = 1, MAXIMIZABLE = 2, ICONIFIABLE = 4, MODALDIALOG = 8, MODELESSDIALOG = 16;
	final int flags;
	private String title = "";
	int x, y, width, height;
	boolean maximized;

	public WindowInfo(int flags) {
		this.flags = flags;
	}

	boolean is(int flag) {
		return (flags & flag) != 0;
	}

	public boolean isModal() {
		return is(MODALDIALOG);
	}

	public boolean isModeless() {
		return is(MODELESSDIALOG);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMaximized(boolean b) {
		maximized = b;
	}

	/**
	 * Here the normal bounds overwrite the one set of bounds, whereas the host's WindowInfo keeps
	 * normal bounds apart from the current ones.
	 */
	public void setNormalBounds(int x, int y, int w, int h) {
		setBounds(new Rectangle(x, y, w, h));
	}

	public void setBounds(Rectangle r) {
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;
	}
}
