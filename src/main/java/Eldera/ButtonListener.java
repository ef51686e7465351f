/*
 * Handles the start and pause button. A press on a Start label with no suspended run validates the
 * inputs, copies every edited parameter widget back into the shared problem parameters, adds the
 * stop button, greys the form and starts the project. Later presses switch between pausing and
 * resuming, chosen by the shared suspended flag rather than by the label alone.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class ButtonListener implements ActionListener {
	private JComboBox cbHeuri;
	private JComboBox cbBench;
	private JComboBox cbFunction;
	private JTextField tfDimension;
	private JTextField tfNbRuns;
	private JPanel pButtons;
	private JButton bStop;

	ButtonListener(JComboBox cbHeuri,JComboBox cbBench, JComboBox cbFunction,
			JTextField tfDimension, JTextField tfNbRuns, JPanel pButtons, JButton bStop) {
		this.cbHeuri = cbHeuri;
		this.cbBench = cbBench;
		this.cbFunction = cbFunction;
		this.tfDimension = tfDimension;
		this.tfNbRuns = tfNbRuns;
		this.pButtons = pButtons;
		this.bStop = bStop;
	}

	public void actionPerformed(ActionEvent e) {
		JButton b = (JButton) e.getSource();
		int dimension = 10;
		int nbTests = 100;

		// When the suspended flag is set, the press goes to the resume branch even if the label
		// reads Start.
		if ((b.getText().startsWith("Start")) && (!OSProject.isSuspended)) {
			try {
				// Verification des parametres
				
				if (cbFunction.getSelectedIndex()<0)
					throw new NullPointerException();
				
				// Both numbers are parsed before anything shared is written, so a non-integer in
				// either field aborts the start with no partial update.
				nbTests = Integer.parseInt(tfNbRuns.getText());
				dimension = Integer.parseInt(tfDimension.getText());

				// Parametres valides
				Statistics.nb_Tests = nbTests;

				// Chargement des parametres
				Problem.nameFunction = cbFunction.getSelectedItem().toString();
				
				// Parameters sit in one list but their widgets sit in two. Check boxes are
				// consumed in order through cbIndex, and a text field sits at i minus the booleans
				// seen so far. Example: text, bool, text map to TextFieldTab 0, CheckBoxTab 0,
				// TextFieldTab 1.
				int cbIndex = 0;
				if (Problem.parameters != null)
					 for (int i=0;i<Problem.parameters.size();i++) {
						 String value;
						if(Problem.parameters.get(i).getType() == Parameter.Type.BOOLEAN) {
							value = ( Boolean.valueOf(GraphicViewer.CheckBoxTab.get(cbIndex++).isSelected()) ).toString();
						} else {
							value = GraphicViewer.TextFieldTab.get(i-cbIndex).getText();							
						}
						Problem.parameters.get(i).setValue(value);
					 }
				
				// The input is valid: the window turns to a run only now.
				pButtons.add(bStop);
				
				b.setText("Pause Optimization");
				GraphicViewer.greyAll();
				
				// Benchmark and function indexes are passed one-based, while the heuristic index
				// stays zero-based.
				Eldera_2.getProject().start(dimension,
						cbBench.getSelectedIndex() + 1,
						cbFunction.getSelectedIndex() + 1,
						cbHeuri.getSelectedIndex(),
						Problem.problemType);
			} catch (NumberFormatException nfe) {
				JOptionPane.showMessageDialog(null,
						"The dimension value must be an Integer.", "Warning",
						JOptionPane.ERROR_MESSAGE);
			} catch (NullPointerException npe) {
				// Reached through the throw above when the function list has no selection.
				JOptionPane.showMessageDialog(null, "No Function to Run.",
						"Warning", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			// Resuming greys the form again, while pausing only relabels the button.
			if(OSProject.isSuspended) {
				OSProject.resumeSimulation();
				b.setText("Pause Optimization");
				GraphicViewer.greyAll();
			} else {
				OSProject.pauseSimulation();
				b.setText("Start Optimization");	
			}	
		}
	}
}
