/*
 * Holds the dimension+1 simplex vertices and shell-sorts them ascending by fitness, so index 0 is
 * best and the last is worst.
 */
package MetaHeuristic.NelderMead;

import Eldera.Problem;

class Simplex {

    public Simplex() {
        polytope = new Position[Problem.dimension + 1];
    }
    Position polytope[];

    public void sort() {
        //shell sort
        int inner, outer;
        int n = polytope.length;

        int h = 1;
        // The gap grows 1, 4, 13... while at most n/3; for n 3 it reaches 4, that pass does
        // nothing, then gap 1 runs insertion sort.
        while (h <= n / 3) {
            h = h * 3 + 1;
        }
        while (h != 0) {
            for (outer = h; outer < n; outer++) {
                Position value = polytope[outer];
                inner = outer;
                while (inner > h - 1 && polytope[inner - h].fitness > value.fitness) {
                    polytope[inner] = polytope[inner - h];
                    inner -= h;
                }
                polytope[inner] = value;
            }
            h = (h - 1) / 3;
        }
    }
}
