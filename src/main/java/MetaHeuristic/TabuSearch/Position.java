/*
 * Holds a candidate point with its fitness; clone copies the coordinate array so edits stay
 * independent.
 */
package MetaHeuristic.TabuSearch;

import Eldera.Problem;

class Position {

    double[] X;
    double fitness;

    public Position() {
        X = new double[Problem.dimension];
    }
    
    @Override
    public Position clone(){
        Position res = new Position();
        res.X = X.clone();
        res.fitness = fitness;
        return res;
    }
}
