/*
 * Pairs the point the search stands on with the best point found.
 */
package MetaHeuristic.TabuSearch;

class Solution {
    Position current;
    Position best;

    public Solution() {
        this.current = new Position();
        this.best = new Position();
    }
}
