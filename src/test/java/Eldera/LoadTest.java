/*
 * Loads an empty benchmark class file and an empty protocol class file through the File menu, then
 * checks how the window lists and treats them. Its helpers load and fileUnder are also used by
 * LoadHeuristicIT to load a real heuristic.
 */
package Eldera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoadTest {

	@Before
	public void openWindow() throws Exception {
		Gui.window();
	}

	@After
	public void closePlots() throws Exception {
		Gui.closePlots();
		// Puts ISDA09 back, because the benchmark test leaves MyBench selected and the shared
		// window carries into later tests.
		Gui.edt(() -> GraphicViewer.cbBench.setSelectedItem("ISDA09"));
	}

	/** Loads the file through the File menu item, answering its chooser. */
	static void load(javax.swing.JMenuItem item, File f) throws Exception {
		// Click does not wait, because the chooser is modal and would block invokeAndWait until it
		// closes.
		Gui.click(item);
		Gui.answerChooser(f);
	}

	/** A file in a fresh folder under the package folder the loader expects. */
	static File fileUnder(String folder, String name) throws Exception {
		// The file sits under the package path in a fresh temporary folder, for example
		// <temp>/Benchmark/MyBench/MyBench.class.
		File dir = new File(Files.createTempDirectory("load").toFile(), folder);
		dir.mkdirs();
		File f = new File(dir, name);
		// Created empty, since these tests only need the file to exist.
		f.createNewFile();
		return f;
	}

	@Test
	public void aLoadedBenchmarkIsListedAndHasNoFunctionToRun() throws Exception {
		File f = fileUnder("Benchmark/MyBench", "MyBench.class");
		load(GraphicViewer.menuLoadBenchmark, f);
		Gui.waitFor("the benchmark in the list", 5000, () -> ((javax.swing.DefaultComboBoxModel) GraphicViewer.cbBench.getModel()).getIndexOf("MyBench") >= 0);
		// The last entry recorded must be the file's absolute path with ".class" removed.
		assertEquals(f.getAbsolutePath().replace(".class", ""), ClassObserver.externClasses.get(ClassObserver.externClasses.size() - 1));

		Gui.choose("NelderMead", "2", 0, "ISDA09_TEST");
		Gui.edt(() -> GraphicViewer.cbBench.setSelectedItem("MyBench"));
		// An empty benchmark class offers no functions, so Start must refuse with a message.
		assertEquals(0, GraphicViewer.cbFunction.getItemCount());
		Gui.click(GraphicViewer.bVal);
		assertEquals("No Function to Run.", Gui.answerMessage());
		Gui.waitFor("the window to be ready", 5000, Gui::ready);
	}

	@Test
	public void aLoadedProtocolIsListedAndRunsTheSingleFunctionTest() throws Exception {
		File f = fileUnder("Eldera", "MyProtocol.class");
		load(GraphicViewer.menuLoadExperimentalProtocol, f);
		Gui.waitFor("the protocol in the list", 5000, () -> ((javax.swing.DefaultComboBoxModel) GraphicViewer.cbTest.getModel()).getIndexOf("MyProtocol") >= 0);

		// Function index 2 is the third function, hence "Function #3" in the log.
		Gui.choose("NelderMead", "2", 2, "MyProtocol");
		assertEquals("MyProtocol", Statistics.numTest);
		Gui.run("Convergence Graph is drawed.", 60000);
		assertTrue(Log.getMessage().contains("Function #3 :"));
		assertEquals(25, Log.getMessage().split("Test #").length - 1);
	}
}
