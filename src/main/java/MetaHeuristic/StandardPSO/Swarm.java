/*
 * Holds the S particles and the index of the one with the best personal fitness.
 */
package MetaHeuristic.StandardPSO;

class Swarm {

  int best = -1;
  int S;
  Particle particles[];

  public Swarm(int swarmSize) {
    S = swarmSize;
    particles = new Particle[S];
    for (int i = 0; i < S; i++) {
      particles[i] = new Particle();
    }
  }
}
