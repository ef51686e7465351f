/*
 * Refills the function combo box whenever a benchmark is chosen, passing the new benchmark index
 * so the viewer lists that benchmark's functions.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

class ComboBoxBenchmarkListener implements ActionListener {
	private JComboBox cbFunction;
	
	ComboBoxBenchmarkListener(JComboBox cbFunction) {
		this.cbFunction = cbFunction;
	}

	public void actionPerformed(ActionEvent e) {
		JComboBox cbBench = (JComboBox) e.getSource();

		// The cast matches the DefaultComboBoxModel the viewer builds the function box with.
		GraphicViewer.generateFunctionComboBox((DefaultComboBoxModel) cbFunction.getModel(),
				cbBench.getSelectedIndex());
	}
}
