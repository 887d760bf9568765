// Stand-in for the host application's status bar: a message area plus named value fields (scale, projection...).
package com.iver.andami.ui.mainFrame;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class NewStatusBar extends JPanel {
	private final Map<String, JLabel> campos = new HashMap<>();

	public NewStatusBar() {
		super(new FlowLayout(FlowLayout.LEFT, 8, 2));
	}

	private void poner(String id, String texto) {
		SwingUtilities.invokeLater(() -> {
			JLabel l = campos.get(id);
			if (l == null) {
				campos.put(id, l = new JLabel());
				l.setBorder(BorderFactory.createEtchedBorder());
				add(l);
				revalidate();
			}
			l.setText(texto == null ? "" : texto);
		});
	}

	public void setControlValue(String id, String value) {
		poner(id, id + ": " + value);
	}

	public void setMessage(String id, String msg) {
		poner(id, msg);
	}
}
