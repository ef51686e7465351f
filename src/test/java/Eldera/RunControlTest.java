/*
 * Checks run control from the window: pausing and resuming a long run, stopping it, and warning on
 * a non-integer dimension. It also checks the log window's refresh and Clear button. Finally it
 * checks a full ISDA09 run, which must draw 19 plots and write a .txt log and a .csv table named
 * after the heuristic and dimension. The tests share one window, so each ends with it ready.
 */
package Eldera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

public class RunControlTest {

	@After
	public void closePlots() throws Exception {
		Gui.closePlots();
	}

	/** Starts a long run on F01 at dimension 200. */
	private static void startLongRun() throws Exception {
		// Dimension 200 makes the run last long enough to pause or stop it midway.
		Gui.choose("NelderMead", "200", 0, "ISDA09_TEST");
		Log.clear();
		Gui.edt(() -> GraphicViewer.bVal.doClick());
		// Waiting for Simulation.nbTests to pass 1000 makes sure the run is under way before its
		// buttons are checked.
		Gui.waitFor("the run", 10000, () -> Simulation.nbTests > 1000);
		assertEquals("Pause Optimization", GraphicViewer.bVal.getText());
		// During a run, Stop is placed in the button panel; Gui.ready requires it to be gone
		// again.
		assertTrue(GraphicViewer.pButtons.isAncestorOf(GraphicViewer.bStop));
	}

	private static void stop() throws Exception {
		Gui.edt(() -> GraphicViewer.bStop.doClick());
		// Counts as stopped only once Gui.ready holds: Start label back, Stop removed, not
		// suspended and fields enabled.
		Gui.waitFor("the window to be ready", 10000, Gui::ready);
	}

	private static boolean advances() throws Exception {
		// Compares the counter across 300 ms; any change means the run is still going.
		int before = Simulation.nbTests;
		Thread.sleep(300);
		return Simulation.nbTests != before;
	}

	@Test
	public void pauseThenResumeTheSameRun() throws Exception {
		startLongRun();
		Gui.edt(() -> GraphicViewer.bVal.doClick());
		// Pressing the button during a run pauses it, and the label goes back to Start.
		assertEquals("Start Optimization", GraphicViewer.bVal.getText());
		assertTrue(OSProject.isSuspended);
		// A short wait lets any evaluation already under way finish before the counter is sampled.
		Thread.sleep(100);
		assertTrue("paused", !advances());

		Gui.edt(() -> GraphicViewer.bVal.doClick());
		assertEquals("Pause Optimization", GraphicViewer.bVal.getText());
		assertTrue("resumed", advances());
		// Resuming continues the same run, so its end marker must not be logged yet.
		assertTrue("same run", !Log.getMessage().contains("Test ended."));
		stop();
	}

	@Test
	public void stopEndsTheRun() throws Exception {
		startLongRun();
		stop();
		Thread.sleep(100);
		assertTrue("stopped", !advances());
		// After a stop the function list can be used again.
		assertTrue(GraphicViewer.cbFunction.isEnabled());
	}

	@Test
	public void aDimensionThatIsNotAnIntegerWarnsAndLeavesTheWindowReady() throws Exception {
		// "ten" is not an integer, so Start shows a warning instead of running.
		Gui.choose("NelderMead", "ten", 0, "ISDA09_TEST");
		Gui.click(GraphicViewer.bVal);
		assertEquals("The dimension value must be an Integer.", Gui.answerMessage());
		Gui.waitFor("the window to be ready", 5000, Gui::ready);

		// The window still starts a run after the warning.
		Gui.choose("NelderMead", "2", 0, "ISDA09_TEST");
		Gui.run("Convergence Graph is drawed.", 60000);
	}

	@Test
	public void logWindowShowsTheLogAndClearEmptiesIt() throws Exception {
		Gui.window();
		Gui.edt(() -> GraphicViewer.bLog.doClick());
		LogViewer viewer = null;
		for (java.awt.Frame f : java.awt.Frame.getFrames())
			if (f instanceof LogViewer && f.isShowing())
				viewer = (LogViewer) f;
		assertTrue(viewer != null);
		JTextArea ta = Gui.find(viewer.getContentPane(), JTextArea.class);
		Log.println("a logged line");
		// The viewer refreshes on its own, so its text is polled rather than read once.
		Gui.waitFor("the refresh", 3000, () -> ta.getText().contains("a logged line"));

		JButton clear = null;
		// Keeps the last button in the content pane, whose label is then checked to be Clear.
		for (java.awt.Component c : viewer.getContentPane().getComponents())
			if (c instanceof JButton)
				clear = (JButton) c;
		assertEquals("Clear", clear.getText());
		JButton b = clear;
		Gui.edt(() -> b.doClick());
		// Clear empties the log itself, not only the text on screen.
		assertEquals("", Log.getMessage());
		Gui.waitFor("the cleared text", 3000, () -> ta.getText().isEmpty());
		Gui.edt(() -> ta.getTopLevelAncestor().setVisible(false));
	}

	@Test
	public void fullTestRunsEveryFunctionAndWritesTheFiles() throws Exception {
		File txt = new File("NelderMead_4.txt"), csv = new File("NelderMead_4.csv");
		// Deleted first so that files from an earlier run cannot satisfy the checks.
		txt.delete();
		csv.delete();
		Gui.choose("NelderMead", "4", 0, "ISDA09_FULL_TESTS");
		// Allows up to five minutes for all 19 functions.
		Gui.run("All Tests Ended, Log Files Printed.", 300000);
		Gui.waitFor("19 plots", 10000, () -> Gui.plots().size() == 19);
		Set<String> titles = new HashSet<String>();
		for (Plot p : Gui.plots())
			titles.add(p.getTitle());
		for (Benchmark.ISDA09.ISDA09.functions f : Benchmark.ISDA09.ISDA09.functions.values())
			assertTrue(f.toString(), titles.contains("Benchmark : ISDA09, Function : " + f + ", Heuristic : NelderMead, D : 4"));

		List<String> rows = Files.readAllLines(csv.toPath());
		// One header row plus one row per function.
		assertEquals(20, rows.size());
		assertTrue(rows.get(0).startsWith("#; Function; Dimension; Average of error"));
		for (int k = 1; k <= 19; k++) {
			// Cells are separated by "; ", for example "3; F03_Shifted_Rosenbrock; 4; ...", giving
			// 8 cells per row.
			String[] cells = rows.get(k).split("; ");
			assertEquals(8, cells.length);
			assertEquals(String.valueOf(k), cells[0]);
			assertEquals(Benchmark.ISDA09.ISDA09.functions.values()[k - 1].toString(), cells[1]);
			assertEquals("4", cells[2]);
		}
		String log = new String(Files.readAllBytes(txt.toPath()));
		// One "Median error" line per function in the text log.
		assertEquals(19, log.split("Median error").length - 1);
		assertTrue(log.contains("Function #19 :"));
		txt.delete();
		csv.delete();
	}
}
