/*
 * Accumulates one semicolon-separated line per run from the shared problem, statistics and timer
 * values, and writes them all under a fixed header row when saved.
 */
package Eldera;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class CSVSheet {
	private static String msg = "";

	public static void clear() {
		msg = "";
	}
	
	/**
	 * The time column is the timer's start-to-stop span, so this belongs after the timer has been
	 * stopped.
	 */
	public static void logCurrent() {
		msg += Problem.numFunction + "; " 
			+ Problem.nameFunction + "; " 
			+ Problem.dimension + "; " 
			+ Statistics.averageError + "; " 
			+ Statistics.minimumError + "; " 
			+ Statistics.maximumError + "; " 
			+ Statistics.medianError + "; "
			+ Chrono.getMilliSec() + "\n";
	}
	
	public static void saveCSV(String name) {
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(name))) {
			bw.write("#; Function; Dimension; Average of error; Minimum error; Maximum error; Median of the error; Computed time\n");
			bw.write(msg);
		} catch (IOException ioe) {
			System.err.println("Erreur d'écriture du fichier CSV");
		}

	}
}
