/*
 * Keeps a first-in first-out list of tabu boxes and reports whether a point falls inside any of
 * them.
 */
package MetaHeuristic.TabuSearch;

import java.util.ArrayList;

class TabuList {

    ArrayList<Neighborhood> list;

    TabuList(int TabuListLength) {
        list = new ArrayList<Neighborhood>(TabuListLength);
    }

    public void add(Neighborhood n) {
        list.add(n);
        // The cap is the static TabuSearch.ListLength; the constructor argument only sets initial
        // capacity.
        if (list.size() > TabuSearch.ListLength) {
            list.remove(0);
        }
    }

    public boolean contains(double[] x) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains(x)) {
                return true;
            }
        }
        return false;
    }
}
