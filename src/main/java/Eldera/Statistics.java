/*
 * Runs a heuristic repeatedly on benchmark functions and summarises the results. runTest picks
 * either one function or every ISDA09 function. Each function gets nbRunsToDo runs, and each run
 * iterates the heuristic until Simulation.nbTests reaches MAX_FES. Each run's final error goes
 * into vectorError, from which the minimum, maximum, mean and median are logged.
 * Heuristic.calculateFitness fills tabError with the best error every accuracy evaluations, at
 * column nb_runs, for the convergence plot. initTISDA must run before each function's runs,
 * because it resets nb_runs and the arrays sized from Problem.dimension.
 */
package Eldera;

import Benchmark.ISDA09.ISDA09;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class Statistics {

	/**
	 * Are statistics enabled
	 */
	public static boolean isStatsEnabled;
	/**
	 * How many test will the Statistics do in ISDA
	 */
	public static final int nbRunsToDo = 25;

	/**
	 * Number of evaluations between two recorded errors
	 */
	public static int accuracy;

	/**
	 * Actual number of tests
	 */
	public static int nb_runs;
	static int nb_Tests = 100;

	static String numTest = "NONE";

	/**
	 * Max simulations of an test in ISDA
	 */
	static int MAX_FES;

	static double TER_ERR;

	/**
	 * Final error of each run
	 */
	static double[] vectorError;

	/**
	 * Best error recorded every accuracy evaluations, for each run
	 */
	public static double[][] tabError;

	/**
	 * Average error of the vector
	 */
	static double averageError;

	/**
	 * Variance error of vector
	 */
	static double varianceError;

	/**
	 * Standard deviation
	 */
	static double standardDeviationError;

	/**
	 * Maximum error in the vector
	 */
	static double maximumError;

	/**
	 * Minimum error in the vector
	 */
	static double minimumError;
	
	/**
	 * Median error in the vector
	 */
	static double medianError;

	static double computedTime;

	public static ArrayList<String> methods = new ArrayList<String>();

	/**
	 * Registers the two mode names that runTest compares numTest against; each new instance
	 * appends them to the shared static list.
	 */
	public Statistics() {
		methods.add("ISDA09_TEST");
		methods.add("ISDA09_FULL_TESTS");
	}
	
	/**
	 * Initialize an ISDA09 Test
	 */
	public static void initTISDA() {
		nb_runs = 0;
		// The budget and the plot rows both scale with the dimension: for dimension 10, MAX_FES is
		// 50000 and tabError gets 50000 / 500 = 100 rows, one per 500 evaluations, by 25 run
		// columns.
		MAX_FES = 5000 * Problem.dimension;
		TER_ERR = 0.0;
		accuracy = 500;

		tabError = new double[MAX_FES/accuracy][nbRunsToDo];
		averageError = 0.0;
		varianceError = 0.0;
		standardDeviationError = 0.0;
		// Starting from the infinities lets the first run's error replace both bounds in the
		// summary loop.
		maximumError = Double.NEGATIVE_INFINITY;
		minimumError = Double.POSITIVE_INFINITY;
		vectorError = new double[nbRunsToDo];
	}

	/**
	 * Runs Test following the options established by user
	 */
	public static void runTest() {
		// Any other value, including the default "NONE", runs the single function currently set in
		// Problem.
		if (numTest.equals("ISDA09_FULL_TESTS"))
			runFullTests();
		else
			runTestISDA();
		OSProject.endSimulation();
		GraphicViewer.stop();
	}

	private static void runTestISDA() {
		initTISDA();
		Chrono.start();
		Log.println();
		Log.println("Function #" + Problem.numFunction + " :");
		Log.println();
		do {
			// Reset before each run so the previous run's error does not carry over into this one.
			OSProject.bestError = Double.POSITIVE_INFINITY;
			OSProject.simulation.start(Problem.numBenchmark, Problem.numFunction);
			OSProject.optimization.start(Problem.numHeuristic);
			isStatsEnabled = true;
			// One iterate can spend many evaluations, so a run may end with nbTests past MAX_FES;
			// calculateFitness skips recording beyond the last tabError row for that reason.
			while (Simulation.nbTests < MAX_FES) {
				OSProject.optimization.iterate();
				OSProject.bestError = OSProject.simulation.estimateError(OSProject.optimization.best());
			}
			// Stored before nb_runs is incremented, so a run uses the same index here as the
			// tabError column written during it.
			vectorError[nb_runs] = OSProject.bestError;
			// Log Function by Function Infos
			nb_runs++;
			Log.println("Test #" + nb_runs);
			Log.println("Error after " + MAX_FES + " simulations : E = " + OSProject.bestError);
			Log.println("f(x*) = " + OSProject.simulation.testValue(OSProject.optimization.best()));
			Log.println("f(o) = " + Problem.optimum);
			for (int i = 0; i < OSProject.optimization.best().length; i++) {
				Log.print(OSProject.optimization.best()[i]);
			}
			Log.println();
			Log.println("Time elapsed : " + Chrono.getMilliSecNow());
		} while (nb_runs < nbRunsToDo);
		Chrono.stop();
		Log.println("Test ended.");
		for (int i = 0; i < vectorError.length; i++) {
			if (vectorError[i] > maximumError) {
				maximumError = vectorError[i];
			}
			if (vectorError[i] < minimumError) {
				minimumError = vectorError[i];
			}
			averageError += vectorError[i];
		}
		// The loop above fills every slot, so the array length equals nbRunsToDo.
		averageError /= vectorError.length;
		// With 25 runs the count is odd, so the median is the value at index 12 of the sorted
		// copy.
		medianError = computeMedian(vectorError);

		Log.println("Average error : " + averageError);
		Log.println("Minimum error : " + minimumError);
		Log.println("Maximum error : " + maximumError);
		Log.println("Median error : " + medianError);
		Log.println("Total Computation time : " + Chrono.getMilliSec());
		Log.println("Average Computation time : " + (Chrono.getMilliSec() / nbRunsToDo));
		Log.println("Drawing Plot of Convergence Graph...");
		drawPlot();
		Log.println("Convergence Graph is drawed.");
	}

	private static void runFullTests() {
		Log.clear();
		CSVSheet.clear();
		// Function numbers are 1-based while the names come from the 0-based values() array, hence
		// k - 1.
		for (int k = 1; k <= ISDA09.functions.values().length; k++) {
			Chrono.start();
			Problem.numFunction = k;
			Problem.nameFunction = ISDA09.functions.values()[k - 1].toString();
			Log.println();
			Log.println("Function #" + k + " :");
			Log.println();
			// Called per function so that nb_runs, the summary values and the arrays start fresh
			// for each one.
			initTISDA();
			do {
				OSProject.bestError = Double.POSITIVE_INFINITY;
				OSProject.simulation.start(Problem.numBenchmark, Problem.numFunction);
				OSProject.optimization.start(Problem.numHeuristic);
				isStatsEnabled = true;
				while(Simulation.nbTests < MAX_FES) {
						OSProject.optimization.iterate();
						OSProject.bestError = OSProject.simulation.estimateError(OSProject.optimization.best());
				}
				vectorError[nb_runs] = OSProject.bestError;
				// Log Function by Function Infos
				nb_runs++;
				Log.println("Test #" + nb_runs);
				Log.println("Error after " + MAX_FES + " simulations : E = " + OSProject.bestError);
				// The summary runs once, after this function's 25th run, and the break then moves
				// on to the next function.
				if (nb_runs >= nbRunsToDo) {
					Chrono.stop();
					Log.println("Test ended.");
					for (int i = 0; i < vectorError.length; i++) {
						if (vectorError[i] > maximumError) {
							maximumError = vectorError[i];
						}
						if (vectorError[i] < minimumError) {
							minimumError = vectorError[i];
						}
						averageError += vectorError[i];
					}
					averageError /= vectorError.length;
					medianError = computeMedian(vectorError);

					Log.println("Average error : " + averageError);
					Log.println("Minimum error : " + minimumError);
					Log.println("Maximum error : " + maximumError);
					Log.println("Median error : " + medianError);
					Log.println("Total Computation time : " + Chrono.getMilliSec());
					Log.println("Average Computation time : " + (Chrono.getMilliSec() / nbRunsToDo));
					Log.println("Drawing Plot of Convergence Graph...");
					drawPlot();
					Log.println("Convergence Graph is drawed.");
					break;
				}
			} while (true);

			CSVSheet.logCurrent();
		}
		// Log and sheet files are named from the heuristic's method name and the dimension, e.g.
		// dimension 30 gives a name ending in "_30.txt".
		Log
				.saveLog(Optimization.methods.get(Problem.numHeuristic)+ "_" +   Problem.dimension + ".txt");
		  CSVSheet.saveCSV(Optimization.methods.get(Problem.numHeuristic)+ "_" +   Problem.dimension + ".csv");
		  Log.println("All Tests Ended, Log Files Printed.");
		}

	/**
	 * Even lengths average the two middle values, e.g. sorted 1, 3, 5, 7 gives (3 + 5) / 2 = 4;
	 * odd lengths take the single middle value.
	 */
	private static double computeMedian(double[] tabValues) {
		double[] tab = insertionSort(tabValues);
		double v;
		if(tab.length%2 == 0)
			v = (tab[(tab.length/2)-1]+tab[tab.length/2])/2;
		else
			v = tab[tab.length/2];
		return v;
	}

	private static double[] insertionSort(double[] values)
	{
		// Sorts a copy so vectorError keeps its run order; each value is shifted left past larger
		// ones, e.g. 3, 1, 2 becomes 1, 2, 3.
		double[] t = values.clone();
		for(int i=1;i<t.length;i++)
		{
			double a = t[i];
			int cpt = i-1;
			while(cpt>=0 && t[cpt]>a)
			{
				t[cpt+1] = t[cpt];
				cpt--;
			}
			t[cpt+1] = a;
		}
		return t;
	}

	public static void drawPlot() {
			// The plot is built on the Swing event thread while the run thread waits, so its table,
			// function name and dimension are those of the function that was just run.
			try {
			SwingUtilities.invokeAndWait(new Runnable() {
		@Override
		public void run() { 
					new Plot(tabError);
		}
			});
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

}
