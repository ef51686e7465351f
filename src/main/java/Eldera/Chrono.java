package Eldera;

import java.util.Calendar;
import java.util.GregorianCalendar;

// Permet de mesurer les evenements dans le temps
public class Chrono {
	private static Calendar m_start = new GregorianCalendar();
	private static Calendar m_stop = new GregorianCalendar();
	
	/**
	 * Lance un chrono
	 */
	public static void start() {
		m_start.setTime(new java.util.Date());
	}
	
	/**
	 * Stop le chrono
	 */
	public static  void stop() {
		m_stop.setTime(new java.util.Date());
	}
	
	/**
	 * Retourne le temps entre le lancement et l'arret du chrono, en millisecondes
	 * @return long
	 */
	public static long getMilliSec() {
		// Only meaningful after start() then stop(); before stop() the result may be negative or
		// stale.
		return m_stop.getTimeInMillis() - m_start.getTimeInMillis();
	}
	
	/**
	 * Elapsed time since the last start() without stopping the chrono.
	 */
	public static long getMilliSecNow() {
		Calendar m_now = new GregorianCalendar();
		m_now.setTime(new java.util.Date());
		return m_now.getTimeInMillis() - m_start.getTimeInMillis();
	}
}
