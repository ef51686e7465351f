/*
 * Writes a small heuristic's source and its .htp parameter file into a temporary
 * MetaHeuristic/Probe folder, then loads the source through the File menu. Then checks that it is
 * compiled to a .class and listed. It must also get a one-field panel from the .htp, run 25 tests,
 * and receive the edited step value.
 */
package Eldera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Runs after packaging: the File menu compiles a heuristic's .java against the program's jar.
 */
public class LoadHeuristicIT {

	/**
	 * Probe starts at a random point within Problem.initBounds. On each iterate it moves every
	 * coordinate by up to step either way and keeps the new point only if its fitness is lower.
	 * step is read from the first parameter at construction.
	 */
	private static final String SOURCE = String.join("\n",
			"package MetaHeuristic.Probe;",
			"import Eldera.OSProject;",
			"import Eldera.Problem;",
			"import MetaHeuristic.Heuristic;",
			"public class Probe extends Heuristic {",
			"	public static double step;",
			"	double[] best = new double[Problem.dimension];",
			"	double bestFitness;",
			"	public Probe() {",
			"		step = (Double) Problem.parameters.get(0).getValue();",
			"		for (int i = 0; i < best.length; i++)",
			"			best[i] = Problem.initBounds[0] + OSProject.alea.nextDouble() * (Problem.initBounds[1] - Problem.initBounds[0]);",
			"		bestFitness = calculateFitness(best);",
			"	}",
			"	public void iterate() {",
			"		double[] x = best.clone();",
			"		for (int i = 0; i < x.length; i++)",
			"			x[i] += step * (OSProject.alea.nextDouble() * 2 - 1);",
			"		double fx = calculateFitness(x);",
			"		if (fx < bestFitness) { best = x; bestFitness = fx; }",
			"	}",
			"	public double[] best() { return best; }",
			"}", "");

	@Test
	public void aLoadedJavaHeuristicIsCompiledListedAndRuns() throws Exception {
		// The jar must exist before loading; the assertion message shows the path that was looked
		// up.
		assertTrue(MyCompiler.getJarPath(), new File(MyCompiler.getJarPath()).isFile());
		File root = Files.createTempDirectory("load").toFile();
		File dir = new File(root, "MetaHeuristic/Probe");
		dir.mkdirs();
		File java = new File(dir, "Probe.java");
		Files.write(java.toPath(), SOURCE.getBytes());
		// Declares one DOUBLE parameter named step with default 0.5, after a comment line, so the
		// panel gets a single text field.
		Files.write(new File(dir, "Probe.htp").toPath(), "// a comment\nstep DOUBLE 0.5 Step size\n".getBytes());

		Gui.window();
		LoadTest.load(GraphicViewer.menuLoadHeuristic, java);
		// Polled for up to 30 seconds, because the list entry appears only once loading has
		// finished.
		Gui.waitFor("the heuristic in the list", 30000, () -> ((javax.swing.DefaultComboBoxModel) GraphicViewer.cbHeuri.getModel()).getIndexOf("Probe") >= 0);
		assertTrue(Log.getMessage(), new File(dir, "Probe.class").isFile());

		Gui.choose("Probe", "2", 0, "ISDA09_TEST");
		assertEquals(1, GraphicViewer.TextFieldTab.size());
		assertEquals("0.5", GraphicViewer.TextFieldTab.get(0).getText());
		Gui.edt(() -> GraphicViewer.TextFieldTab.get(0).setText("2.0"));
		Gui.run("Convergence Graph is drawed.", 60000);
		assertEquals(25, Log.getMessage().split("Test #").length - 1);
		// Looked up through FileLoader's singleton without initialising, so this reads the same
		// static step that the run set.
		Class<?> probe = Class.forName("MetaHeuristic.Probe.Probe", false, FileLoader.getSingleton());
		// A value of 2.0 shows that the edited field, not the .htp default of 0.5, reached Probe's
		// constructor.
		assertEquals(2.0, probe.getField("step").getDouble(null), 0.0);
		Gui.closePlots();
	}
}
