/*
 * Lists the heuristic names and creates one heuristic by reflection. Name N maps to class
 * MetaHeuristic.N.N. It is looked up first with the default loader and, if it is not found there,
 * through FileLoader, so classes added at runtime by MenuLoadListener resolve too. start must run
 * before iterate or best, which forward to the created Heuristic; any lookup or construction
 * failure exits the program.
 */
package Eldera;

import MetaHeuristic.Heuristic;

import java.util.ArrayList;

public class Optimization {
	
	public static ArrayList<String> methods=new ArrayList<String>();
	Heuristic heuristic = null;
	
	public Optimization(){
		methods.add("EM323");
		methods.add("EUS");
		methods.add("IPSOLS");
		methods.add("NelderMead");
		methods.add("StandardPSO");
		methods.add("TabuSearch");
	}
	
	public void start(int numHeuristic)
	{
		heuristic = heuristicFactory(numHeuristic);
	}
	
	public static Heuristic heuristicFactory(int heuri_num) {
		Heuristic h=null;
		try {
			h = (Heuristic) Class.forName("MetaHeuristic."+methods.get(heuri_num)+"."+methods.get(heuri_num)).getConstructor().newInstance();
		} catch (ClassNotFoundException cnfe){
			try {
				h = (Heuristic) Class.forName("MetaHeuristic."+methods.get(heuri_num)+"."+methods.get(heuri_num), true, FileLoader.getSingleton()).getConstructor().newInstance();
			} catch (Exception e) { 
				e.printStackTrace();
				System.exit(-1);
			}
		} catch (Exception e) { 
			e.printStackTrace();
			System.exit(-1);
		}
		return h;
	}
	
	public void iterate()
	{
		heuristic.iterate();
	}

	public double[] best()
	{
		return heuristic.best();
	}
	
}
