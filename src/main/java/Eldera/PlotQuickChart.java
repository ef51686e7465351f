/*
 * Draws each column of values as one curve on a QuickChart. Row j is placed at x =
 * j*Statistics.accuracy, and the colors cycle through twelve fixed colors.
 */
package Eldera;

import java.awt.Color;
import java.awt.geom.Point2D;

class PlotQuickChart extends QuickChart {
	
	private static final long serialVersionUID = 1L;
	private double[][] values;
	private static Color[] colors=new Color[]{Color.BLACK,Color.BLUE,Color.CYAN,Color.DARK_GRAY,Color.GRAY,Color.GREEN,Color.LIGHT_GRAY,Color.MAGENTA,Color.ORANGE,Color.PINK,Color.RED,Color.YELLOW};
	
	PlotQuickChart(double[][] values)
	{
		this.values=values;
		init();
	}
	
	private void init() {
		log(false, true);
		double sizeX=Plot.SizeX/2.0-50;
		double sizeY=Plot.SizeY;
		
		// The x scale fits Statistics.MAX_FES into half the Plot width, less a 50-pixel margin.
		scale(sizeX/Statistics.MAX_FES, sizeY/60.0);
		center(Statistics.MAX_FES/2.27, 1e-4);
		
		for(int i=0; i<values[0].length; i++)
		{
			Point2D.Double[] tab=new Point2D.Double[values.length];
			for(int j=0; j<values.length; j++)
				tab[j]=new Point2D.Double(j*Statistics.accuracy,values[j][i]);
			add("Test "+i,tab);
			color("Test "+i, colors[i%colors.length]);
		}
		refresh();
	}
}
