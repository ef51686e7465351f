/*
 * The base class for the metaheuristics, with the shared fitness function and parameter loading.
 * calculateFitness turns a point into a value to minimise: the negated test value for MAX
 * problems, the raw value for MIN, and the estimated error otherwise. Each call increments
 * Simulation.nbTests and may record the convergence data Statistics uses. generateInitParameters
 * fills Problem.parameters from a heuristic's .htp file and must run before any heuristic that
 * reads its parameters is built.
 */
package MetaHeuristic;

import Eldera.ClassObserver;
import Eldera.OSProject;
import Eldera.Parameter;
import Eldera.Problem;
import Eldera.Simulation;
import Eldera.Statistics;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public abstract class Heuristic {

	public static int iteration = 0;

	public abstract void iterate();

	public static double calculateFitness(double[] X) {
		double fitness = 0;
		if (Problem.problemType == Problem.type.MAX)
			fitness = -OSProject.simulation.testValue(X);
		else if (Problem.problemType == Problem.type.MIN)
			fitness = OSProject.simulation.testValue(X);
		else
			fitness = OSProject.simulation.estimateError(X);
		Simulation.nbTests++;

		// Record the best error every "accuracy" evaluations for the convergence plot
		if (Statistics.isStatsEnabled) {
			if (Simulation.nbTests % Statistics.accuracy == 0) {
				// Maps the evaluation count to a row: with accuracy 500, evaluation 500 goes to
				// row 0 and 1000 to row 1; the length check drops counts past the last row.
				int val = Simulation.nbTests / Statistics.accuracy - 1;
				if (val < Statistics.tabError.length) {
					Statistics.tabError[val][Statistics.nb_runs] = OSProject.bestError;
				}
			}
		}
		return fitness;
	}

	public abstract double[] best();

	public static void generateInitParameters(String heuri) {
		ArrayList<String> params = new ArrayList<String>();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(ClassLoader
					.getSystemResourceAsStream("MetaHeuristic/" + heuri + "/" + heuri + ".htp")));
			String line;
			while ((line = br.readLine()) != null) {
				if(!line.startsWith("//"))
					params.add(line);
			}
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException npe) {
			// Not a bundled heuristic: look for the parameter file of an external class
			try {
				// A missing bundled resource yields a null stream, which makes the
				// InputStreamReader constructor throw and lands here; an external class's file is
				// its stored path with ".htp" appended.
				int n = ClassObserver.externClassesName.indexOf(heuri);
				if (n >= 0) {
					BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(
							ClassObserver.externClasses.get(n) + ".htp")));
					String line;
					while ((line = br.readLine()) != null) {
						if(!line.startsWith("//"))
							params.add(line);
					}
					br.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Cleared even when no file was read, which leaves the list empty.
		Problem.parameters.clear();
		for (int i = 0; i < params.size(); i++) {
			// Each line splits into at most four pieces: a name, a type, then two fields passed to
			// Parameter in swapped order, so the fourth piece may contain spaces; shorter lines
			// and unknown types are skipped.
			String[] s = params.get(i).split(" ", 4);
			if (s.length == 4) {
				Parameter.Type t = null;
				if (s[1].equals("DOUBLE"))
					t = Parameter.Type.DOUBLE;
				else if (s[1].equals("INTEGER"))
					t = Parameter.Type.INTEGER;
				else if (s[1].equals("STRING"))
					t = Parameter.Type.STRING;
				else if (s[1].equals("BOOLEAN"))
					t = Parameter.Type.BOOLEAN;
				if (t != null) {
					Problem.parameters.add(new Parameter(s[0], t, s[3], s[2]));
				}
			}
		}
	}
}
