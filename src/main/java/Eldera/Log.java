package Eldera;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class Log {
	// Atomic, since the run thread writes while the viewer timer reads and resets; no lock is
	// taken, so a run suspended while writing cannot block the viewer.
	private static final AtomicReference<String> msg = new AtomicReference<String>("");
	private static final AtomicBoolean isUpdated = new AtomicBoolean(false);

	public static String getMessage() {
		return msg.get();
	}

	/**
	 * Every write sets the updated flag that the viewer timer polls.
	 */
	public static void println(Object o) {
		msg.accumulateAndGet(o.toString() + "\n", String::concat);
		isUpdated.set(true);
	}

	public static void println() {
		println("");
		isUpdated.set(true);
	}

	public static void print(Object o) {
		msg.accumulateAndGet(o.toString(), String::concat);
		isUpdated.set(true);
	}

	public static void clear() {
		msg.set("");
		isUpdated.set(true);
	}

	/**
	 * Reads and resets the flag, so each change is reported once.
	 */
	public static boolean isUpdated() {
		return isUpdated.getAndSet(false);
	}

	public static void saveLog(String name) {
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(name))) {
			bw.write(msg.get());
		} catch (IOException ioe) {
			System.err.println("Erreur d'écriture du fichier Log");
		}
	}

}
