/*
 * Empties the shared log text whenever the attached button is pressed.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonClearListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		Log.clear();
	}
}
