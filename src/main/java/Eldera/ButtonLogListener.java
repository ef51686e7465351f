/*
 * Creates one log window lazily on the first press, and on later presses shows it again and asks
 * for focus.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonLogListener implements ActionListener {
	private LogViewer logViewer = null;
		
	public void actionPerformed(ActionEvent e) {
		if(logViewer == null) logViewer = new LogViewer();
		
		if(!logViewer.isVisible()) logViewer.setVisible(true);
		if(!logViewer.isFocusOwner()) logViewer.requestFocus();
	}
}
