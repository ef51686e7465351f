/*
 * Builds the test function of the chosen benchmark and evaluates points on it. start maps
 * benchmark number 1 to ISDA09 and asks it for function numFunction. estimateError returns the
 * value minus Problem.optimum; a value of 3.5 against an optimum of 1.0 gives 2.5.
 */
package Eldera;

import Benchmark.Benchmark_2;
import Benchmark.ISDA09.ISDA09;
import Benchmark.TestFunction;

import java.util.ArrayList;

public class Simulation {
	public static ArrayList<String> methods=new ArrayList<String>();
	Benchmark_2 benchmark = null;
	TestFunction f= null;
	public static int nbTests;
	public Simulation(){
		methods.add("ISDA09");
	}
	
	public void start(int numBenchmark, int numFunction)
	{
		nbTests=0;
		Statistics.isStatsEnabled=false;
		switch (numBenchmark){
		case 1 :
			benchmark = new ISDA09();
			break;
		default :
			benchmark = null;
			break;
		}
		f=benchmark.testFunctionFactory(numFunction);
	}
	
	public double testValue(double[] x)
	{
		return f.f(x);
	}
	
	public double estimateError(double[] x)
	{
		return f.f(x)-Problem.optimum;
	}


}
