/*
 * Records the chosen test name in the shared statistics and hides the run-count label and field.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

class ComboBoxTestListener implements ActionListener {
	private JTextField tfNbRuns;
	private JLabel labNbRuns;
	
	ComboBoxTestListener(JTextField tfNbRuns, JLabel labNbRuns) {
		this.tfNbRuns = tfNbRuns;
		this.labNbRuns = labNbRuns;
	}

	public void actionPerformed(ActionEvent e) {
		JComboBox cbTest = (JComboBox) e.getSource();
		Statistics.numTest = (String)cbTest.getSelectedItem();
		// These are hidden on every selection, so the run count keeps whatever the field last
		// held.
		tfNbRuns.setVisible(false);
		labNbRuns.setVisible(false);
	}
}
