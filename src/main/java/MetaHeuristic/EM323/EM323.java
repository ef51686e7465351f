/*
 * A coordinate-wise line-search heuristic: it starts from a random point in the initial bounds
 * and, on each iterate, runs the grid line search along every unit direction still listed in N0.
 * Directions that give no gain are dropped. best, current, N0 and NCut are static because
 * GridLineSearch and LineSearch read and replace them; once N0 empties, LineSearch refills it and
 * adjusts its step length.
 */
package MetaHeuristic.EM323;

import Eldera.OSProject;
import Eldera.Problem;

import MetaHeuristic.Heuristic;

import java.util.ArrayList;

@SuppressWarnings("all")
public class EM323 extends Heuristic {

	public static Solution best;

	public static Solution current;
	public static LineSearch lineSearch;

	/**
	 * Coordinate directions still improving in the current pass
	 */
	public static ArrayList<Integer> N0;

	public static int NCut;

	public EM323() {
		iteration = 0;
		// Reads the first configured parameter as an Integer, so the heuristic's parameters must
		// be loaded before construction.
		NCut = (Integer) Problem.parameters.get(0).getValue();
		lineSearch = new GridLineSearch();
		N0 = new ArrayList<Integer>();
		for (int i = 0; i < Problem.dimension; i++) {
			N0.add(new Integer(i));
		}

		current = new Solution();
		for (int i = 0; i < Problem.dimension; i++) {
			current.X[i] = Problem.initBounds[0] + OSProject.alea.nextDouble()
					* (Problem.initBounds[1] - Problem.initBounds[0]);
		}
		current.fitness = calculateFitness(current.X);
		best = current.clone();
	}

	@Override
	public double[] best() {
		return best.X;
	}

	@Override
	public void iterate() {
		iteration++;
		for (int i = 0; i < N0.size(); i++) {
			double[] direction = new double[Problem.dimension];
			for (int j = 0; j < direction.length; j++)
				direction[j] = 0;
			direction[N0.get(i)] = 1;

			if (lineSearch.optimize(current, direction) == false) {
				N0.remove(i);
			}
		}
		
		lineSearch.increaseAccuracyIfNeeded();
	}

}
