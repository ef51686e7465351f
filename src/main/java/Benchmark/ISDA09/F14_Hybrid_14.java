/*
 * Hybrid benchmark on [-5, 5] that splits x into two parts with divide. The first part is scored
 * with extendedF10 unshifted. The second part is shifted by the vector from the rastrigin data
 * file and scored with rastrigin. f returns their sum without bias. Problem.dimension is
 * temporarily rewritten, so calls must run one at a time.
 */
package Benchmark.ISDA09;

import Benchmark.TestFunction;

import Eldera.Problem;

public class F14_Hybrid_14 extends TestFunction {
	
private static final String FUNCTIONNAME="Hybrid 14 Function";
	
	private static final String DEFAULT_FILE_DATA = "Benchmark/ISDA09/SupportData/rastrigin_func_data.txt";
	
	private static final double []FIXEDVALUERANGE = {-5.0, 5.0};
	private static final double []FIXEDINITIALIZATIONBOUNDS = FIXEDVALUERANGE;
	private static final double FIXEDERRORACCURACY=1e-6;
	
	private final double[] m_o = new double[Problem.dimension];
	private double[] m_z = new double[Problem.dimension];
	private double[]  part1 = new double[Problem.dimension];
	private double[]  part2 = new double[Problem.dimension];
	
	public F14_Hybrid_14(double bias) {
		this(bias, DEFAULT_FILE_DATA);
	}
	
	private F14_Hybrid_14(double bias, String file_data) {
		super(bias, FUNCTIONNAME, FIXEDVALUERANGE, FIXEDINITIALIZATIONBOUNDS, FIXEDERRORACCURACY );
		
		ISDA09.loadRowVectorFromFile(file_data, Problem.dimension, m_o );
		// The optimum is the constant 0.0, not f at the shift vector as in the single shifted
		// functions.
		Problem.optimum = 0.0;
	}

	@Override
	public double f(double[] x) {
		int []size = new int[2];
		// divide fills part1 and part2 and reports their lengths in size, using 0.25 as the split
		// ratio.
		ISDA09.divide(x, part1, part2, 0.25, size);
		
		// Problem.dimension is temporarily set to each part's size, then restored
		Problem.dimension = size[0];
		double f1 = ISDA09.extendedF10(part1);
		
		Problem.dimension = size[1];
		// Shifts only part2, using the leading size[1] values of m_o because Problem.dimension is
		// now size[1].
		ISDA09.shift(m_z, part2,m_o);
		double f2 = ISDA09.rastrigin(m_z);
		
		// Restoring the sum of both sizes returns Problem.dimension to the full length for code
		// that runs after f.
		Problem.dimension = size[0] + size[1];
		
        return f1 + f2;
	}

}
