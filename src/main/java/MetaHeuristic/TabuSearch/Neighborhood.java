/*
 * Describes an open box of half-width range around a point; with position 5 and range 1, 5.9 is
 * inside but 6 is not.
 */
package MetaHeuristic.TabuSearch;

class Neighborhood {

    double[] position;
    double range;

    Neighborhood(double[] position, double range) {
        this.position = position;
        this.range = range;
    }
    
    public boolean contains(double[] x) {
        for (int i = 0; i < x.length; i++) {
            if (position[i] - range < x[i] && x[i] < position[i] + range) {
                continue;
            } else return false;
        }
        return true;
    }
}
