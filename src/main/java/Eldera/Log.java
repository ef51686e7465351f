package Eldera;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class Log {
	private static String msg = "";
	private static boolean isUpdated = false;

	public static String getMessage() {
		return msg;
	}

	/**
	 * Every write sets the updated flag that the viewer timer polls.
	 */
	public static void println(Object o) {
		msg += o.toString() + "\n";
		isUpdated = true;
	}

	public static void println() {
		println("");
		isUpdated = true;
	}

	public static void print(Object o) {
		msg += o.toString();
		isUpdated = true;
	}

	public static void clear() {
		msg = "";
		isUpdated = true;
	}

	/**
	 * Reads and resets the flag, so each change is reported once.
	 */
	public static boolean isUpdated() {
		boolean tmp = isUpdated;
		isUpdated = false;
		return tmp;
	}

	public static void saveLog(String name) {
		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(name));

			bw.write(msg);
			bw.close();
		} catch (IOException ioe) {
			System.err.println("Erreur d'écriture du fichier Log");
		}
	}

}
