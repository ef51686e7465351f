package Eldera;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

public class MyCompiler {
	
	/**
	 * Reads bytes up to and including a newline (10), one byte per char, so the charset argument
	 * is not used; returns null only at end of stream.
	 */
	private static String readLine(InputStream input, String charset) throws IOException {
		String res = "";
		int c;
		if ((c = input.read()) < 0) return null;
		res += (char) c;
		while ((c = input.read()) >= 0) {
			res += (char) c;
			if (c == 10) break;
		}
		return res;
	}
	
	/**
	 * Returns the path of the jar holding Eldera_2 with the "jar:file:" prefix and the "!"
	 * suffix removed, or null when the class was not loaded from a jar.
	 */
	public static String getJarPath()
	{
		String path="/"+Eldera_2.class.getName().replace('.','/')+".class";
		URL url = Eldera_2.class.getResource(path);
		try {
			path = URLDecoder.decode(url.toString(),"UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		path = path.substring(0, path.lastIndexOf("/"));
		if (path.startsWith("jar:file:/"))
				return path.substring(9, path.indexOf("!"));
		else
				return null;
	}
	
	/**
	 * The output folder is the part of javaPath before "\" or "/" plus packageName; without that
	 * part substring gets -1 and throws StringIndexOutOfBoundsException.
	 */
	public static void compile(String javaPath, String packageName) 
	{
		try {
			Process process = Runtime.getRuntime().exec(new String[] {"javac", javaPath, "-classpath", getJarPath(), "-d",
					javaPath.substring(0, Math.max(javaPath.lastIndexOf("\\"+packageName), javaPath.lastIndexOf("/"+packageName)))});

			InputStream is = process.getErrorStream();
			String s;
			
			// Only the first line read from the error stream prints the header, so a clean compile
			// prints nothing.
			if ((s = readLine(is,"ISO-8859-1")) != null) {
				Log.println("Compilation Error(s)");
				Log.println("Note : Java JDK must be installed in order to compile the .java files");
				Log.println();
				Log.println(s);
			}
			
			while ((s = readLine(is,"ISO-8859-1"))!= null) {
				Log.println(s);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
