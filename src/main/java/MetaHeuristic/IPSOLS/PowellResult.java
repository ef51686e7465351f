/*
 * Carries Powell's best point, its fitness and why the search stopped.
 */
package MetaHeuristic.IPSOLS;

class PowellResult {
    public double[] minpos;
    public double minf;
    public EndCondition ret;

    public PowellResult() {
        minf = Double.MAX_VALUE;
    }
}
