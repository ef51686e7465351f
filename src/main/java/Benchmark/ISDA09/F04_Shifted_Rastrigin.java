/*
 * Shifted Rastrigin test function, built like F03 over the narrower range of plus or minus 5. The
 * constructor reads the shift vector into m_o and stores f(m_o) in Problem.optimum. f shifts x
 * into the reused m_z, scores it with ISDA09.rastrigin and adds bias.
 */
package Benchmark.ISDA09;

import Benchmark.TestFunction;

import Eldera.Problem;

public class F04_Shifted_Rastrigin extends TestFunction{
	
	private static final String FUNCTIONNAME="Shifted Rastrigin's Function";
	
	private static final String DEFAULT_FILE_DATA = "Benchmark/ISDA09/SupportData/rastrigin_func_data.txt";
	
	private static final double []FIXEDVALUERANGE = {-5.0, 5.0};
	private static final double []FIXEDINITIALIZATIONBOUNDS = FIXEDVALUERANGE;
	private static final double FIXEDERRORACCURACY=1e-6;
	
	/**
	 * Sized from Problem.dimension at construction, so the dimension must be set first.
	 */
	private final double[] m_o = new double[Problem.dimension];
	private double[] m_z = new double[Problem.dimension];
	
	public F04_Shifted_Rastrigin(double bias) {
		this(bias, DEFAULT_FILE_DATA);
	}
	
	private F04_Shifted_Rastrigin(double bias, String file_data) {
		super(bias, FUNCTIONNAME, FIXEDVALUERANGE, FIXEDINITIALIZATIONBOUNDS, FIXEDERRORACCURACY);
		
		ISDA09.loadRowVectorFromFile(file_data, Problem.dimension, m_o );
		Problem.optimum = f(m_o);
	}

	@Override
	public double f(double[] x) {
		double result = 0.0;
		ISDA09.shift(m_z, x,m_o);
        // Unlike F03, m_z is scored as shifted, with no offset added.
        result = ISDA09.rastrigin(m_z);

        return result + bias;
	}

}
