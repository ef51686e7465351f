package MetaHeuristic.IPSOLS;

/**
 * Runs Powell from a particle's personal best and keeps the result only if it is strictly better.
 */
class LocalSearch {

    /**
     * In the context of PSO, part denotes the starting point on which the local
     * search will be started
     *
     * @param part the particle from which the local search starts
     * @param stepSize the initial step size of the local search
     */
    public static void apply(Particle part, double stepSize) {
        PowellResult ret;
        ret = Powell.powell(part.bestPosition, stepSize, IPSOLS.fTol,
                IPSOLS.LSIterations);
        // Position is replaced only together with a lower value, so bestValue always matches
        // bestPosition.
        if (part.bestValue > ret.minf) {
            part.bestValue = ret.minf;
            part.bestPosition = ret.minpos;
        }
        // Marks the particle as converged on FTOL_REACHED; hitting the evaluation limit leaves it
        // worth improving.
        switch (ret.ret) {
            case FTOL_REACHED:
                part.toimprove = false;
                break;

            case MAXEVAL_REACHED:
                part.toimprove = true;
                break;
        }
    }
}
