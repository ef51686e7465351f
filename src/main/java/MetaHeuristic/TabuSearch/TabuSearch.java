/*
 * Minimizes fitness by a tabu search over box-shaped neighborhoods. Each iterate() call samples
 * nbSearchedNeighbors points around the current point, marks a box around the point being left as
 * tabu, and moves to the best sample even when it is worse. After more than maxStagnation
 * non-improving moves, the search range is halved if an improvement occurred since the last
 * adaptation and doubled otherwise, capped at maxNeighborhoodRange. The search then restarts from
 * the best point with an empty tabu list. All state is static, so instances share it.
 */
package MetaHeuristic.TabuSearch;

import Eldera.OSProject;
import Eldera.Problem;

import MetaHeuristic.Heuristic;

public class TabuSearch extends Heuristic {

    public TabuSearch() {
        // Parameters 0 to 4 map in order to list length, samples per move, stagnation limit,
        // maximum range and tabu-to-search range ratio.
        ListLength = (int) Problem.parameters.get(0).getValue();
        nbSearchedNeighbors = (int) Problem.parameters.get(1).getValue();
        maxStagnation = (int) Problem.parameters.get(2).getValue();
        maxNeighborhoodRange = (double) Problem.parameters.get(3).getValue();
        ratioRange = (double) Problem.parameters.get(4).getValue();
        initialize();
    }

    static int ListLength = 10;
    static int nbSearchedNeighbors = 100;
    static int maxStagnation = 10;
    static double maxNeighborhoodRange = 100;
    static double ratioRange = 0.1;
    private static Solution solution;
    private static TabuList tabuList;
    private static double SearchNeighborhoodRange;
    private static double TabuNeighborhoodRange;
    private static boolean betterSolutionFound = false;
    private static int nb = 0;

    private void initialize() {
        this.SearchNeighborhoodRange = maxNeighborhoodRange;
        // The defaults give a search range of 100 and a tabu box half-width of 10.
        this.TabuNeighborhoodRange = SearchNeighborhoodRange * ratioRange;
        this.solution = new Solution();
        for (int i = 0; i < Problem.dimension; i++) {
            solution.current.X[i] = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]);
        }
        solution.current.fitness = calculateFitness(solution.current.X);
        solution.best = solution.current.clone();
        tabuList = new TabuList(ListLength);
    }

    @Override
    public double[] best() {
        return solution.best.X;
    }

    @Override
    public void iterate() {
        iteration++;
        Position bestNeighbor = findBestNeighbor();
        // The tabu box is centred on a copy of the point being left, taken before current is
        // replaced.
        tabuList.add(new Neighborhood(solution.current.X.clone(), TabuNeighborhoodRange));
        solution.current = bestNeighbor;
        if (bestNeighbor.fitness < solution.best.fitness) {
            solution.best = bestNeighbor.clone();
            betterSolutionFound = true;
        } else {
            // nb counts non-improving moves since the last adaptation; improvements do not reset
            // it.
            nb++;
        }

        // With maxStagnation 10, adaptation happens on the eleventh non-improving move.
        if (nb > maxStagnation) {
            if (betterSolutionFound) {
                SearchNeighborhoodRange /= 2;
            } else {
                SearchNeighborhoodRange *= 2;
            }

            // Only an upper cap applies; halving has no lower limit here.
            if (SearchNeighborhoodRange > maxNeighborhoodRange) {
                SearchNeighborhoodRange = maxNeighborhoodRange;
            }

            // Restarting from a copy keeps later moves from altering solution.best.
            solution.current = solution.best.clone();
            tabuList = new TabuList(ListLength);
            // The tabu width follows the new range: range 50 with ratio 0.1 gives 5.
            TabuNeighborhoodRange = SearchNeighborhoodRange * ratioRange;
            nb = 0;
            betterSolutionFound = false;
        }
    }

    private Position findBestNeighbor() {
        Position best = generateNeighbor();
        // Counting from 1 after the first draw yields nbSearchedNeighbors evaluations, or one when
        // it is below 1.
        for (int i = 1; i < nbSearchedNeighbors; i++) {
            Position neighbor = generateNeighbor();
            if (neighbor.fitness < best.fitness) {
                best = neighbor;
            }
        }
        return best;
    }

    private Position generateNeighbor() {
        Position neighbor = new Position();
        for (;;) {
            for (int i = 0; i < Problem.dimension; i++) {
                // Uniform draw in the part of the box current ± SearchNeighborhoodRange on each
                // axis that lies within the search space.
                double low = Math.max(solution.current.X[i] - SearchNeighborhoodRange, Problem.searchSpaceBounds[0]);
                double high = Math.min(solution.current.X[i] + SearchNeighborhoodRange, Problem.searchSpaceBounds[1]);
                neighbor.X[i] = low + OSProject.alea.nextDouble() * (high - low);
            }

            if (!tabuList.contains(neighbor.X) || isInSearchSpace(neighbor)) {
                break;
            }
        }
        // Fitness is evaluated once, only for the accepted draw.
        neighbor.fitness = calculateFitness(neighbor.X);
        return neighbor;
    }

    private boolean isInSearchSpace(Position X) {
        for (int i = 0; i < X.X.length; i++) {
            if (X.X[i] > Problem.searchSpaceBounds[1] || X.X[i] < Problem.searchSpaceBounds[0]) {
                return false;
            }
        }
        return true;
    }
}
