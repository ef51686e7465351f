/*
 * Builds each of the 19 ISDA09 functions at dimensions 10 and 1000. For each, it checks that the
 * shift vector lies strictly inside Problem.searchSpaceBounds and that f minus Problem.optimum is
 * zero at the shift point and positive just beside it, skipping the fixed-optimum hybrids. It also
 * checks that this difference is never negative at 50 random points. The shift vector is read from
 * the private field m_o by reflection, so each function class must keep a field of that name.
 */
package Benchmark.ISDA09;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import Benchmark.Benchmark_2;
import Benchmark.TestFunction;
import Eldera.Problem;

public class ISDA09Test {

	/** The hybrids whose optimum the code sets to 0.0 rather than to f at the shift point. */
	private static final List<Integer> FIXED_OPTIMUM = Arrays.asList(12, 13, 14, 16, 17, 18);

	@Test
	public void everyFunctionBuildsAndItsErrorIsNeverNegative() throws Exception {
		// A fixed seed gives the same random points on every run.
		Random r = new Random(1);
		for (int dimension : new int[] { 10, 1000 }) {
			Problem.dimension = dimension;
			ISDA09 benchmark = new ISDA09();
			for (int k = 1; k <= 19; k++) {
				TestFunction f = benchmark.testFunctionFactory(k);
				String name = "F" + k + " D" + dimension;
				// Read right after construction, because constructors such as F03's overwrite this
				// shared static.
				double optimum = Problem.optimum;
				double[] o = shift(f);
				for (double v : o) {
					assertTrue(name + " shift inside range", v > Problem.searchSpaceBounds[0] && v < Problem.searchSpaceBounds[1]);
				}
				if (!FIXED_OPTIMUM.contains(k)) {
					// A delta of 0.0 asks for exact equality, which holds since the optimum came
					// from the same f at the same point.
					assertEquals(name + " error at the shift point", 0.0, f.f(o) - optimum, 0.0);
					double[] beside = o.clone();
					beside[0] += 0.01;
					assertTrue(name + " error beside the shift point", f.f(beside) - optimum > 0);
				}
				for (int n = 0; n < 50; n++) {
					double[] x = new double[dimension];
					for (int i = 0; i < dimension; i++)
						x[i] = Problem.searchSpaceBounds[0] + r.nextDouble() * (Problem.searchSpaceBounds[1] - Problem.searchSpaceBounds[0]);
					assertTrue(name + " error in range", f.f(x) - optimum >= 0);
				}
				assertEquals(name + " dimension kept", dimension, Problem.dimension);
			}
		}
		// F03 and F04 add their bias: their least value, at the shift point, is the bias itself.
		Problem.dimension = 10;
		ISDA09 benchmark = new ISDA09();
		for (int k : new int[] { 3, 4 }) {
			TestFunction f = benchmark.testFunctionFactory(k);
			// A zero bias would let the next checks pass whether or not the bias was added.
			assertTrue(Benchmark_2.m_biases[k - 1] != 0);
			assertEquals(Benchmark_2.m_biases[k - 1], f.f(shift(f)), 1e-9);
			assertEquals(Benchmark_2.m_biases[k - 1], Problem.optimum, 1e-9);
		}
	}

	private static double[] shift(TestFunction f) throws Exception {
		Field o = f.getClass().getDeclaredField("m_o");
		o.setAccessible(true);
		// Cloned so that changes to the returned array never reach the function's own shift
		// vector.
		return ((double[]) o.get(f)).clone();
	}
}
