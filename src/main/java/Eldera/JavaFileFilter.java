/*
 * File chooser filter that keeps directories browsable and accepts only names whose extension, as
 * read by the load listener, is java or class.
 */
package Eldera;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class JavaFileFilter extends FileFilter {
	public final static String java = "java";
	public final static String classes = "class";

	public boolean accept(File f) {
		if (f.isDirectory())
			return true;

		String extension = MenuLoadListener.getExtension(f.getName());

		if (extension != null && (extension.equals(java) || extension.equals(classes)))
			return true;

		// tout autre fichier
		return false;
	}

	public String getDescription() {
		return "Java or Class Files";
	}
}
