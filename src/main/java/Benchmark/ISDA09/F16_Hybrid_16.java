/*
 * Scores a hybrid test function by splitting the raw input in half with ISDA09.divide. The first
 * part goes to the extended F10 function, and the second part, shifted by the loaded vector, goes
 * to sphere. Problem.dimension is narrowed to each part's length while its component runs, and
 * reset to the total afterwards.
 */
package Benchmark.ISDA09;

import Benchmark.TestFunction;

import Eldera.Problem;

public class F16_Hybrid_16 extends TestFunction {
  
  public F16_Hybrid_16(double bias) {
    this(bias,DEFAULT_FILE_DATA);
  }
  
  private F16_Hybrid_16(double bias, String file_data) {
    super(bias,FUNCTIONNAME,FIXEDVALUERANGE,FIXEDINITIALIZATIONBOUNDS,FIXEDERRORACCURACY);
    ISDA09.loadRowVectorFromFile(file_data, Problem.dimension, m_o);
    //Obtain the value of the actual global optimum
    Problem.optimum = 0.0;
  }
  
  public double f(double[] x) {
    double result;
    
    int[] size =new int[2];
    
    // With 8 genes the halves are the even and odd positions, giving size {4, 4}; with 9 genes x8
    // is appended to part2, giving {4, 5}.
    ISDA09.divide(x, part1, part2, 0.5, size); //.5 = 4/8
    Problem.dimension = size[0];
    result = ISDA09.extendedF10(part1);
    
    Problem.dimension = size[1];
    ISDA09.shift(m_z, part2, m_o);
    result += ISDA09.sphere(m_z);
    
    Problem.dimension = size[0] + size[1];
    return result;
  }
  
  /**
   * The field initializer runs before the constructor body, so the array already exists when
   * loadRowVectorFromFile fills it.
   */
  private final double[] m_o = new double[Problem.dimension];
  private double[] m_z = new double[Problem.dimension];
  private double[] part1 = new double[Problem.dimension];
  private double[] part2 = new double[Problem.dimension];
  //------ Static content ------//
  
  private final static String FUNCTIONNAME = "Hybrid 16* Function";
  private final static String DEFAULT_FILE_DATA = "Benchmark/ISDA09/SupportData/sphere_func_data.txt";
  private final static double[] FIXEDVALUERANGE = {-100, 100};
  private final static double[] FIXEDINITIALIZATIONBOUNDS = FIXEDVALUERANGE;
  private final static double FIXEDERRORACCURACY = 1.0E-6;
}
