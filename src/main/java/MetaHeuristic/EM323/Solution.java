/*
 * A candidate point for EM323, with coordinates sized to Problem.dimension at creation, its
 * fitness and a few flags.
 */
package MetaHeuristic.EM323;

import Eldera.Problem;

@SuppressWarnings("all")
public class Solution {

	public double[] X = new double[Problem.dimension];
	public double fitness;
	public boolean enable;
	public boolean improve;
	public double searchRange;
	public int grade;
	
	public Solution() {
		enable = true;
		improve = true;
		searchRange = (Problem.searchSpaceBounds[1] - Problem.searchSpaceBounds[0]) / 2.0;
		grade = 0;
	}
	

	@Override
	public Solution clone() {
		Solution s = new Solution();
		s.X = X.clone();
		s.fitness = this.fitness;
		s.enable = this.enable;
		s.improve = this.improve;
		s.searchRange = this.searchRange;
		s.grade = this.grade;
		return s;
	}

	/**
	 * Orders by fitness; equal fitness gives 0 only for identical coordinates and -2 otherwise.
	 */
	public int compareTo(Solution s) {
		if (fitness < s.fitness)
			return -1;
		if (fitness > s.fitness)
			return 1;
		for (int i = 0; i < X.length; i++) {
			if (X[i] != s.X[i]) {
				return -2;
			}
		}
		return 0;
	}

	public double distance(Solution s) {
		double d = 0.0;
		for (int i = 0; i < X.length; i++) {
			d += Math.pow(X[i] - s.X[i], 2.0);
		}
		return Math.sqrt(d);
	}

	/**
	 * Takes the other solution's array itself rather than a copy, so both then share coordinates;
	 * clone is the method that copies them.
	 */
	public void aff(Solution s) {
		X = s.X;
		fitness = s.fitness;
	}
}
