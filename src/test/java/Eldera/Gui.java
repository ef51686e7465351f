package Eldera;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the EldeRa window as a user would, from the test thread.
 */
class Gui {
	/**
	 * Guarded by the synchronized window(), so main runs once and all tests share the one window.
	 */
	private static boolean started = false;

	/** Starts the program once, as its main does, and returns its window. */
	static synchronized GraphicViewer window() throws Exception {
		if (!started) {
			Eldera_2.main(new String[0]);
			started = true;
		}
		final GraphicViewer[] w = new GraphicViewer[1];
		// The window is fetched on the event thread. The one-element array carries it out of the
		// lambda, which cannot assign a local variable.
		SwingUtilities.invokeAndWait(() -> w[0] = GraphicViewer.getSingleton());
		return w[0];
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks on the event thread without waiting, for clicks that open a modal dialog. */
	static void click(javax.swing.AbstractButton b) {
		// invokeAndWait would block until the modal dialog closed, yet it is this thread that must
		// answer the dialog.
		SwingUtilities.invokeLater(() -> b.doClick());
	}

	static void waitFor(String what, long millis, java.util.function.BooleanSupplier c) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!c.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(20);
		}
		// The empty task drains events queued before the condition held, so callers then see a
		// settled window.
		edt(() -> { });
	}

	/** Chooses the heuristic, ISDA09, the dimension, the function and the test in the window. */
	static void choose(String heuristic, String dimension, int function, String test) throws Exception {
		window();
		edt(() -> {
			GraphicViewer.cbHeuri.setSelectedItem(heuristic);
			GraphicViewer.cbBench.setSelectedItem("ISDA09");
			GraphicViewer.tfDimension.setText(dimension);
			GraphicViewer.cbFunction.setSelectedIndex(function);
			GraphicViewer.cbTest.setSelectedItem(test);
		});
	}

	static boolean ready() {
		// Idle means the button reads Start, Stop is removed from its panel, the run is not
		// suspended and the inputs are enabled again.
		return GraphicViewer.bVal.getText().equals("Start Optimization") && GraphicViewer.bStop.getParent() == null
				&& !OSProject.isSuspended && GraphicViewer.tfDimension.isEnabled() && GraphicViewer.cbHeuri.isEnabled();
	}

	/** Clicks Start and waits until the log holds the last line and the window is ready again. */
	static void run(String lastLine, long millis) throws Exception {
		// Cleared first so a line left over from an earlier run cannot satisfy the wait.
		Log.clear();
		edt(() -> GraphicViewer.bVal.doClick());
		waitFor(lastLine, millis, () -> Log.getMessage().contains(lastLine) && ready());
	}

	/** Waits for a visible dialog holding a component of that type. */
	static <T extends Component> T dialogWith(Class<T> type) throws Exception {
		// Polls every 20 ms for up to 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				// Only dialogs currently showing are searched, and the first match found wins.
				if (w instanceof JDialog && w.isShowing()) {
					T c = find((Container) w, type);
					if (c != null)
						return c;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	/**
	 * Depth-first search in component order; returns null when nothing matches.
	 */
	static <T extends Component> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** Answers the open file chooser with that file. */
	static void answerChooser(File f) throws Exception {
		JFileChooser jfc = dialogWith(JFileChooser.class);
		edt(() -> {
			jfc.setSelectedFile(f);
			jfc.approveSelection();
		});
	}

	/** Reads the open message dialog's text and closes it with OK. */
	static String answerMessage() throws Exception {
		JOptionPane p = dialogWith(JOptionPane.class);
		// The message is read before the dialog is disposed.
		String msg = p.getMessage().toString();
		edt(() -> SwingUtilities.getWindowAncestor(p).dispose());
		return msg;
	}

	static java.util.List<Plot> plots() {
		java.util.List<Plot> res = new java.util.ArrayList<Plot>();
		for (Frame f : Frame.getFrames())
			if (f instanceof Plot && f.isDisplayable())
				res.add((Plot) f);
		return res;
	}

	static void closePlots() throws Exception {
		edt(() -> {
			for (Plot p : plots())
				p.dispose();
		});
	}

	static String[] items(JComboBox cb) {
		String[] res = new String[cb.getItemCount()];
		for (int i = 0; i < res.length; i++)
			res[i] = cb.getItemAt(i).toString();
		return res;
	}
}
