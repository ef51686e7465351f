/*
 * Builds a test function from its 1-based number: the class at testFunctions[func_num-1] is
 * instantiated through its one-double constructor with m_biases[func_num-1], so both arrays must
 * be filled at matching positions first.
 */
package Benchmark;

public abstract class Benchmark_2 {
	
	public int nbTestFunc;
	protected Class<?> []testFunctions;
	public static double[] m_biases;
	
	private static final Class<?>[] TestFunction_arg_types={ Double.TYPE };
	
	@SuppressWarnings("unchecked")
	public TestFunction testFunctionFactory(int func_num) {
		TestFunction returnFunc=null;
		try {
			returnFunc= (TestFunction) testFunctions[func_num-1]
			     .getConstructor(TestFunction_arg_types)
			     .newInstance(new Double(m_biases[func_num-1]));
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(-1);
			}
		return returnFunc;
	}
}
