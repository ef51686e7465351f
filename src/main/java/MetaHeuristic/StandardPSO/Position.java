/*
 * Holds a point's coordinates and fitness; clone copies coordinates element by element into a
 * fresh array.
 */
package MetaHeuristic.StandardPSO;

import Eldera.Problem;

class Position {

  double x[], f;

  public Position() {
    x = new double[Problem.dimension];
  }

  public Position clone() {
    Position p = new Position();
    for (int i = 0; i < Problem.dimension; i++) {
      p.x[i] = x[i];
    }
    p.f = f;
    return p;
  }
}
