/*
 * Writes a table of values to a text file the user picks when its button is pressed. Each row
 * becomes one line: the row index times Statistics.accuracy, then the row's values, separated by
 * spaces. The array constructor turns a flat array into a one-column table.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class SaveButtonListener implements ActionListener {

	double[][] values;
	
	SaveButtonListener(double[][] values)
	{
		this.values=values;
	}
	
	SaveButtonListener(double[] singleValues)
	{
		values=new double[singleValues.length][1];
		for(int i=0; i<singleValues.length; i++)
		{
			values[i][0]=singleValues[i];
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {

		JFileChooser jfc = new JFileChooser();
		jfc.setApproveButtonText("Save");
		// An open dialog with a Save label is used, so the chosen name need not exist yet;
		// FileWriter creates or overwrites it.
		int returnVal = jfc.showOpenDialog(null);
		
		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			try (BufferedWriter bw = new BufferedWriter(new FileWriter(jfc.getSelectedFile()))) {
				String res="";
				for(int i=0; i<values.length; i++)
				{
					res+=i*Statistics.accuracy+" ";
					for(int j=0; j<values[i].length; j++)
					{
						// Values below 1e-15, negatives included, are written as 0.0E0.
						if(values[i][j]<1e-15)
							res+="0.0E0 ";
						else
							res+=values[i][j]+" ";
					}
					res+="\n";
				}
				bw.write(res);
			} catch (IOException e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(null, "The values could not be saved.", "Warning",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
