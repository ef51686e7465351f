/*
 * Holds the benchmark suite. The constructor registers the test-function classes by enum ordinal,
 * precomputes square roots for Griewank and loads one bias per function from a resource. The
 * static objectives and helpers take their length from the shared Problem.dimension, not the array
 * length, which is why the hybrid functions overwrite it around each component call.
 */
package Benchmark.ISDA09;

import Benchmark.Benchmark_2;

import Eldera.Problem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class ISDA09 extends Benchmark_2 {
  
  public ISDA09() {
    this(DEFAULT_FILE_BIAS);
  }
  
  private ISDA09(String file_bias) {
    super();
    // init must run first because it sets nbTestFunc, which sizes m_biases and the number of
    // biases read.
    init();
    m_biases = new double[nbTestFunc];
    // m_iSqrt is static but filled here, so griewank needs an ISDA09 to have been constructed
    // first; entry i holds sqrt(i + 1), e.g. m_iSqrt[3] = 2.
    m_iSqrt = new double[Max_Dim];
    for (int i = 0; i < Max_Dim; i++) {
      m_iSqrt[i] = Math.sqrt(i + 1.0);
    }
    loadRowVectorFromFile(file_bias, nbTestFunc, m_biases);
  }
  
  private void init() {
    nbTestFunc = 19;
    testFunctions = new Class[nbTestFunc];
    testFunctions[functions.F01_Shifted_Sphere.ordinal()] =
            F01_Shifted_Sphere.class;
    testFunctions[functions.F02_Schwefel_Problem.ordinal()] =
            F02_Schwefel_Problem.class;
    testFunctions[functions.F03_Shifted_Rosenbrock.ordinal()] =
            F03_Shifted_Rosenbrock.class;
    testFunctions[functions.F04_Shifted_Rastrigin.ordinal()] =
            F04_Shifted_Rastrigin.class;
    testFunctions[functions.F05_Shifted_Griewank.ordinal()] =
            F05_Shifted_Griewank.class;
    testFunctions[functions.F06_Shifted_Ackley.ordinal()] =
            F06_Shifted_Ackley.class;
    testFunctions[functions.F07_Schwefel_Problem_222.ordinal()] =
            F07_Schwefel_Problem_222.class;
    testFunctions[functions.F08_Schwefel_Problem_102.ordinal()] =
            F08_Schwefel_Problem_102.class;
    testFunctions[functions.F09_Extended_F10.ordinal()] =
            F09_Extended_F10.class;
    testFunctions[functions.F10_Bohachevsky.ordinal()] =
            F10_Bohachevsky.class;
    testFunctions[functions.F11_Schaffer.ordinal()] =
            F11_Schaffer.class;
    testFunctions[functions.F12_Hybrid_12.ordinal()] =
            F12_Hybrid_12.class;
    testFunctions[functions.F13_Hybrid_13.ordinal()] =
            F13_Hybrid_13.class;
    testFunctions[functions.F14_Hybrid_14.ordinal()] =
            F14_Hybrid_14.class;
    testFunctions[functions.F15_Hybrid_15.ordinal()] =
            F15_Hybrid_15.class;
    testFunctions[functions.F16_Hybrid_16.ordinal()] =
            F16_Hybrid_16.class;
    testFunctions[functions.F17_Hybrid_17.ordinal()] =
            F17_Hybrid_17.class;
    testFunctions[functions.F18_Hybrid_18.ordinal()] =
            F18_Hybrid_18.class;
    testFunctions[functions.F19_Hybrid_19.ordinal()] =
            F19_Hybrid_19.class;
  }
  
  public static double sphere(double[] x) {
    double sum = 0;
    for (int i = 0; i < Problem.dimension; i++) {
      sum += x[i] * x[i];
    }
    return sum;
  }
  
  /**
   * Returns the largest absolute component; it starts from x[0], so at least one element is
   * required.
   */
  public static double schwefel(double[] x) {
    double sum = Math.abs(x[0]);
    for (int i = 1; i < Problem.dimension; i++) {
      sum = Math.max(sum, Math.abs(x[i]));
    }
    return sum;
  }
  
  /**
   * The result is the sum of absolute values plus their product; with dimension 0 it returns 1,
   * because prod starts at 1.
   */
  public static double schwefel_222(double[] x) {
    double sum = 0.0;
    double prod = 1;
    for (int i = 0; i < Problem.dimension; i++) {
      double currentGen = Math.abs(x[i]);
      sum += currentGen;
      prod *= currentGen;
    }

    return sum + prod;
  }
  
  /**
   * Adds the square of each running prefix sum, e.g. x = {1, 2} gives 1 + 9 = 10.
   */
  public static double schwefel_102(double[] x) {
    double sum = 0.0;
    double val = 0;
    for (int i = 0; i < Problem.dimension; i++) {
      val += x[i];
      sum += val * val;
    }
    return sum;
  }
  
  /**
   * Each gene is paired with the next, giving dimension - 1 terms, and every term is zero when all
   * genes are 1.
   */
  public static double rosenbrock(double[] x) {
    double sum = 0;
    double temp1, temp2;
    for (int i = 0; i < Problem.dimension - 1; i++) {
      temp1 = x[i] * x[i] - x[i + 1];
      temp2 = x[i] - 1;
      sum += 100 * temp1 * temp1 + temp2 * temp2;
    }
    return sum;
  }
  
  public static double rastrigin(double[] x) {
    double sum = 0.0;
    for (int i = 0; i < Problem.dimension; i++) {
      sum += x[i] * x[i] - 10 * Math.cos(PIx2 * x[i]) + 10;
    }
    return sum;
  }

  /**
   * Reads m_iSqrt, so the dimension cannot exceed Max_Dim.
   */
  public static double griewank(double[] x) {
    double sum = 0.0, product = 1.0;
    for (int i = 0; i < Problem.dimension; i++) {
      sum += x[i] * x[i] / 4000;
      product *= Math.cos(x[i] / m_iSqrt[i]);
    }
    return sum - product + 1;
  }
  
  public static double ackley(double[] x) {
    double sum1 = 0.0, sum2 = 0.0;
    for (int i = 0; i < Problem.dimension; i++) {
      sum1 += x[i] * x[i];
      sum2 += Math.cos(PIx2 * x[i]);
    }
    // At the origin sum1 = 0 and sum2 = dimension, giving -20 - e + 20 + e = 0.
    return -20 * Math.exp(-0.2 * Math.sqrt(sum1 / Problem.dimension)) - Math.exp(sum2 / Problem.dimension) + 20 + Math.E;
  }
  
  /**
   * Computes (x² + y²)^0.25 times (sin²(50 (x² + y²)^0.1) + 1), which is 0 at x = y = 0.
   */
  private static double f10(double x, double y) {
    double p = x * x + y * y;
    double z = Math.pow(p, 0.25);
    double t = Math.sin(50 * Math.pow(p, 0.1));
    t = t * t + 1;
    return z * t;
  }
  
  public static double extendedF10(double[] x) {
    double suma = 0;
    for (int i = 0; i < Problem.dimension - 1; i++) {
      suma += f10(x[i], x[i + 1]);
    }
    // The wrap-around pair (last, first) gives dimension terms in all; with dimension 1 this
    // evaluates f10(x0, x0).
    suma += f10(x[Problem.dimension - 1], x[0]);
    return suma;
  }
  
  public static double bohachevsky(double[] x) {
        double sum = 0.0;
        double currentGen = x[0];
        for (int i = 1; i < Problem.dimension; i++) {
            double nextGen = x[i];
            // Each pair (a, b) adds a² + 2b² - 0.3cos(3πa) - 0.4cos(4πb) + 0.7, and the terms run
            // over dimension - 1 chained pairs.
            sum += currentGen * currentGen + 2 * nextGen * nextGen;
            sum += -0.3 * Math.cos(PIx3 * currentGen) -
                    0.4 * Math.cos(PIx4 * nextGen) + 0.7;
            currentGen = nextGen;
        }
    return sum;
  }
  
  /**
   * Uses the same pairwise expression as f10, but without the wrap-around pair, so there are
   * dimension - 1 terms.
   */
  public static double schaffer(double[] x) {
  double sum = 0.0;
        double currentGen = x[0] * x[0];
        for (int i = 1; i < Problem.dimension; i++) {
            double nextGen = x[i];
            nextGen = nextGen * nextGen;
            double aux = currentGen + nextGen;
            currentGen = nextGen;
            double aux2 = Math.sin(50 * Math.pow(aux, 0.1));
            sum += Math.pow(aux, 0.25) * (aux2 * aux2 + 1);
        }
        return sum;
  }
  
  public static void shift(double[] results, double[] x, double[] o) {
    for (int i = 0; i < Problem.dimension; i++) {
      results[i] = x[i] - o[i];
    }
  }
  
  // Interleaves the first 2*shared genes between both parts, then appends the
  // remaining genes to the larger part; size receives the length of each part.
  public static void divide(double[] x, double[] part1, double[] part2, double m, int[] size) {
    double[] partrest;
    int total;
    int shared;
    int rest;
    if (m <= .5) {
      partrest = part2;
    } else {
      partrest = part1;
      m = 1 - m;
    }
    // After m above 0.5 is folded to 1 - m, shared is the size of the smaller part. For example,
    // 10 genes at 0.25 give shared = 2, so indices 0..3 are interleaved and 4..9 go to partrest.
    shared = (int) Math.floor(Problem.dimension * m);
    rest = 2 * shared;
    
    for (int i = 0; i < shared; i++) {
      part1[i] = x[i * 2];
      part2[i] = x[i * 2 + 1];
    }
    
    total = Problem.dimension - shared;
    
    for (int i = 0; i < total - shared; i++) {
      partrest[i + shared] = x[i + rest];
    }
    
    size[0] = shared;
    size[1] = Problem.dimension - shared;
    // size[0] must describe part1, so when the leftovers went to part1 the pair is swapped, e.g.
    // {2, 8} becomes {8, 2}.
    if (partrest == part1) {
      int temp = size[0];
      size[0] = size[1];
      size[1] = temp;
    }
  }
  
  public static void loadRowVectorFromFile(String file, int columns, double[] row) {
    try {
      // The file is looked up on the classpath through the system class loader. Any failure,
      // including a missing resource or an unparsable number, prints the stack trace and ends the
      // process with status -1.
      BufferedReader brSrc = new BufferedReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream(file)));
      loadRowVector(brSrc, columns, row);
      brSrc.close();
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(-1);
    }
  }
  
  public static void loadRowVector(BufferedReader brSrc, int columns, double[] row) throws Exception {
    // Only the first line is read. Its first columns tokens are parsed, extra tokens are ignored,
    // and too few tokens throw NoSuchElementException.
    StringTokenizer stTokenizer = new StringTokenizer(brSrc.readLine());
    for (int i = 0; i < columns; i++) {
      String stToken = stTokenizer.nextToken();
      row[i] = Double.parseDouble(stToken);
    }
  }
  
  /**
   * The ordinals index testFunctions in init, so reordering the constants moves the classes to
   * other slots.
   */
  public enum functions {
    F01_Shifted_Sphere,
    F02_Schwefel_Problem,
    F03_Shifted_Rosenbrock,
    F04_Shifted_Rastrigin,
    F05_Shifted_Griewank,
    F06_Shifted_Ackley,
    F07_Schwefel_Problem_222,
    F08_Schwefel_Problem_102,
    F09_Extended_F10,
    F10_Bohachevsky,
    F11_Schaffer,
    //hybrid
    F12_Hybrid_12,
    F13_Hybrid_13,
    F14_Hybrid_14,
    F15_Hybrid_15,
    F16_Hybrid_16,
    F17_Hybrid_17,
    F18_Hybrid_18,
    F19_Hybrid_19,
  }
  
  private static double[] m_iSqrt;
  
  public static final String DEFAULT_FILE_BIAS = "Benchmark/ISDA09/SupportData/fbias_data.txt";
  /**
   * m_iSqrt has this many entries, which caps the dimension griewank accepts.
   */
  public final static int Max_Dim = 1000;
  public static final double PIx2 = 2.0 * Math.PI;
  public static final double PIx3 = 3.0 * Math.PI;
  public static final double PIx4 = 4.0 * Math.PI;
}
