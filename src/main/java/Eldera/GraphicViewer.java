/*
 * Builds and manages the single main window. There the user picks a heuristic, benchmark,
 * function, dimension and test, edits heuristic parameters, and starts, pauses or stops a run.
 * Every widget is a static field so the listener classes and run-control code can reach it, and
 * init wires each combo box and button to its listener. The parameter panel is rebuilt from the
 * shared problem parameters, and TextFieldTab and CheckBoxTab keep those widgets in parameter
 * order, which the start listener relies on when reading values back. greyAll locks the form for a
 * run and ungreyAll unlocks it.
 */
package Eldera;

import Benchmark.ISDA09.ISDA09;

import MetaHeuristic.Heuristic;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class GraphicViewer extends JFrame {

	private static final long serialVersionUID = 1L;

	private final static int stdHeight = 230;
	private final static int stdWidth = 600;

	private static GraphicViewer MainFrame = null;

	/**
	 * These hold the non-boolean and boolean parameter widgets, each in parameter order, and are
	 * cleared and refilled on every panel rebuild.
	 */
	static ArrayList<JTextField> TextFieldTab = new ArrayList<JTextField>();
	static ArrayList<JCheckBox> CheckBoxTab = new ArrayList<JCheckBox>();

	static JButton bVal = null;
	static JButton bStop = null;
	static JPanel pButtons = null;
	static DefaultComboBoxModel model = null;

	static JPanel pConfig = null;
	static JPanel pTop = null;
	static JPanel pTest = null;
	static JComboBox cbTest = null;

	static JPanel pMain = null;
	static JPanel pMainU = null;
	static JPanel pMainD = null;

	static JPanel pBench = null;
	static JComboBox cbBench = null;

	static JPanel pHeuri = null;
	static JComboBox cbHeuri = null;

	static JPanel pDimFunction = null;
	static JComboBox cbFunction = null;
	static JTextField tfDimension = null;
	static JTextField tfNbRuns = null;
	static JLabel labNbRuns = null;
	static JButton bLog = null;

	static JMenuBar mb = null;
	static JMenu menu = null;
	static JMenuItem menuLoadHeuristic = null;
	static JMenuItem menuLoadBenchmark = null;
	static JMenuItem menuLoadExperimentalProtocol = null;

	/**
	 * Construction and init happen together on the first call, so later calls return the window
	 * already built.
	 */
	public static GraphicViewer getSingleton() {
		if (MainFrame == null) {
			MainFrame = new GraphicViewer();
			MainFrame.init();
			return MainFrame;
		}

		return MainFrame;
	}

	private GraphicViewer() {
		super("EldeRa");
	}

	public void init() {
		// Creation des elements
		mb = new JMenuBar();
		menu = new JMenu("File");
		mb.add(menu);
		menuLoadHeuristic = new JMenuItem("Load Heuristic");
		menuLoadHeuristic.addActionListener(new MenuLoadListener());
		menuLoadBenchmark = new JMenuItem("Load Benchmark");
		menuLoadBenchmark.addActionListener(new MenuLoadListener());
		menuLoadExperimentalProtocol = new JMenuItem("Load Experimental Protocol");
		menuLoadExperimentalProtocol.addActionListener(new MenuLoadListener());

		menu.add(menuLoadHeuristic);
		menu.add(menuLoadBenchmark);
		menu.add(menuLoadExperimentalProtocol);

		setJMenuBar(mb);
		model = new DefaultComboBoxModel();

		// panel principal
		pConfig = new JPanel();
		pTop = new JPanel();
		pTest = new JPanel();
		// The combo boxes copy the static method lists through toArray, so entries added to those
		// lists later do not appear here.
		cbTest = new JComboBox(Statistics.methods.toArray());

		pMain = new JPanel();
		pMainU = new JPanel();
		pMainD = new JPanel();

		pBench = new JPanel();
		cbBench = new JComboBox(Simulation.methods.toArray());

		pHeuri = new JPanel();

		pButtons = new JPanel();

		cbHeuri = new JComboBox(Optimization.methods.toArray());

		pDimFunction = new JPanel();
		cbFunction = new JComboBox(model);

		// Default dimension is 50 and default run count is 100, and the start listener reparses
		// both.
		tfDimension = new JTextField("50");
		tfNbRuns = new JTextField("100");
		labNbRuns = new JLabel("Nb Runs :");
		
		bVal = new JButton("Start Optimization");
		bStop = new JButton("Stop Optimization");
		bLog = new JButton("Log Window");

		setLayout(new BorderLayout());
		
		// Panel Principal Up
		pMain.setLayout(new BorderLayout());
		pMainU.setLayout(new BorderLayout());
		pMainD.setLayout(new GridLayout(3, 1));

		// Panel Heuristic
		pHeuri.setLayout(new GridLayout(1, 2));
		pHeuri.add(new JLabel("Select an Heuristic :"));
		pHeuri.add(cbHeuri);
		cbHeuri.addActionListener(new ComboBoxHeuristicListener());
		pMainU.add(pHeuri, BorderLayout.NORTH);

		// Panel Optimisation
		pConfig.setLayout(new GridLayout(0, 2));
		// cbHeuri must already exist here because both calls read its selection.
		calculateParameters();
		refreshParameters();

		pMainU.add(pConfig, BorderLayout.CENTER);

		// Panel Benchmark
		pBench.setLayout(new GridLayout(1, 2));
		pBench.add(new JLabel("Select a Benchmark :"));
		pBench.add(cbBench);
		cbBench.addActionListener(new ComboBoxBenchmarkListener(cbFunction));

		pMainD.add(pBench);

		// Panel Function
		pDimFunction.setLayout(new GridLayout(1,4));
		pDimFunction.add(new JLabel("Dimension :"));
		pDimFunction.add(tfDimension);
		pDimFunction.add(new JLabel("Function :"));
		pDimFunction.add(cbFunction);
		// Fills the function list for the initial benchmark directly, since the benchmark listener
		// only reacts to later selections.
		generateFunctionComboBox(model,cbBench.getSelectedIndex());

		pMainD.add(pDimFunction);
		
		// Panel Test
		pTest.setLayout(new GridLayout(1,4));
		pTest.add(new JLabel("Select a Test :"));
		pTest.add(cbTest);
		cbTest.addActionListener(new ComboBoxTestListener(tfNbRuns,labNbRuns));
		
		pTest.add(labNbRuns);
		pTest.add(tfNbRuns);
		labNbRuns.setVisible(false);
		tfNbRuns.setVisible(false);

		pMainD.add(pTest);

		// Panel Top
		pTop.setLayout(new GridLayout(1, 0));
		pTop.add(bLog);

		// Ajout listeners
		bStop.addActionListener(new ButtonStopListener());
		bVal.addActionListener(new ButtonListener(cbHeuri,cbBench,cbFunction,
				tfDimension,tfNbRuns,pButtons,bStop));
		bLog.addActionListener(new ButtonLogListener());
		
		pMain.add(pMainU, BorderLayout.NORTH);
		pMain.add(pMainD, BorderLayout.CENTER);
		add(pTop, BorderLayout.NORTH);
		add(pMain, BorderLayout.CENTER);

		// Mouvement des boutons de gestion
		pButtons.setLayout(new GridLayout(1, 0));
		add(pButtons, BorderLayout.SOUTH);
		// Only the start button is shown at first; the stop button joins pButtons when a run
		// starts and leaves in stop().
		pButtons.add(bVal);

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);
		setResizable(false);
		// Height grows 20 pixels per text parameter and 30 per check box over the 230 base. For
		// example, three text fields and one check box give 600 by 320.
		setPreferredSize(new Dimension(stdWidth, stdHeight
				+ 20 * TextFieldTab.size() + 30 * CheckBoxTab.size()));
		pack();
	}

	/**
	 * Clears the model and, for index 0, lists every ISDA09 function. Any other benchmark index
	 * leaves the list empty, which the start listener reports as no function to run.
	 */
	public static void generateFunctionComboBox(DefaultComboBoxModel model,
			int benchmarkIndex) {
		model.removeAllElements();

		switch (benchmarkIndex) {
		// ISDA09
		case 0:
			for (int i = 0; i < ISDA09.functions.values().length; i++)
				model.addElement(ISDA09.functions.values()[i]);
			break;

		default:
			break;
		}
	}

	/**
	 * Each parameter gets a description label and either a text field showing its current value or
	 * a check box set from its boolean value. The widget lists are reset first so their order
	 * matches the parameter order. With no parameters the panel stays empty but still gets its
	 * titled border, and heuristicIndex serves only for that title.
	 */
	public static void generateParameterPanel(JPanel pConfig, int heuristicIndex) {
		pConfig.removeAll();
		TextFieldTab.clear();
		CheckBoxTab.clear();
		
		if (Problem.parameters != null) {
			pConfig.setLayout(new GridLayout(0, 2));

			for (int i = 0; i < Problem.parameters.size(); i++) {
				if (Problem.parameters.get(i).getType() != Parameter.Type.BOOLEAN) {
					JTextField tf = new JTextField(Problem.parameters.get(i)
							.getValue().toString());
					pConfig.add(new JLabel(Problem.parameters.get(i)
							.getDescription()));
					pConfig.add(tf);
					TextFieldTab.add(tf);
				} else {
					JCheckBox cb = new JCheckBox();
					// A boolean parameter must hold a Boolean value here, since it is cast
					// directly.
					if ((Boolean) Problem.parameters.get(i).getValue())
						cb.setSelected(true);
					else
						cb.setSelected(false);
					pConfig.add(new JLabel(Problem.parameters.get(i)
							.getDescription()));
					pConfig.add(cb);
					CheckBoxTab.add(cb);
				}
			}
		}

		pConfig.setBorder(BorderFactory.createTitledBorder(
				Optimization.methods.get(heuristicIndex)
						+ " Parameters"));
		
		// Resizing runs only once the frame exists, and the pack is queued on the event thread so
		// it follows the panel changes.
		if(MainFrame != null) {
			int nbParameters = (Problem.parameters == null) ? 0 : Problem.parameters.size();
			// Minimum height is 20 pixels per parameter; for example, 5 parameters give 100.
			pConfig.setMinimumSize(new Dimension(pConfig.getSize().width,20 * nbParameters));
			
			MainFrame.setPreferredSize(new Dimension(stdWidth, stdHeight + 20
					* TextFieldTab.size() + 30 * CheckBoxTab.size()));
			
            SwingUtilities.invokeLater (new Runnable() {
                public void run () {
        			MainFrame.pack();
                }
            }); 
		}
	}
	
	/**
	 * Restores the start label without touching the stop button or the form.
	 */
	public static void resumeButton() {
		bVal.setText("Start Optimization");
	}
	
	/**
	 * Queued on the event thread. The stop button leaves and the panel is rebuilt, so the new
	 * parameter widgets start enabled, while the selectors greyed by greyAll stay disabled.
	 */
	public static void stop() {
        SwingUtilities.invokeLater (new Runnable() {
            public void run () {
            	pButtons.remove(bStop);
        		refreshParameters();
            }
         });		
	}
	
	/**
	 * Asks the heuristic code to fill the initial parameters for the selected heuristic name, and
	 * refreshParameters should follow to show them.
	 */
	public static void calculateParameters() {
		Heuristic.generateInitParameters(Optimization.methods.get(cbHeuri.getSelectedIndex()));		
	}
	
	public static void refreshParameters() {
		generateParameterPanel(pConfig,cbHeuri.getSelectedIndex());
	}
	
	/**
	 * Parameter widgets are disabled at once, while the selectors and fixed text fields are
	 * disabled through the event queue.
	 */
	public static void greyAll() {
		
		for(int i=0;i<TextFieldTab.size();i++) {
			TextFieldTab.get(i).setEnabled(false);
		}
		
		for(int i=0;i<CheckBoxTab.size();i++) {
			CheckBoxTab.get(i).setEnabled(false);
		}
		
		SwingUtilities.invokeLater (new Runnable() {
            public void run () {
            	cbTest.setEnabled(false);
            	cbBench.setEnabled(false);
            	cbHeuri.setEnabled(false);
            	cbFunction.setEnabled(false);
            	tfDimension.setEnabled(false);
            	tfNbRuns.setEnabled(false);
            }
		});	
	}
	
	public static void ungreyAll() {
		
		for(int i=0;i<TextFieldTab.size();i++) {
			TextFieldTab.get(i).setEnabled(true);
		}
		
		// Unlike greyAll, the check boxes are re-enabled inside the queued task.
		SwingUtilities.invokeLater (new Runnable() {
            public void run () {
            	for(int i=0;i<CheckBoxTab.size();i++) {
        			CheckBoxTab.get(i).setEnabled(true);
        		}
            	
            	cbTest.setEnabled(true);
            	cbBench.setEnabled(true);
            	cbHeuri.setEnabled(true);
            	cbFunction.setEnabled(true);
            	tfDimension.setEnabled(true);
            	tfNbRuns.setEnabled(true);
            }
		});			
	}
}
