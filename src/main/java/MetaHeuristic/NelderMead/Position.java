/*
 * Holds one simplex vertex with its fitness; clone copies the coordinate array, so copies stay
 * independent.
 */
package MetaHeuristic.NelderMead;

import Eldera.Problem;

class Position {

    double[] X;
    double fitness;

    public Position() {
        X = new double[Problem.dimension];
    }
    
    @Override
    public Position clone() {
        Position clone = new Position();
        clone.X = X.clone();
        clone.fitness = fitness;	
        return clone;
    }
}
