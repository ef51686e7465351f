/*
 * Tells LocalSearch whether Powell stopped on tolerance or on its evaluation budget.
 */
package MetaHeuristic.IPSOLS;

enum EndCondition {

    FTOL_REACHED,
    MAXEVAL_REACHED;
}
