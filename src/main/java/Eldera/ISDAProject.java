/*
 * Project variant whose run body delegates to the statistics test runner; building it also creates
 * a Statistics instance.
 */
package Eldera;

public class ISDAProject extends OSProject {

	public ISDAProject() {
		super();
		new Statistics();
	}

	public void start(int dimension, int numBenchmark, int numFunction,
			int numHeuristic, Problem.type problemType) {
		super.start(dimension, numBenchmark, numFunction, numHeuristic,
				problemType);
	}

	public void run() {
		Statistics.runTest();
	}
}
