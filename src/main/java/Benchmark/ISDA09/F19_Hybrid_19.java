/*
 * Scores a hybrid test function: the input is shifted by a vector loaded from a resource file,
 * split by ISDA09.divide at ratio 0.75, and scored as Bohachevsky on the larger first part plus
 * Schwefel 2.22 on the second. Problem.dimension is narrowed for each component and restored to
 * the total before returning.
 */
package Benchmark.ISDA09;

import Benchmark.TestFunction;

import Eldera.Problem;

public class F19_Hybrid_19 extends TestFunction {
  
  public F19_Hybrid_19(double bias) {
    this(bias,DEFAULT_FILE_DATA);
  }
  
  public F19_Hybrid_19(double bias, String file_data) {
    super(bias,FUNCTIONNAME,FIXEDVALUERANGE,FIXEDINITIALIZATIONBOUNDS,FIXEDERRORACCURACY);
    m_o = new double[Problem.dimension];
    m_z = new double[Problem.dimension];
    ISDA09.loadRowVectorFromFile(file_data, Problem.dimension, m_o);
    //Obtain the value of the actual global optimum
    Problem.optimum = f(m_o);
  }
  
  public double f(double[] x) {
    double result;
    int[] size =new int[2];
    
    ISDA09.shift(m_z, x, m_o);
    // The leftovers go to part1: for 8 genes, part1 gets z0, z2 and z4..z7, part2 gets z1 and z3,
    // and size becomes {6, 2} after the swap inside divide.
    ISDA09.divide(m_z, part1, part2, 0.75, size); // .75 = 6/8
    Problem.dimension = size[0];
    result = ISDA09.bohachevsky(part1);
    
    Problem.dimension = size[1];
    result += ISDA09.schwefel_222(part2);
    
    // Restoring the total matters because the next shift and divide loop over Problem.dimension.
    Problem.dimension = size[0] + size[1];
    return result;
  }
  
  
  private final double[] m_o;
  private double[] part1 = new double[Problem.dimension];
  private double[] part2 = new double[Problem.dimension];
  private double[] m_z;
  //------ Static content ------//
  
  private final static String FUNCTIONNAME = "Hybrid 19* Function";
  private final static double[] FIXEDVALUERANGE = {-10, 10};
  private final static double[] FIXEDINITIALIZATIONBOUNDS = FIXEDVALUERANGE;
  private final static String DEFAULT_FILE_DATA = "Benchmark/ISDA09/SupportData/hybridf19_func_data.txt";
  private final static double FIXEDERRORACCURACY = 1.0E-6;
  
}
