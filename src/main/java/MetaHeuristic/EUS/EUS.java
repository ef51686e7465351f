package MetaHeuristic.EUS;

import Eldera.OSProject;
import Eldera.Problem;

import MetaHeuristic.EM323.Solution;
import MetaHeuristic.Heuristic;

import java.util.ArrayList;

/**
 * Coordinate search keeping one line searcher per dimension, each with its own step h; all steps
 * shrink together only when every dimension failed in the same sweep.
 */
public class EUS extends Heuristic {
  Solution best;
  Solution current;
  ArrayList<EUSLineSearch> lineSearch = new ArrayList<EUSLineSearch>();

  public static double HInit;
  public static double RatioInit;

  public EUS() {
    iteration = 0;
    //définition des parametres
    //point initial
    current = new Solution();
    for (int i = 0; i < Problem.dimension; i++) {
      current.X[i] = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]);
    }
    current.fitness = calculateFitness(current.X);
    best = current.clone();
    // Every searcher starts with a step spanning the whole search space; e.g. bounds [-5, 5] give
    // HInit 10.
    HInit = Problem.searchSpaceBounds[1] - Problem.searchSpaceBounds[0];
    // Parameter 0 must hold a Double; with a value below 1 the step shrinks geometrically, e.g.
    // 10, 5, 2.5 for 0.5.
    RatioInit = (Double)Problem.parameters.get(0).getValue();
    for (int i = 0; i < Problem.dimension; i++) {
      // Must run after HInit is set, since each EUSLineSearch copies HInit in its constructor.
      lineSearch.add(new EUSLineSearch(current));
    }
  }

  @Override
  public double[] best() {
    return best.X;
  }

  /**
   * One iteration of the EUS algorithm
   * do a line search on all dimensions and then update the accuracies and save the best solution found
   */
  @Override
  public void iterate() {
    iteration ++;
    for (int i = 0; i < Problem.dimension; i++) {
      double[] direction = new double[Problem.dimension];
      for (int j = 0; j < direction.length; j++) {
        direction[j] = 0;
      }
      direction[i] = 1;
      // Moves current in place, so later dimensions in the same sweep start from the point already
      // improved by earlier ones.
      lineSearch.get(i).optimize(current, direction);
    }
    boolean b = true;
    for (int i = 0; i < lineSearch.size(); i++) {
      // All searchers must have failed; a single improving dimension keeps every step unchanged.
      b &= lineSearch.get(i).hasAccuracyHaveToBeIncreased();
    }
    if (b) {
      for (int i = 0; i < lineSearch.size(); i++) {
        lineSearch.get(i).increaseAccuracy();
      }
    }

    // best is a clone, so later in-place moves of current cannot alter it.
    if (current.fitness < best.fitness) {
      best = current.clone();
    }
  }
}
