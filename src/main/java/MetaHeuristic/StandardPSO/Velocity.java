package MetaHeuristic.StandardPSO;

import Eldera.Problem;

// Velocity can be represented as Position

class Velocity {

  /**
   * One velocity component per dimension.
   */
  double v[];

  public Velocity() {
    v = new double[Problem.dimension];
  }
}
