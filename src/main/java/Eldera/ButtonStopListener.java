/*
 * Stops the simulation, then has the viewer drop the stop button and rebuild the parameter panel.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonStopListener implements ActionListener {

	public ButtonStopListener() {
	}
	
	public void actionPerformed(ActionEvent e) {
		OSProject.stopSimulation();
		GraphicViewer.stop();
	}
}
