/*
 * Bundles one particle's velocity, current position and best position found so far.
 */
package MetaHeuristic.StandardPSO;

class Particle {

    Velocity V;
    Position X;
    Position P;

    public Particle() {
        V = new Velocity();
        X = new Position();
        P = new Position();
    }   
}
