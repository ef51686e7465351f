package MetaHeuristic.IPSOLS;

import Eldera.OSProject;
import Eldera.Problem;

import java.util.ArrayList;

class Swarm {

    public ArrayList<Particle> particles = new ArrayList<Particle>();  // Le vecteur de particules composant l'essaim.

    /**
     * Setup the swarm of particles.
     */

    public Swarm() {
        for (int i = 0; i < IPSOLS.initialPopulationSize; ++i) {
            particles.add(new Particle());
        }
    }

    /**
     * Setup the swarm of particles.
     */

    public Swarm(double[] bestSoFarSolution, double bestSolutionValue) {
        // The first particle is adjusted.
        particles.add(new Particle(bestSoFarSolution, bestSolutionValue));

        // Starts at 1 because the particle built from the given best solution counts toward
        // initialPopulationSize.
        for (int i = 1; i < IPSOLS.initialPopulationSize; ++i) {
            particles.add(new Particle());
        }
    }

    /**
     * Add a new particle to the swarm at the active iteration in a random position in the swarm
     *
     * @param newParticle
     */
    public void addParticle(Particle newParticle) {
        // The random index is in [0, size), so a new particle is never appended last. This throws
        // if the swarm is empty.
        particles.add(OSProject.alea.nextInt(particles.size()), newParticle);
        // Inserting shifts positions, so every particle's topology is rebuilt.
        for (int i = 0; i < particles.size(); i++) {
            particles.get(i).resetTopology();
        }
    }

    /**
     * Give the best solution value found by the swarm.
     *
     * @return solution
     **/

    public double getSolutionValue() {
        return getBestParticle().bestValue;
    }

    public double[] getSolution() {
        return getBestParticle().bestPosition;
    }

    /**
     * Determine the the best Particle of the Swarm.
     *
     * @return best particle
     */
    public Particle getBestParticle() {
        // Lowest bestValue wins; on ties the earliest particle is kept. This assumes at least one
        // particle.
        double solution = particles.get(0).bestValue;
        int index = 0;
        for (int i = 1; i < particles.size(); i++) {
            double temp = particles.get(i).bestValue;
            if (temp < solution) {
                solution = temp;
                index = i;
            }
        }
        return particles.get(index);
    }

    public Particle getBestNeighborOf(Particle p) {
        // Returns null if p has no neighbors, or if no neighbor's value is below MAX_VALUE.
        double best = Double.MAX_VALUE;
        Particle bestParticle = null;
        for (Particle n : p.neighbors) {
            if (n.bestValue < best) {
                bestParticle = n;
                best = n.bestValue;
            }
        }
        return bestParticle;
    }

    /**
     * Prend une particule au hasard dans l'essaim.
     *
     * @return the random particle
     */

    public Particle getRandomParticle() {
        return particles.get(OSProject.alea.nextInt(particles.size()));
    }

    /**
     * Euclidean distance calculation between two positions.
     *
     * @param a
     * @param b
     * @return distance
     */

    public double Edistance(double[] a, double[] b) {
        double d = 0;
        for (int i = 0; i < Problem.dimension; i++)
            d += (a[i] - b[i]) * (a[i] - b[i]);
        return Math.sqrt(d);
    }

    /**
     * Determine the Dispersion Index.
     *
     * @return Dispersion
     */

    public double Dispersion() {
        // Mean distance of the current positions to their centroid. This gives NaN for an empty
        // swarm.
        double[] centroid = new double[Problem.dimension];
        for (int i = 0; i < Problem.dimension; i++) {
            double sum = 0;
            for (int j = 0; j < particles.size(); j++) {
                sum += particles.get(j).currentPosition[i];
            }
            centroid[i] = sum / particles.size();
        }
        double d = 0;
        for (int i = 0; i < particles.size(); i++) {
            d += Edistance(centroid, particles.get(i).currentPosition);
        }
        return d / particles.size();
    }

}
