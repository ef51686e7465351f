/*
 * Choosing a heuristic regenerates its default parameters first, then rebuilds the panel from
 * them.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboBoxHeuristicListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		GraphicViewer.calculateParameters();
		GraphicViewer.refreshParameters();
	}
}
