/*
 * Holds one candidate: its position X, fitness, two flags, a grade and a search range. clone
 * copies every field, while aff copies only position and fitness.
 */
package MetaHeuristic.IPSOLS;

import Eldera.Problem;

public class Solution {
    public double[] X = new double[Problem.dimension];
    public double fitness;
    public boolean enable = true;
    public boolean improve = true;
    /**
     * Starts at half the bound width; e.g. bounds -100 and 100 give 100.
     */
    public double searchRange = (Problem.searchSpaceBounds[1] - Problem.searchSpaceBounds[0]) / 2;
    public int grade = 0;

    public Solution clone() {
        Solution s = new Solution();
        s.X = X.clone();
        s.fitness = fitness;
        s.enable = enable;
        s.improve = improve;
        s.searchRange = searchRange;
        s.grade = grade;
        return s;
    }

    /**
     * Orders by fitness; for equal fitness it returns 0 only when every coordinate matches, and -2
     * otherwise.
     */
    public int compareTo(Solution s) {
        if (fitness < s.fitness)
            return -1;
        else if (fitness > s.fitness)
            return 1;
        for (int i = 0; i < X.length; i++) {
            if (X[i] != s.X[i])
                return -2;
        }
        return 0;
    }

    public double distance(Solution s) {
        double d = 0;
        for (int i = 0; i < X.length; i++) {
            d += Math.pow(X[i] - s.X[i], 2);
        }
        return Math.sqrt(d);
    }

    public void aff(Solution s) {
        X = s.X.clone();
        fitness = s.fitness;
    }
}
