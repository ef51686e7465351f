package Eldera;

import java.util.ArrayList;

/**
 * Keeps the classes loaded from the File menu: externClasses holds each file's absolute path
 * without its extension, externClassesName its bare name, at the same index.
 */
public class ClassObserver {
	/**
	 * Both lists must grow together so that one index names the same file in each.
	 */
	public static ArrayList<String> externClasses = new ArrayList<String>();
	public static ArrayList<String> externClassesName = new ArrayList<String>();
}
