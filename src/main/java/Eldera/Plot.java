/*
 * Opens a window with two log-scale charts of a run's error values side by side, each with a
 * button that saves its numbers. Rows are sample points and columns are tests. The right chart
 * shows one column holding each row's geometric mean.
 */
package Eldera;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

class Plot extends JFrame {

	private static final long serialVersionUID = 1L;
	public static int SizeX = 600;
	public static int SizeY = 300;

	double[][] values;

	Plot(double[][] values)
	{
		// Simulation.methods is indexed with numBenchmark-1 because Simulation.start numbers
		// benchmarks from 1, while numHeuristic indexes Optimization.methods directly.
		super("Benchmark : "+Simulation.methods.get(Problem.numBenchmark-1)+", Function : "+Problem.nameFunction+
				", Heuristic : "+Optimization.methods.get(Problem.numHeuristic)+", D : "+Problem.dimension);
		this.values=values;
		init();
	}
	
	
	private void init() {
		double[][] meanValues = calculateMean(values);
		setLayout(new GridLayout(1,2));
		JPanel pGraphAll = new JPanel();
		JPanel pGraphMoy = new JPanel();
		PlotQuickChart graphAll = new PlotQuickChart(values);
		PlotQuickChart graphMoy = new PlotQuickChart(meanValues);
		pGraphAll.setLayout(new BorderLayout());
		pGraphMoy.setLayout(new BorderLayout());
		JButton buttonAll = new JButton("Save Values");
		JButton buttonMoy = new JButton("Save Values");
		pGraphAll.add(graphAll, BorderLayout.CENTER);
		pGraphAll.add(buttonAll, BorderLayout.SOUTH);
		pGraphMoy.add(graphMoy, BorderLayout.CENTER);
		pGraphMoy.add(buttonMoy, BorderLayout.SOUTH);
		add(pGraphAll);
		add(pGraphMoy);
		buttonAll.addActionListener(new SaveButtonListener(values));
		buttonMoy.addActionListener(new SaveButtonListener(meanValues));
		setSize(SizeX,SizeY);
		setVisible(true);
	}
	
	private static double[][] calculateMean(double[][] values)
	{
		double[][] res = new double[values.length][1];
		for(int i=0; i<values.length; i++)
		{
			res[i][0]=0.0;
			int L = values[i].length;
			for(int j=0; j<L; j++)
				if(values[i][j] ==0.0) res[i][0]+=-15.0;
				else res[i][0]+=Math.log10(values[i][j]);
			res[i][0]/=L;
			res[i][0] = Math.pow(10.0, res[i][0]);
		}
		return res;
	}
}
