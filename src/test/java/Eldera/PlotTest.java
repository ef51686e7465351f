/*
 * Runs EUS on F01 at dimension 2, then presses each of the plot's two Save Values buttons and
 * saves through the file chooser to a temporary file. The first table must hold the x value
 * followed by all 25 runs' values. The second must hold the x value followed by their geometric
 * mean.
 */
package Eldera;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

public class PlotTest {

	@After
	public void closePlots() throws Exception {
		Gui.closePlots();
	}

	/**
	 * Depth-first walk that collects every button labelled Save Values, in component order.
	 */
	private static List<JButton> saveButtons(java.awt.Container c, List<JButton> res) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JButton && ((JButton) child).getText().equals("Save Values"))
				res.add((JButton) child);
			else if (child instanceof java.awt.Container)
				saveButtons((java.awt.Container) child, res);
		}
		return res;
	}

	private static double[][] saved(JButton b) throws Exception {
		File f = File.createTempFile("values", ".txt");
		f.deleteOnExit();
		Gui.click(b);
		Gui.answerChooser(f);
		// Polls for a non-empty file, because the click and the save happen off the test thread.
		Gui.waitFor("the saved file", 5000, () -> f.length() > 0);
		List<String> lines = Files.readAllLines(f.toPath());
		double[][] rows = new double[lines.size()][];
		for (int i = 0; i < rows.length; i++) {
			// Rows are space-separated numbers; trim removes outer spaces so the split gives no
			// empty first cell.
			String[] cells = lines.get(i).trim().split(" ");
			rows[i] = new double[cells.length];
			for (int j = 0; j < cells.length; j++)
				rows[i][j] = Double.parseDouble(cells[j]);
		}
		return rows;
	}

	/** As written: values under 1e-15 are written as 0. */
	private static double written(double v) {
		// For example, 3e-16 becomes 0.0 while 2e-15 is kept.
		return v < 1e-15 ? 0.0 : v;
	}

	@Test
	public void saveValuesWritesEachPanelsTable() throws Exception {
		Gui.choose("EUS", "2", 0, "ISDA09_TEST");
		Gui.run("Convergence Graph is drawed.", 60000);
		Gui.waitFor("the plot", 10000, () -> Gui.plots().size() == 1);
		Plot p = Gui.plots().get(0);
		List<JButton> buttons = saveButtons(p.getContentPane(), new ArrayList<JButton>());
		assertEquals(2, buttons.size());

		double[][] all = saved(buttons.get(0));
		assertEquals(p.values.length, all.length);
		for (int i = 0; i < all.length; i++) {
			assertEquals(26, all[i].length);
			// Column 0 is the row index times Statistics.accuracy, so an accuracy of 500 would
			// give 1500 for row 3.
			assertEquals(i * Statistics.accuracy, all[i][0], 0.0);
			for (int j = 0; j < 25; j++)
				assertEquals(written(p.values[i][j]), all[i][j + 1], 0.0);
		}

		double[][] mean = saved(buttons.get(1));
		assertEquals(p.values.length, mean.length);
		for (int i = 0; i < mean.length; i++) {
			double logs = 0;
			for (double v : p.values[i])
				logs += v == 0.0 ? -15.0 : Math.log10(v);
			assertEquals(2, mean[i].length);
			assertEquals(i * Statistics.accuracy, mean[i][0], 0.0);
			// The geometric mean is 10 raised to the average log10; for example, 1e-2 and 1e-4
			// alone would give 1e-3.
			double expected = written(Math.pow(10.0, logs / 25));
			// The tolerance is relative, since the means span many decades.
			assertEquals(expected, mean[i][1], Math.abs(expected) * 1e-9);
		}
	}
}
