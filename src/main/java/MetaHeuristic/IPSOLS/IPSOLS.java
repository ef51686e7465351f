package MetaHeuristic.IPSOLS;

import Eldera.OSProject;
import Eldera.Problem;

import MetaHeuristic.Heuristic;

public class IPSOLS extends Heuristic {

    public static int initialPopulationSize;
    public static TopologyType topologyType;
    public static boolean isLocalSearch;
    public static int maxRepeatedFailures;
    public static double accCoef1;
    public static double accCoef2;
    public static double inertiaWeight;
    public static int growthPeriod;
    public static int maximumPopulationSize;
    public static int maxStagnantIterations;
    public static int fTol;
    public static int LSIterations;
    public static boolean slopeSanityCheck;
    public static final double EPSILON = 1.0e-15;

    public static Swarm s;

    //Stagnation tracking across iterations
    private double bestSoFar = Double.MAX_VALUE;
    private int noImprovement = 0;

    /**
     * Constructeur de IPSOLS vide
     */
    public IPSOLS() {
        iteration = 0;
        // Initialisation des parametres
        initialPopulationSize = (Integer) Problem.parameters.get(0).getValue();
        // Parameter 1 must equal "FC" or "RING"; any other value ends the process.
        if (Problem.parameters.get(1).getValue().equals("FC")) {
            topologyType = TopologyType.FC_TOPOLOGY;
        } else if (Problem.parameters.get(1).getValue().equals("RING")) {
            topologyType = TopologyType.RING_TOPOLOGY;
        } else {
            System.err.println("Unknown Topology Parameter: " + Problem.parameters.get(1));
            // Exits with status 0 even though the parameter is unknown.
            System.exit(0);
        }
        // Parameters 0 to 12 are read by fixed index and cast, so their order and types must match
        // these casts.
        isLocalSearch = (Boolean) Problem.parameters.get(2).getValue();
        maxRepeatedFailures = (Integer) Problem.parameters.get(3).getValue();
        accCoef1 = (Double) Problem.parameters.get(4).getValue();
        accCoef2 = (Double) Problem.parameters.get(5).getValue();
        inertiaWeight = (Double) Problem.parameters.get(6).getValue();
        growthPeriod = (Integer) Problem.parameters.get(7).getValue();
        maximumPopulationSize = (Integer) Problem.parameters.get(8).getValue();
        maxStagnantIterations = (Integer) Problem.parameters.get(9).getValue();
        fTol = (Integer) Problem.parameters.get(10).getValue();
        LSIterations = (Integer) Problem.parameters.get(11).getValue();
        slopeSanityCheck = (Boolean) Problem.parameters.get(12).getValue();

        //Instantiate the swarm
        s = new Swarm();
    }

    @Override
    public double[] best() {
        return s.getBestParticle().bestPosition;
    }

    public double bestSolutionValue() {
        return s.getBestParticle().bestValue;
    }

    /**
     * One iteration of the IPSOLS algorithm
     */
    @Override
    public void iterate() {

        //First, evaluate currently known positions of each particle
        for (int i = 0; i < s.particles.size(); i++) {
            s.particles.get(i).evaluateCurrentPosition();
        }

        //Apply Local Search
        if (isLocalSearch) {
            
            // This random step is used only when the swarm holds a single particle; otherwise it
            // is replaced below.
            double stepsize = OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]);

            Particle particle = s.getBestParticle(); //the starting point

            if (s.particles.size() != 1) {
                //If Local max repeated faileres is reached, select another
                //initial point
                if (particle.failedAttempts == maxRepeatedFailures) {
                    Particle tmp = particle;
                    particle = s.getRandomParticle();

                    //Swap only if there exists local optimum ...
                    while (particle == tmp && particle.failedAttempts > 0) {
                        particle = s.getRandomParticle();
                    }

                }
                
                //Make sure we have a reference
                Particle reference = s.getRandomParticle(); //A distinct partcile is selected here
                // Needs at least two particles, which the size check above guarantees; otherwise
                // this loop would never end.
                while (reference == particle) {
                    reference = s.getRandomParticle();
                }

                double max = 0;
                
                for (int j = 0; j < Problem.dimension; j++) {
                    // Step is the largest per-coordinate gap between the two personal bests, e.g.
                    // gaps 0.3 and 1.2 give 1.2.
                    double temp = Math.abs(reference.bestPosition[j] - particle.bestPosition[j]);
                    if (temp > max) {
                        max = temp;
                    }
                }

                stepsize = max;

                //singularity due to moving on a step size of 0.0 has no effect
                //since we are still at the current point
                if (stepsize <= EPSILON) {
                    stepsize = EPSILON;
                }

                //Apply the technique
                double before = particle.bestValue;
                LocalSearch.apply(particle, stepsize);
                double after = particle.bestValue;

                // Success counts only a strict decrease of the personal best.
                if (after < before) {
                    particle.failedAttempts = 0;
                } else {
                    particle.failedAttempts += 1;
                }
            } else //Pop size is 1
            {
                double before = particle.bestValue;
                LocalSearch.apply(particle, stepsize);
                double after = particle.bestValue;

                if (after < before) {
                    particle.failedAttempts = 0;
                } else {
                    particle.failedAttempts += 1;
                }
            }
        }


        //Update velocities and positions
        for (int i = 0; i < s.particles.size(); i++) {
            Particle particle = s.particles.get(i);
            // Must follow evaluation and local search so neighbour bests are current.
            double[] neighborBestPositionVector = s.getBestNeighborOf(particle).bestPosition;
            double[] velocityVector = particle.currentVelocity;
            double[] positionVector = particle.currentPosition;
            double[] bestPositionVector = particle.bestPosition;
            double r1 = (OSProject.alea.nextDouble()) * accCoef1;
            double r2 = (OSProject.alea.nextDouble()) * accCoef2;
            double[] newVelocity = new double[Problem.dimension];
            double[] newPosition = new double[Problem.dimension];

            //Compute new velocity
            for (int j = 0; j < Problem.dimension; j++) {
                newVelocity[j] = inertiaWeight * velocityVector[j]
                        + r1 * (bestPositionVector[j] - positionVector[j])
                        + r2 * (neighborBestPositionVector[j] - positionVector[j]);
                // Clamped to plus or minus half the width of initBounds.
                newVelocity[j] = limitVelocity(newVelocity[j]);
                double candidate = positionVector[j] + newVelocity[j];

                //Saturate positions for those which hit the initialization bounds limits
                if (candidate > Problem.initBounds[1]) {
                    newVelocity[j] = 0.0;
                    newPosition[j] = Problem.initBounds[1];
                } else if (candidate < Problem.initBounds[0]) {
                    newVelocity[j] = 0.0;
                    newPosition[j] = Problem.initBounds[0];
                } else {
                    newPosition[j] = candidate;
                }
            }
            particle.setCurrentVelocity(newVelocity);
            particle.setCurrentPosition(newPosition);
        }

        //At period of growth, add a particle until maximum size if reached
        //Here, we assume the initial population size to be > 0
        //and growth period to be > 0.
        if (iteration > 0 && (iteration % growthPeriod) == 0) {
            if (s.particles.size() < maximumPopulationSize) {
                s.addParticle(new Particle(s.getBestParticle()));
            }
        }

        //Test stagnancy
        if (iteration > 0 && Math.abs(bestSoFar - bestSolutionValue()) < EPSILON) {
            noImprovement += 1;
        } else {
            bestSoFar = bestSolutionValue();
            noImprovement = 0;
        }

        //Partial restart

        if (noImprovement == maxStagnantIterations) {
            // The new swarm is seeded with the best position and value so the best result is kept.
            s = new Swarm(best(), bestSolutionValue());
            noImprovement = 0;
        }

        // Incremented last, so checks above see the count of completed iterations.
        iteration++;
    }

    /**
     * Limiting the velocity helps reduce the zig-zag frequency of particles.
     * The velocity is clamped to plus or minus half the width of the initialization bounds,
     * which are the bounds themselves when they are centred on zero.
     *
     * @param vel Velocity in a given dimension
     * @return Limited value
     */
    private double limitVelocity(double vel) {
        double result = vel;
        double maxVelocity = (Problem.initBounds[1] - Problem.initBounds[0]) / 2;
        if (result > maxVelocity) {
            result = maxVelocity;
        } else if (result < -maxVelocity) {
            result = -maxVelocity;
        }
        return result;
    }
}
