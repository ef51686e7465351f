package MetaHeuristic.IPSOLS;

/**
 * Types of Particles Topology associating to a a Particle.
 */
enum TopologyType {
    /* Fully connected Topology. */
    FC_TOPOLOGY,
    /* Ring Topology. */
    RING_TOPOLOGY
}
