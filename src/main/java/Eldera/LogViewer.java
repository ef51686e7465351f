/*
 * Window showing the shared log in a scrolling text area with a Clear button. A one-second Swing
 * timer hands the area to a timer listener that refreshes it.
 */
package Eldera;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

class LogViewer extends JFrame {

	private static final long serialVersionUID = 1L;

	private Timer t;

	LogViewer() {
		super("Log Window");
		init();
	}

	private void init() {
		JTextArea ta = new JTextArea();
		JButton bClear = new JButton("Clear");
		add(new JScrollPane(ta), BorderLayout.CENTER);
		add(bClear, BorderLayout.SOUTH);
		bClear.addActionListener(new ButtonClearListener());

		setSize(400, 300);

		// The timer fires every 1000 ms from construction on, and closing the window disposes it.
		t = new Timer(1000, new TimerListener(ta));
		t.start();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setVisible(true);
	}
}
