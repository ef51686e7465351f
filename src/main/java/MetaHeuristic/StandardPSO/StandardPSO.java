/*
 * Minimizes fitness with a particle swarm whose informant links are random and redrawn on the
 * first call and after any call with no personal-best improvement. The constructor fixes the swarm
 * size, inertia w and acceleration c, then initialize() scatters particles over initBounds and
 * records each personal best P and the swarm-wide best index. Each iterate() call moves particles
 * one at a time: each picks its best informant g, blends inertia with random pulls toward its own
 * P and g's P, steps, and is evaluated only inside searchSpaceBounds.
 */
package MetaHeuristic.StandardPSO;

import Eldera.OSProject;
import Eldera.Problem;

import MetaHeuristic.Heuristic;

public class StandardPSO extends Heuristic {

  public static final int MAX_SWARM_SIZE = 100;
  /**
   * Size is 10+2*sqrt(dimension), truncated: dimension 10 gives 16 particles.
   */
  private Swarm swarm = new Swarm((int) (10 + 2 * Math.sqrt(Problem.dimension)));
  // Acceleration coefficients
  private double c, w;
  // Probability to be informed
  private int K;
  private double p;
  // Array of booleans to quickly determine if two particles are neighbors
  private int links[][];
  // Has links to be modified ?
  private boolean initLinks;

  public StandardPSO() {
    // Limitation
    if (swarm.S > MAX_SWARM_SIZE) {
      // Lowering S limits every loop and the links matrix to the first MAX_SWARM_SIZE particles.
      swarm.S = MAX_SWARM_SIZE;
    }
    //Set K (nombre moyen de voisins d'une particule)
    K = 3;
    // Probability to be informed
    p = 1 - Math.pow((1 - (1 / (double) swarm.S)), K);
    // Acceleration coefficient
    w = 1 / (2 * Math.log(2));
    // w is about 0.721 and c about 1.193.
    c = 0.5 + Math.log(2);
    // Boolean communications matrix
    links = new int[swarm.S][swarm.S];
    initialize();
  }

  private void initialize() {
    initLinks = true;
    iteration = 0;
    swarm.best = 0;
    for (int s = 0; s < swarm.S; s++) {
      for (int d = 0; d < Problem.dimension; d++) {
        swarm.particles[s].X.x[d] = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]);
      }
      for (int d = 0; d < Problem.dimension; d++) {
        // Initial velocity is a uniform draw over initBounds minus half the particle's own
        // coordinate.
        swarm.particles[s].V.v[d] = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]) - swarm.particles[s].X.x[d] / 2.;
      }
      swarm.particles[s].X.f = calculateFitness(swarm.particles[s].X.x);
      swarm.particles[s].P = swarm.particles[s].X.clone();
      // best starts at 0, so particle 0 compares with itself and later particles win only by being
      // strictly lower.
      if (swarm.particles[s].P.f < swarm.particles[swarm.best].P.f) {
        swarm.best = s;
      }
    }
  }

  @Override
  public void iterate() {
    iteration++;
    // links[m][s] set to 1 means m informs s.
    if (initLinks) {
      for (int s = 0; s < swarm.S; s++) {
        for (int m = 0; m < swarm.S; m++) {
          if (OSProject.alea.nextDouble() < p) {
            links[m][s] = 1;
          } else {
            links[m][s] = 0;
          }
        }
      }
      // Ensure there's no isolated particle
      for (int m = 0; m < swarm.S; m++) {
        // Self-links guarantee the informant scan below stops at s at the latest.
        links[m][m] = 1;
      }
    }
    // Set true again so only an improvement below can keep these links for the next call.
    initLinks = true;
    for (int s = 0; s < swarm.S; s++) {
      // Find the best informant
      int s1 = 0;
      // The first informant in index order seeds g; the loop then keeps the one with the lowest
      // personal best.
      while (links[s1][s] == 0) {
        s1++;
      }
      int g = s1;
      for (int m = s1; m < swarm.S; m++) {
        if (links[m][s] == 1) {
          if (swarm.particles[m].P.f < swarm.particles[g].P.f) {
            g = m;
          }
        }
      }
      // Velocity first memory
      for (int d = 0; d < Problem.dimension; d++) {
        swarm.particles[s].V.v[d] = w * swarm.particles[s].V.v[d];
      }
      Velocity PX = new Velocity();
      Velocity GX = new Velocity();
      // Velocity trajectory memory
      for (int d = 0; d < Problem.dimension; d++) {
        PX.v[d] = swarm.particles[s].P.x[d] - swarm.particles[s].X.x[d];
      }
      // Velocity neighborhood memory
      if (g != s) {
        for (int d = 0; d < Problem.dimension; d++) {
          GX.v[d] = swarm.particles[g].P.x[d] - swarm.particles[s].X.x[d];
        }
      }
      // New velocity
      for (int d = 0; d < Problem.dimension; d++) {
        // Each dimension gets its own random factor in [0, c).
        swarm.particles[s].V.v[d] = swarm.particles[s].V.v[d] + OSProject.alea.nextDouble() * c * PX.v[d];
      }

      if (g != s) {
        for (int d = 0; d < Problem.dimension; d++) {
          swarm.particles[s].V.v[d] = swarm.particles[s].V.v[d] + OSProject.alea.nextDouble() * c * GX.v[d];
        }
      }
      // New position
      for (int d = 0; d < Problem.dimension; d++) {
        // Positions are not clamped; an outsider keeps its velocity and may come back later.
        swarm.particles[s].X.x[d] = swarm.particles[s].X.x[d] + swarm.particles[s].V.v[d];
      }
      // Outsiders
      boolean outside = false;

      for (int d = 0; d < Problem.dimension && !outside; d++) {
        if (swarm.particles[s].X.x[d] < Problem.searchSpaceBounds[0] || swarm.particles[s].X.x[d] > Problem.searchSpaceBounds[1]) {
          outside = true;
        }
      }
      // Fitness
      if (!outside) {
        swarm.particles[s].X.f = calculateFitness(swarm.particles[s].X.x);
      }
      // Improvement ?
      if (swarm.particles[s].X.f < swarm.particles[s].P.f) {
        // Any improvement keeps this call's links for the next iteration.
        initLinks = false;
        // P takes a copy, so moving X later leaves the stored best untouched.
        swarm.particles[s].P = swarm.particles[s].X.clone();
        if (swarm.particles[s].P.f < swarm.particles[swarm.best].P.f) {
          swarm.best = s;
        }
      }
    }
  }

  @Override
  public double[] best() {
    return swarm.particles[swarm.best].P.x;
  }
}
