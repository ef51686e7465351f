/*
 * Base class for benchmark functions that holds bias and name. Its constructor writes the bounds
 * and accuracy into static Problem fields, so the most recently constructed function sets them for
 * the whole program.
 */
package Benchmark;

import Eldera.Problem;

public abstract class TestFunction {
	
	protected double bias;
	protected String functionName;
	
	public TestFunction(double bias, String functionName, double []searchSpaceBounds, double []initBounds, double errorAccuracy) {
		this.bias=bias;
		this.functionName=functionName;
		
		Problem.searchSpaceBounds = searchSpaceBounds;
		Problem.initBounds = initBounds;
		Problem.errorAccuracy = errorAccuracy;
	}
	
	public abstract double f(double []x);
	
	public void setBias(double bias) {
		this.bias=bias;
	}
	
	public double bias() {
		return bias;
	}
	
	public String name() {
		return functionName;
	}
}
