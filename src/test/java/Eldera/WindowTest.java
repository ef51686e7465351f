/*
 * Checks the main window's starting state and how its lists react to choices. It covers the title,
 * the six built-in heuristics at the head of the heuristic list, ISDA09 with its 19 functions, and
 * the two protocols. It also checks that choosing a heuristic rebuilds the parameter panel as text
 * fields and check boxes in file order.
 */
package Eldera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

public class WindowTest {

	@Test
	public void windowOpensWithItsLists() throws Exception {
		GraphicViewer w = Gui.window();
		assertTrue(w.isShowing());
		assertEquals("EldeRa", w.getTitle());
		assertArrayEquals(new String[] { "EM323", "EUS", "IPSOLS", "NelderMead", "StandardPSO", "TabuSearch" },
				java.util.Arrays.copyOf(Gui.items(GraphicViewer.cbHeuri), 6));
		assertEquals("ISDA09", GraphicViewer.cbBench.getItemAt(0));
		assertEquals(19, GraphicViewer.cbFunction.getItemCount());
		assertEquals("ISDA09_TEST", GraphicViewer.cbTest.getItemAt(0));
		assertEquals("ISDA09_FULL_TESTS", GraphicViewer.cbTest.getItemAt(1));
		assertEquals("File", GraphicViewer.menu.getText());
		assertEquals("Start Optimization", GraphicViewer.bVal.getText());
		assertEquals("Log Window", GraphicViewer.bLog.getText());
	}

	@Test
	public void choosingAHeuristicRebuildsItsParameterPanel() throws Exception {
		Gui.choose("IPSOLS", "2", 0, "ISDA09_TEST");
		// 13 parameters, two of them BOOLEAN: 11 text fields and 2 check boxes, in file order.
		assertEquals(11, GraphicViewer.TextFieldTab.size());
		assertEquals(2, GraphicViewer.CheckBoxTab.size());
		// Parameters that are not BOOLEAN are shown as text, so IPSOLS's first two read "1" and
		// "FC".
		assertEquals("1", GraphicViewer.TextFieldTab.get(0).getText());
		assertEquals("FC", GraphicViewer.TextFieldTab.get(1).getText());
		assertTrue(GraphicViewer.CheckBoxTab.get(0).isSelected());
		// Counts the fields actually placed in pConfig, which must match the two lists together.
		int fields = 0;
		for (Component c : GraphicViewer.pConfig.getComponents())
			if (c instanceof JTextField || c instanceof JCheckBox)
				fields++;
		assertEquals(13, fields);

		Gui.choose("StandardPSO", "2", 0, "ISDA09_TEST");
		// StandardPSO has no parameters, so its panel is left empty.
		assertEquals(0, GraphicViewer.pConfig.getComponentCount());
		Gui.choose("NelderMead", "2", 0, "ISDA09_TEST");
		// NelderMead has four parameters, the first shown as "1.0".
		assertEquals(4, GraphicViewer.TextFieldTab.size());
		assertEquals("1.0", GraphicViewer.TextFieldTab.get(0).getText());
	}

	@Test
	public void choosingABenchmarkRebuildsTheFunctionList() throws Exception {
		Gui.window();
		Gui.edt(() -> {
			// Emptying the function list first shows that the listener, and not leftover items,
			// supplies the 19 names.
			GraphicViewer.model.removeAllElements();
			// Selecting fires the benchmark list's listener, which refills the function list.
			GraphicViewer.cbBench.setSelectedIndex(0);
		});
		String[] functions = Gui.items(GraphicViewer.cbFunction);
		assertEquals(19, functions.length);
		assertEquals("F01_Shifted_Sphere", functions[0]);
		assertEquals("F03_Shifted_Rosenbrock", functions[2]);
		assertEquals("F19_Hybrid_19", functions[18]);
		// Refilling the list must not put Stop back into the button panel.
		assertFalse(GraphicViewer.pButtons.isAncestorOf(GraphicViewer.bStop));
	}
}
