/*
 * Holds the step length d shared by the line searches and adapts it after each full pass over the
 * directions. d grows after an improving pass and shrinks otherwise. Below 1E-15 it triggers a
 * restart from a random point far from the local optima already recorded.
 */
package MetaHeuristic.EM323;

import Eldera.OSProject;
import Eldera.Problem;

import MetaHeuristic.Heuristic;

import java.util.ArrayList;

@SuppressWarnings("all")
public abstract class LineSearch {

	public double d;

	public ArrayList<Solution> localOptima;

	public double lastFit = Double.POSITIVE_INFINITY;

	public abstract boolean optimize(Solution current, double[] direction);

	public LineSearch() {
		d = (Problem.initBounds[1] - Problem.initBounds[0]) * OSProject.alea.nextDouble();
		localOptima = new ArrayList<Solution>();
	}

	public void increaseAccuracyIfNeeded() {
		// Runs only when every direction has been dropped from N0, that is once per completed
		// pass, and refills N0 with all coordinates.
		if (EM323.N0.isEmpty()) {
			for (int i = 0; i < Problem.dimension; i++) {
				EM323.N0.add(new Integer(i));
			}
			if (d < 1E-15) {
				restartProcedure();
				lastFit = Double.POSITIVE_INFINITY;
			} else {
				// Dividing by a random value in [0, 1) enlarges d and multiplying by one shrinks
				// it, e.g. d = 0.4 with 0.5 gives 0.8 or 0.2.
				if (lastFit > EM323.current.fitness) {
					lastFit = EM323.current.fitness;
					d /= OSProject.alea.nextDouble();
				} else {
					d *= OSProject.alea.nextDouble();
				}
			}
		}
	}

	public void restartProcedure() {
		d = (Problem.initBounds[1] - Problem.initBounds[0]) * OSProject.alea.nextDouble();
		EM323.current = generateNewSolution();
	}

	/**
	 * Returns the squared Euclidean distance to the nearest listed solution, or Double.MAX_VALUE
	 * for an empty list; squared values rank points in the same order as plain distances.
	 */
	private double distanceToSolutionArray(Solution sol, ArrayList<Solution> sArray) {
		double min = Double.MAX_VALUE;
		for (int a = 0; a < sArray.size(); a++) {
			double d = 0;
			for (int j = 0; j < Problem.dimension; j++) {
				if (sArray.get(a) != null)
					d += Math.pow(sol.X[j] - sArray.get(a).X[j], 2);
			}
			if (min > d)
				min = d;
		}
		return min;
	}

	/**
	 * Picks, among 100 random points, the one farthest from the known local optima
	 */
	private Solution generateNewSolution() {
		// The abandoned current point becomes a recorded local optimum before the candidates are
		// scored.
		localOptima.add(EM323.current);
		Solution farther = new Solution();
		for (int i = 0; i < Problem.dimension; i++) {
			farther.X[i] = Problem.initBounds[0] + OSProject.alea.nextDouble()
					* (Problem.initBounds[1] - Problem.initBounds[0]);
		}
		double d = distanceToSolutionArray(farther, localOptima);
		for (int j = 1; j < 100; j++) {
			Solution s = new Solution();
			for (int i = 0; i < Problem.dimension; i++) {
				s.X[i] = Problem.initBounds[0] + OSProject.alea.nextDouble()
						* (Problem.initBounds[1] - Problem.initBounds[0]);
			}
			double tmp = distanceToSolutionArray(s, localOptima);
			if (tmp > d) {
				d = tmp;
				farther = s;
			}
		}
		// Only the chosen point is evaluated, so a restart costs a single fitness call.
		farther.fitness = Heuristic.calculateFitness(farther.X);
		return farther;
	}
}
