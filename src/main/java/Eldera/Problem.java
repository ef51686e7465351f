/*
 * Keeps the settings of the current run in static fields that OSProject.start fills in; -1 and
 * null mean not yet set, and problemType defaults to MIN.
 */
package Eldera;

import java.util.ArrayList;

public abstract class Problem {
	public static int dimension=-1;
	public static double[] searchSpaceBounds=null;
	public static double[] initBounds=null;
	public static double errorAccuracy=1e-6;
	public static int numBenchmark=-1;
	public static int numFunction=-1;
	public static String nameFunction = null;
	public static int numHeuristic=-1;
	public static type problemType=type.MIN;
	public static ArrayList<Parameter> parameters=new ArrayList<Parameter>();
	public static double optimum=0;
	
	public enum type{
		MIN,
		MAX,
		APPROX
	};
}
