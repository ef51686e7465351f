/*
 * On each timer tick, refreshes the text area with the log message, but only when the log reports
 * a change.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;

class TimerListener implements ActionListener {
	JTextArea ta;

	TimerListener(JTextArea ta) {
		this.ta = ta;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (Log.isUpdated())
			ta.setText(Log.getMessage());
	}
}
