// Stand-in for the host application's console panel: a text area whose typed lines go to its response listeners.
package com.iver.utiles.console;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JConsole extends JPanel {
	private final JTextArea texto = new JTextArea(4, 40);
	private final List<ResponseListener> oyentes = new ArrayList<>();
	private int inicio;

	public JConsole() {
		super(new BorderLayout());
		setPreferredSize(new Dimension(100, 80));
		add(new JScrollPane(texto), BorderLayout.CENTER);
		texto.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
					String linea = texto.getText().substring(Math.min(inicio, texto.getText().length()));
					addText("\n");
					for (ResponseListener l : new ArrayList<>(oyentes))
						l.acceptResponse(linea.trim());
				}
			}
		});
	}

	public void addText(String s) {
		texto.append(s);
		inicio = texto.getText().length();
		texto.setCaretPosition(inicio);
	}

	public void addResponseListener(ResponseListener l) {
		oyentes.add(l);
	}

	public void removeResponseListener(ResponseListener l) {
		oyentes.remove(l);
	}

	public boolean requestFocusInWindow() {
		return texto.requestFocusInWindow();
	}
}
