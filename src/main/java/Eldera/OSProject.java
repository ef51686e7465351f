/*
 * Holds the shared state of one run in static fields and drives the run on a single worker thread.
 * The constructor creates fresh Random, ClassObserver, Optimization and Simulation objects. start
 * copies the run settings into Problem's static fields and launches this Runnable on a new thread.
 * pause, resume and stop act on that thread through Thread.suspend, resume and stop. endSimulation
 * resets the GUI buttons and clears the thread, so start can launch again.
 */
package Eldera;

import java.util.Random;

import javax.swing.SwingUtilities;

public abstract class OSProject implements Runnable {
	public static ClassObserver classObserver;
	public static Random  alea;
	public static Optimization optimization;
	public static Simulation simulation;
	public static Statistics statistics = null;
	public static double bestError;
	private static Thread thisThread;
	public static boolean isSuspended = false;

	public OSProject(){
		alea= new Random();
		classObserver = new ClassObserver();
		optimization = new Optimization();
		simulation = new Simulation();
		thisThread = null;
	}
	
	public void start(int dimension, int numBenchmark, int numFunction, int numHeuristic, Problem.type problemType) 
	{
		Problem.dimension=dimension;
		Problem.numBenchmark=numBenchmark;
		Problem.numFunction = numFunction;
		Problem.numHeuristic=numHeuristic;
		Problem.problemType=problemType;
		// A second start while a run is active only overwrites the Problem settings and starts no
		// new thread.
		if(thisThread==null)
		{
			thisThread = new Thread(this);
			thisThread.start();
		}
	}
	
	public static void pauseSimulation() {
		isSuspended=true;
		thisThread.suspend();
		GraphicViewer.resumeButton();
	}
	
	public static void resumeSimulation() {
		isSuspended=false;
		thisThread.resume();
	}
	
	public static void stopSimulation() {
		thisThread.stop();
		endSimulation();
	}
	
	public static void endSimulation() {
		isSuspended=false;
		GraphicViewer.resumeButton();
		GraphicViewer.ungreyAll();
		thisThread=null;
	}
	
	public void launchViewer() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				GraphicViewer.getSingleton();
			}
		});
	}
}
