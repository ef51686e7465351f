package Eldera;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class FileLoader extends URLClassLoader {
	private static FileLoader singleton = null;

	/**
	 * Lazily creates one shared loader with no URLs; not synchronized.
	 */
	public static FileLoader getSingleton() {
		if (singleton == null)
			singleton = new FileLoader(new URL[0]);

		return singleton;
	}

	private FileLoader(URL[] urls) {
		super(urls);
	}

	/**
	 * Adds the directory that contains the package folder as a class root; paths may use either
	 * separator, and a path lacking "packageName\" or "packageName/" makes lastIndexOf return -1
	 * and substring throw.
	 */
	public void addFile(String path, String packageName)
			throws MalformedURLException {
		addURL(new File(path.substring(0, Math.max(path.lastIndexOf(packageName + "\\"),
				path.lastIndexOf(packageName + "/")))).toURI().toURL());
	}

}
