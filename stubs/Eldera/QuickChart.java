package Eldera;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Stand-in for the outside QuickChart charting component, which can't be had here: a small panel
 * with only what PlotQuickChart calls. It draws each named series as a line through its points
 * and the two axes; a point it can't place (not finite, or not above 0 on a log axis) is left out.
 */
public class QuickChart extends JPanel {

	private static final long serialVersionUID = 1L;

	private boolean logX = false;
	private boolean logY = false;
	private double scaleX = 1.0;
	private double scaleY = 1.0;
	private double centerX = 0.0;
	private double centerY = 0.0;
	private final Map<String, Point2D.Double[]> series = new LinkedHashMap<String, Point2D.Double[]>();
	private final Map<String, Color> colors = new LinkedHashMap<String, Color>();

	/**
	 * Which axes are logarithmic (base 10).
	 */
	public void log(boolean logX, boolean logY) {
		this.logX = logX;
		this.logY = logY;
	}

	/**
	 * Pixels per unit on each axis, per decade on a log axis.
	 */
	public void scale(double sx, double sy) {
		scaleX = sx;
		scaleY = sy;
	}

	/**
	 * The data point drawn at the panel's centre.
	 */
	public void center(double cx, double cy) {
		centerX = cx;
		centerY = cy;
	}

	public void add(String name, Point2D.Double[] points) {
		series.put(name, points);
	}

	public void color(String name, Color c) {
		colors.put(name, c);
	}

	public void refresh() {
		repaint();
	}

	/**
	 * Axis value as drawn: its log10 on a log axis, NaN where it can't be placed.
	 */
	private static double axis(double v, boolean log) {
		if (Double.isNaN(v) || Double.isInfinite(v) || (log && v <= 0))
			return Double.NaN;
		return log ? Math.log10(v) : v;
	}

	private int pixelX(double x) {
		return (int) Math.round(getWidth() / 2.0 + (axis(x, logX) - axis(centerX, logX)) * scaleX);
	}

	private int pixelY(double y) {
		return (int) Math.round(getHeight() / 2.0 - (axis(y, logY) - axis(centerY, logY)) * scaleY);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The axes cross at 0, or at 1 on a log axis.
		g.setColor(Color.BLACK);
		int originX = pixelX(logX ? 1.0 : 0.0);
		int originY = pixelY(logY ? 1.0 : 0.0);
		g.drawLine(0, originY, getWidth(), originY);
		g.drawLine(originX, 0, originX, getHeight());

		for (Map.Entry<String, Point2D.Double[]> s : series.entrySet()) {
			g.setColor(colors.containsKey(s.getKey()) ? colors.get(s.getKey()) : Color.BLACK);
			Point2D.Double last = null;
			for (Point2D.Double p : s.getValue()) {
				if (Double.isNaN(axis(p.x, logX)) || Double.isNaN(axis(p.y, logY)))
					continue;
				if (last != null)
					g.drawLine(pixelX(last.x), pixelY(last.y), pixelX(p.x), pixelY(p.y));
				last = p;
			}
		}
	}
}
