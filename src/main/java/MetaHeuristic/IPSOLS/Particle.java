package MetaHeuristic.IPSOLS;

import Eldera.OSProject;
import Eldera.Problem;

import MetaHeuristic.Heuristic;

import java.util.ArrayList;

/**
 * A swarm member; values are costs to minimize, with Double.MAX_VALUE meaning not yet evaluated.
 */
class Particle {

    public double[] currentPosition;
    public double[] currentVelocity;
    public double[] bestPosition;
    //The value at the current position
    public double currentValue;
    public double bestValue;
    public boolean toimprove;
    public int failedAttempts;
    public ArrayList<Particle> neighbors = new ArrayList<Particle>();

    /**
     * Creates a random particle. It is placed randomly and without a velocity
     * (null initial velocity)
     */
    public Particle() {
        currentPosition = new double[Problem.dimension];
        currentVelocity = new double[Problem.dimension];
        bestPosition = new double[Problem.dimension];

        for (int i = 0; i < Problem.dimension; i++) {
            currentPosition[i] = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]);
            currentVelocity[i] = 0.0;
            bestPosition[i] = currentPosition[i];
        }

        currentValue = Double.MAX_VALUE; //Denotes maximum cost
        bestValue = currentValue;
        // Each particle starts as its own only neighbour until resetTopology fills the list.
        neighbors.add(this); //non parametric local neighborhood topology
        toimprove = true;
        failedAttempts = 0;
    }

    /**
     * Creates a particle near the best particle
     */
    public Particle(Particle bestParticle) {
        currentPosition = new double[Problem.dimension];
        currentVelocity = new double[Problem.dimension];
        bestPosition = new double[Problem.dimension];

        // One r is shared by all coordinates, so the new point lies on the segment from a random
        // point to the best; r 0.25 puts it a quarter of the way toward the best.
        double r = OSProject.alea.nextDouble(); //to compute a randm amount near the best solution

        for (int i = 0; i < Problem.dimension; i++) {
            //draw a random position
            double randompos = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]);
            double best = bestParticle.bestPosition[i];
            currentPosition[i] = randompos + r * (best - randompos);
            currentVelocity[i] = 0.0;
            bestPosition[i] = currentPosition[i];
        }

        currentValue = Double.MAX_VALUE; //Denotes maximum cost
        bestValue = currentValue;
        neighbors.add(this); //non parametric local neighborhood topology
        toimprove = true;
        failedAttempts = 0;
    }

    /**
     * Creates a new particle starting from the best point of the previous swarm
     * found so far.
     *
     * @param bestSoFarSolution best solution found so far in the previous swarm
     * @param bestSolutionValue value of the best solution
     */
    public Particle(double[] bestSoFarSolution, double bestSolutionValue) {
        currentPosition = new double[Problem.dimension];
        currentVelocity = new double[Problem.dimension];
        bestPosition = new double[Problem.dimension];

        for (int i = 0; i < Problem.dimension; i++) {
            currentPosition[i] = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]);
            currentVelocity[i] = 0.0;
            // Personal best is inherited from the previous swarm while the current position is
            // random.
            bestPosition[i] = bestSoFarSolution[i];
        }

        currentValue = Double.MAX_VALUE; //Denotes maximum cost
        // Keeping the old value lets the first evaluation replace the inherited best only if
        // strictly lower.
        bestValue = bestSolutionValue;
        neighbors.add(this); //non parametric local neighborhood topology
        toimprove = true;
        failedAttempts = 0;
    }

    //All particles in the swarm are considered. A call to this method assumes
    //already initialized swarm and defined topology type.
    /**
     * A method to reset the local topology of the particle.
     */
    public void resetTopology() {
        neighbors.clear();
        switch (IPSOLS.topologyType) {

            case FC_TOPOLOGY:
                for (int i = 0; i < IPSOLS.s.particles.size(); i++) {
                    neighbors.add(IPSOLS.s.particles.get(i));
                }
                break;

            case RING_TOPOLOGY:
                // Requires this particle to be in the swarm; a particle not found gives -1 and
                // then an invalid index.
                int id = IPSOLS.s.particles.indexOf(this);

                //The particle before is the last one
                if (id == 0) {
                    // Ring wraps around: the first particle's left neighbour is the last.
                    neighbors.add(IPSOLS.s.particles.get(IPSOLS.s.particles.size() - 1));
                } else {
                    neighbors.add(IPSOLS.s.particles.get(id - 1));
                }

                //the particle itself
                neighbors.add(this);


                //the particle after is the first one
                if (id == IPSOLS.s.particles.size() - 1) {
                    neighbors.add(IPSOLS.s.particles.get(0));
                } else {
                    neighbors.add(IPSOLS.s.particles.get(id + 1));
                }

                break;
        }
    }

    /**
     * A method to evaluate the current position.
     */
    public void evaluateCurrentPosition() {
        currentValue = Heuristic.calculateFitness(currentPosition);
        // Strict comparison, so equal values keep the older best position.
        if (currentValue < bestValue) //minimization problem
        {
            bestValue = currentValue;
            for (int i = 0; i < Problem.dimension; i++) {
                // Copied element by element so bestPosition never shares storage with
                // currentPosition.
                bestPosition[i] = currentPosition[i];
            }
            toimprove = true;
            failedAttempts = 0;
        }
    }

    /**
     * A method to set the current position of the particle.
     *
     * @param newPosition
     */
    public void setCurrentPosition(double[] newPosition) {
        for (int i = 0; i < Problem.dimension; i++) {
            // Copies values, so the caller's array can be reused without changing the particle.
            currentPosition[i] = newPosition[i];
        }
    }

    /**
     * A method to set the current velocity of the particle.
     *
     * @param newVelocity
     */
    public void setCurrentVelocity(double[] newVelocity) {
        for (int i = 0; i < Problem.dimension; i++) {
            currentVelocity[i] = newVelocity[i];
        }
    }

    /**
     * A method to reinitialize the particle in the search space, changing its
     * position, velocity, memory, and best fitness. In this, the particle is
     * repositionned but the topology remains the same. To reset the topology as
     * well, a call to resetTopology() is required.
     */
    public void reset() {
        for (int i = 0; i < Problem.dimension; i++) {
            currentPosition[i] = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]);
            // The velocity is the gap between two random points in initBounds, so it can be as
            // large as their width.
            currentVelocity[i] = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]) - currentPosition[i];
            bestPosition[i] = currentPosition[i];
        }

        bestValue = Double.MAX_VALUE;
        currentValue = bestValue;
        failedAttempts = 0;
    }
}
