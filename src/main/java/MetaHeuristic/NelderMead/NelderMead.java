/*
 * Minimizes the problem's fitness with a Nelder–Mead simplex of Problem.dimension+1 vertices. The
 * constructor loads the four step coefficients from Problem.parameters into static fields shared
 * by every instance, then builds a starting simplex near the low end of initBounds. Each iterate()
 * call takes the centroid of all vertices but the worst and tries a reflected point. It then
 * replaces the worst vertex by the reflection, an expansion or a contraction, or else shrinks
 * every vertex toward the best one. Every path ends with a sort, which the next call relies on to
 * find the best vertex at index 0 and the worst at index dimension.
 */
package MetaHeuristic.NelderMead;

import Eldera.OSProject;
import Eldera.Problem;

import MetaHeuristic.Heuristic;

public class NelderMead extends Heuristic {
    Simplex simplex;
    static double alpha = 1;
    static double gamma = 2;
    static double rho = 0.5;
    static double sigma = 0.5;

    public static int initial_point_sectors = 5;

    public NelderMead() {
        // Parameters 0 to 3 map in order to alpha, gamma, rho and sigma.
        alpha = (double) Problem.parameters.get(0).getValue();
        gamma = (double) Problem.parameters.get(1).getValue();
        rho = (double) Problem.parameters.get(2).getValue();
        sigma = (double) Problem.parameters.get(3).getValue();
        initialize();
    }

    private void initialize() {
        iteration = 0;
        double[] minBound = new double[Problem.dimension];
        double[] maxBound = new double[Problem.dimension];
        for (int i = 0; i < Problem.dimension; i++) {
            minBound[i] = Problem.initBounds[0];
            maxBound[i] = Problem.initBounds[1];
        }
        simplex = generateSimplex(minBound, maxBound);
    }

    private Simplex generateSimplex(double[] min, double[] max) {
        Simplex s = new Simplex();
        Position x = new Position();
        for (int i = 0; i < Problem.dimension; i++) {
            // With initBounds [-100, 100], k is 40 and each start coordinate lands in [-60, -20).
            double k = (Problem.initBounds[1] - Problem.initBounds[0]) / initial_point_sectors;// the initial step
            double r = OSProject.alea.nextDouble();
            x.X[i] = Problem.initBounds[0] + (1+r) * k;
        }
        x.fitness = calculateFitness(x.X);
        //save the starting point as one of simplex's points
        s.polytope[0] = x.clone();
        //create points other than the starting point
        for (int i = 0; i < Problem.dimension; i++) {
            double k = (Problem.initBounds[1] - Problem.initBounds[0]) / initial_point_sectors;// the initial step
            // Offset one axis by k, evaluate, clone, then undo, so vertex i+1 differs from the
            // start only on axis i.
            x.X[i] += k;
            x.fitness = calculateFitness(x.X);
            s.polytope[i + 1] = x.clone();
            x.X[i] -= k;
        }
        s.sort();
        return s;
    }

    @Override
    public void iterate() {
        iteration++;
        Position X0 = new Position();
        X0.X = computeGravityCenter();
        Position Xr = new Position();
        Xr.X = new double[Problem.dimension];
        for (int i = 0; i < Problem.dimension; i++) {
            // With alpha 1, centroid 2 and worst 5, the reflection lands at -1.
            Xr.X[i] = X0.X[i] + alpha * (X0.X[i] - simplex.polytope[Problem.dimension].X[i]);  //Reflection
        }
        Xr.fitness = calculateFitness(Xr.X);
        // Accepted when at least as good as the best and strictly better than the second worst.
        if (Xr.fitness < simplex.polytope[Problem.dimension - 1].fitness && Xr.fitness >= simplex.polytope[0].fitness) {   //accept reflection
            simplex.polytope[Problem.dimension] = Xr;
        } else {
            // The same numbers with gamma 2 give -4; the better of expansion and reflection
            // replaces the worst.
            if (Xr.fitness < simplex.polytope[0].fitness) { //expand reflection
                Position Xe = new Position();
                Xe.X = new double[Problem.dimension];
                for (int i = 0; i < Problem.dimension; i++) {
                    Xe.X[i] = X0.X[i] + gamma * (X0.X[i] - simplex.polytope[Problem.dimension].X[i]);  //expansion
                }
                Xe.fitness = calculateFitness(Xe.X);
                if (Xe.fitness < Xr.fitness) {
                    simplex.polytope[Problem.dimension] = Xe;
                } else {
                    simplex.polytope[Problem.dimension] = Xr;
                }
            } else {    //contract
                if (Xr.fitness >= simplex.polytope[Problem.dimension - 1].fitness) {  //contraction towards the worst point
                    Position Xc = new Position();
                    Xc.X = new double[Problem.dimension];
                    for (int i = 0; i < Problem.dimension; i++) {
                        // With rho 0.5 the point sits halfway from worst 5 to centroid 2, at 3.5,
                        // and is kept if not worse than the worst.
                        Xc.X[i] = simplex.polytope[Problem.dimension].X[i] + rho * (X0.X[i] - simplex.polytope[Problem.dimension].X[i]);    //contraction
                    }
                    Xc.fitness = calculateFitness(Xc.X);
                    if (Xc.fitness <= simplex.polytope[Problem.dimension].fitness) {
                        simplex.polytope[Problem.dimension] = Xc;
                    } else {    //shrink
                        // Rewrites vertices 1..dimension in place toward the best, halfway at
                        // sigma 0.5, costing dimension fitness evaluations.
                        for (int i = 1; i < Problem.dimension + 1; i++) {
                            for (int j = 0; j < Problem.dimension; j++) {
                                simplex.polytope[i].X[j] = simplex.polytope[0].X[j] + sigma * (simplex.polytope[i].X[j] - simplex.polytope[0].X[j]);  //shrink towards the best point
                            }
                            simplex.polytope[i].fitness = calculateFitness(simplex.polytope[i].X);
                        }
                    }
                }
            }
        }
        // Replacements break the order, so this restores best at 0 and worst at dimension for the
        // next call.
        simplex.sort();
    }

    /**
     * Averages vertices 0..dimension-1, leaving out the worst at index dimension.
     */
    private double[] computeGravityCenter() {
        double[] G = new double[Problem.dimension];
        for (int i = 0; i < Problem.dimension; i++) {
            G[i] = 0;
            for (int j = 0; j < Problem.dimension; j++) {
                G[i] += simplex.polytope[j].X[i];
            }
            G[i] /= Problem.dimension;
        }
        return G;
    }

    @Override
    public double[] best() {
        // Returns the best vertex's own array, not a copy.
        return simplex.polytope[0].X;
    }
}
