/*
 * Searches along one direction: it samples NCut + 1 evenly spaced points on a segment of
 * half-length d around the current solution, clipped to the search space, and picks the best. A
 * best point at either end is refined by bisection toward the interior; on improvement, current
 * moves there and EM323.best is updated.
 */
package MetaHeuristic.EM323;

import Eldera.Problem;

import MetaHeuristic.Heuristic;

import java.util.ArrayList;

@SuppressWarnings("all")
class GridLineSearch extends LineSearch {

	Solution yB;

	/**
	 * Bisects toward yD until the midpoint is no worse than yD
	 */
	private void bisect(Solution yD, Solution zD) {
		Solution yF = null;
		do {
			Solution tmpY = new Solution();
			for (int i = 0; i < Problem.dimension; i++) {
				tmpY.X[i] = (yD.X[i] + zD.X[i]) * 0.5;
			}
			tmpY.fitness = Heuristic.calculateFitness(tmpY.X);
			// A midpoint identical to zD means the interval no longer shrinks, so the loop stops
			// there.
			if (tmpY.compareTo(zD) == 0) {
				yF = tmpY;
				break;
			}
			// Moves zD onto the midpoint by sharing its coordinate array, which also changes the
			// sample held in the caller's list.
			zD.aff(tmpY);
			if (tmpY.fitness <= yD.fitness) {
				yF = tmpY;
				break;
			}
		} while (true);
		yB = yF;
	}

	@Override
	public boolean optimize(Solution current, double[] direction) {
		ArrayList<Solution> S = new ArrayList<Solution>();
		int imin = 0;
		double[] min = new double[Problem.dimension];
		double[] max = new double[Problem.dimension];
		for (int j = 0; j < Problem.dimension; j++) {
			min[j] = current.X[j] - d * direction[j];
			if (min[j] < Problem.searchSpaceBounds[0])
				min[j] = Problem.searchSpaceBounds[0];
			max[j] = current.X[j] + d * direction[j];
			if (max[j] > Problem.searchSpaceBounds[1])
				max[j] = Problem.searchSpaceBounds[1];
		}
		// With NCut = 4, a coordinate at 2 and d = 1, the points are 1, 1.5, 2, 2.5, 3;
		// coordinates off the direction keep their value because min and max both equal it.
		for (int j = 0; j <= EM323.NCut; j++) {
			Solution s = new Solution();
			for (int k = 0; k < Problem.dimension; k++) {
				s.X[k] = min[k] + (max[k] - min[k]) * ((double) j / ((double) EM323.NCut));
			}
			s.fitness = Heuristic.calculateFitness(s.X);
			S.add(s);
			if (s.fitness < S.get(imin).fitness)
				imin = j;
		}
		// A best point at either end has only one neighbour, so NCut must be at least 1 for these
		// lookups.
		if (imin == 0)
			bisect(S.get(imin), S.get(imin + 1));
		else if (imin == EM323.NCut)
			bisect(S.get(imin), S.get(imin - 1));
		else
			yB = S.get(imin);

		// Returning false tells EM323 to drop this direction for the current pass.
		if (current.fitness <= yB.fitness)
			return false;
		current.aff(yB);
		if (current.fitness < EM323.best.fitness)
			EM323.best = current.clone();
		return true;
	}
}
