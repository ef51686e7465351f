/*
 * Entry point that lazily creates one ISDA project as the shared project and launches its viewer.
 */
package Eldera;

public class Eldera_2 {

	private static OSProject project = null;

	public static OSProject getProject() {
		if (project == null) {
			project = new ISDAProject();
			return project;
		}

		return project;
	}
	
	public static void main(String[] args) {
		getProject().launchViewer();
	}

}
