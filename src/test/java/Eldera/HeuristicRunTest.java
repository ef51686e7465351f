/*
 * Drives heuristics through the window on ISDA09's first function at dimension 2 under the
 * ISDA09_TEST protocol. It checks the logged run count and statistics, the convergence plot's
 * title and size, and that TabuSearch's best point stays within the search bounds. It also checks
 * that values typed into the parameter panel reach the heuristic's static fields and
 * Problem.parameters.
 */
package Eldera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

import MetaHeuristic.EM323.EM323;
import MetaHeuristic.IPSOLS.IPSOLS;

public class HeuristicRunTest {

	@After
	public void closePlots() throws Exception {
		Gui.closePlots();
	}

	/**
	 * Takes the first non-blank token after "name : " as a double; for example, "Median error :
	 * 1.5e-3" gives 0.0015. An absent label fails the test.
	 */
	private static double stat(String log, String name) {
		Matcher m = Pattern.compile(name + " : (\\S+)").matcher(log);
		assertTrue(name + " logged", m.find());
		return Double.parseDouble(m.group(1));
	}

	@Test
	public void eachHeuristicRunsTwentyFiveRunsAndLogsTheStatistics() throws Exception {
		for (String h : new String[] { "EM323", "EUS", "IPSOLS", "NelderMead", "StandardPSO", "TabuSearch" }) {
			Gui.choose(h, "2", 0, "ISDA09_TEST");
			Gui.run("Convergence Graph is drawed.", 120000);
			String log = Log.getMessage();
			// Splitting on the marker gives one more piece than there are occurrences, so 25 runs
			// yield 26 pieces.
			assertEquals(h, 25, log.split("Test #").length - 1);
			assertTrue(h, log.contains("Error after 10000 simulations"));
			double avg = stat(log, "Average error"), min = stat(log, "Minimum error");
			double max = stat(log, "Maximum error"), median = stat(log, "Median error");
			// Errors are never negative, and both the average and the median must lie between the
			// minimum and the maximum.
			assertTrue(h, 0 <= min && min <= median && median <= max && min <= avg && avg <= max);
			Gui.waitFor("plot of " + h, 10000, () -> !Gui.plots().isEmpty());
			Plot p = Gui.plots().get(0);
			assertEquals("Benchmark : ISDA09, Function : F01_Shifted_Sphere, Heuristic : " + h + ", D : 2", p.getTitle());
			assertEquals(20, p.values.length);
			// Closed inside the loop so that get(0) finds only the next heuristic's plot.
			Gui.closePlots();
		}
	}

	@Test
	public void tabuSearchKeepsItsPointsInTheSearchSpace() throws Exception {
		// On F17 at dimension 10 the best point used to drift past the bounds of +-100.
		Gui.choose("TabuSearch", "10", 16, "ISDA09_TEST");
		Gui.run("Convergence Graph is drawed.", 120000);
		for (double x : OSProject.optimization.best())
			assertTrue(x + " within the bounds", Problem.searchSpaceBounds[0] <= x && x <= Problem.searchSpaceBounds[1]);
	}

	@Test
	public void editedParametersReachTheHeuristic() throws Exception {
		Gui.choose("EM323", "2", 0, "ISDA09_TEST");
		// Set after choose, because choosing a heuristic rebuilds the parameter fields.
		Gui.edt(() -> GraphicViewer.TextFieldTab.get(0).setText("7"));
		Gui.run("Convergence Graph is drawed.", 120000);
		assertEquals(7, EM323.NCut);

		// A check box comes before the fourth parameter, so its value is in the third text field.
		Gui.choose("IPSOLS", "2", 0, "ISDA09_TEST");
		Gui.edt(() -> {
			GraphicViewer.CheckBoxTab.get(0).setSelected(false);
			GraphicViewer.TextFieldTab.get(2).setText("5");
		});
		Gui.run("Convergence Graph is drawed.", 120000);
		assertFalse(IPSOLS.isLocalSearch);
		assertEquals(5, IPSOLS.maxRepeatedFailures);
		// The check box sits at parameter index 2 and is stored as a Boolean.
		assertEquals(Boolean.FALSE, Problem.parameters.get(2).getValue());
	}
}
