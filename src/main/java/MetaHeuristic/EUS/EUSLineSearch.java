/*
 * Probes the points h before and h after a solution along a direction, clamping the lower probe at
 * the lower search bound and the upper probe at the upper bound, and moves the solution to the
 * better probe when either beats it. Otherwise it flags that h needs refining, and EUS shrinks
 * every instance's h only once all flags are set.
 */
package MetaHeuristic.EUS;

import Eldera.Problem;

import MetaHeuristic.EM323.Solution;
import MetaHeuristic.Heuristic;

class EUSLineSearch {
  double h; //current accuracy
  boolean AccuracyIsTooLarge; //true when no neighbour improved the solution and the accuracy needs to be refined

  public EUSLineSearch(Solution current) {
    h = EUS.HInit;
    AccuracyIsTooLarge = false;
  }

  public void increaseAccuracy() {
    // Below 1e-15 the step restarts at the full search width instead of shrinking further.
    if (h <  1.0E-15) {
      h = EUS.HInit;
    }
    else {
      // For example, h = 10 with RatioInit 0.5 becomes 5.
      h *= EUS.RatioInit;
    }
    AccuracyIsTooLarge = false;
  }

  public boolean hasAccuracyHaveToBeIncreased() {
    return AccuracyIsTooLarge;
  }

  public void optimize(Solution sol, double[] direction) {
    Solution previous = new Solution();
    Solution next = new Solution();
    for (int j = 0; j < Problem.dimension; j++) {
      previous.X[j] = sol.X[j] - h*direction[j];
      if (previous.X[j] < Problem.searchSpaceBounds[0]) {
        previous.X[j] = Problem.searchSpaceBounds[0];
      }
      next.X[j] = sol.X[j] + h*direction[j];
      if (next.X[j] > Problem.searchSpaceBounds[1]) {
        next.X[j] = Problem.searchSpaceBounds[1];
      }
    }
    previous.fitness = Heuristic.calculateFitness(previous.X);
    next.fitness = Heuristic.calculateFitness(next.X);
    // A tie with both probes counts as no improvement.
    if ((sol.fitness > previous.fitness) || (sol.fitness > next.fitness)) {
      AccuracyIsTooLarge = false;
      if (previous.fitness < next.fitness) {
        sol.aff(previous);
      }
      else {
        sol.aff(next);
      }
    }
    else {
      AccuracyIsTooLarge = true;
    }
  }

}
