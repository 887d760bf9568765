// Stand-in for the host application's HTML information panel: shows an HTML page.
package com.iver.cit.gvsig.project.documents.view.info.gui;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HTMLInfoToolPanel extends JPanel {
	private final JEditorPane html = new JEditorPane("text/html", "");

	public HTMLInfoToolPanel() {
		super(new BorderLayout());
		html.setEditable(false);
		add(new JScrollPane(html), BorderLayout.CENTER);
	}

	public void show(String text) {
		html.setText(text);
		html.setCaretPosition(0);
	}
}
