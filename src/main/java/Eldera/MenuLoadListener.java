/*
 * Handles a menu click by letting the user pick a .java or .class file and registering it as a new
 * heuristic, benchmark or simulation class. The menu item's label selects a package name. The
 * chosen path is passed to FileLoader under that package and compiled with MyCompiler when its
 * extension is java. The bare class name is then appended to ClassObserver's lists, to the
 * matching methods list and to the matching GraphicViewer combo box.
 */
package Eldera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

class MenuLoadListener implements ActionListener {
	public MenuLoadListener(){}
	
	/**
	 * Returns the text after the last dot, lowercased, or null when there is no dot or the dot is
	 * the first or last character; "Foo.JAVA" gives "java", while ".java" and "Foo." give null.
	 */
	public static String getExtension(String fileName)
	{
		String ext=null;
		int i = fileName.lastIndexOf('.');
		if (i>0 && i<fileName.length()-1)
		{
			ext = fileName.substring(i+1).toLowerCase();
		}
		return ext;
	}
	
	/**
	 * Strips the last extension using the same dot rules as getExtension, so "Foo.class" gives
	 * "Foo". Given an absolute path it keeps the directories, as "/a/b/Foo.java" gives "/a/b/Foo",
	 * which is the form stored in ClassObserver.externClasses.
	 */
	public static String getName(String name)
	{
		String res=null;
		int i = name.lastIndexOf('.');
		if (i>0 && i<name.length()-1)
		{
			res = name.substring(0,i);
		}
		return res;
	}
	
	/**
	 * The clicked item's label picks the target: a label containing "Heuristic" registers under
	 * MetaHeuristic, one containing "Benchmark" under Benchmark, anything else under Eldera.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		String calledBy = ((JMenuItem)e.getSource()).getText();
		JFileChooser jf = new JFileChooser("TOTO");
		JavaFileFilter filter = new JavaFileFilter();
		jf.setFileFilter(filter);
		jf.setApproveButtonText("Load");
		jf.setDialogTitle(calledBy+" Java/Class File");
		int returnVal = jf.showOpenDialog(GraphicViewer.getSingleton());
		
		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			// The file name without its extension serves as the class name in every list and combo
			// box below.
			String name = getName(jf.getSelectedFile().getName());
			if(calledBy.contains("Heuristic"))
			{
				try {
					FileLoader.getSingleton().addFile(jf.getSelectedFile().getAbsolutePath(),"MetaHeuristic");
					// Only .java sources are compiled; a .class file is registered as it is.
					if("java".equals(getExtension(jf.getSelectedFile().getName())))
						MyCompiler.compile(jf.getSelectedFile().getAbsolutePath(),"MetaHeuristic");
					ClassObserver.externClasses.add(getName(jf.getSelectedFile().getAbsolutePath()));
					ClassObserver.externClassesName.add(name);
					Optimization.methods.add(name);
					GraphicViewer.cbHeuri.addItem(name);
				} catch (MalformedURLException mfe) {
					mfe.printStackTrace();
				}catch (java.lang.StringIndexOutOfBoundsException ee) {
					Log.println("This class cannot be compiled.\n" +
							"Is it an Heuristic inherited class?\n"+
							"Is it put in the good folders architecture?\n" +
									"i.e. MetaHeuristic/"+name+"/"+name+".java\n");
				}
			}else if(calledBy.contains("Benchmark"))
			{
				try {		
					FileLoader.getSingleton().addFile(jf.getSelectedFile().getAbsolutePath(),"Benchmark");
					if("java".equals(getExtension(jf.getSelectedFile().getName())))
						MyCompiler.compile(jf.getSelectedFile().getAbsolutePath(),"Benchmark");
					ClassObserver.externClasses.add(getName(jf.getSelectedFile().getAbsolutePath()));
					ClassObserver.externClassesName.add(name);
					Statistics.methods.add(name);
					GraphicViewer.cbBench.addItem(name);
				} catch (MalformedURLException mfe) {
					mfe.printStackTrace();
				}catch (java.lang.StringIndexOutOfBoundsException ee) {
					Log.println("This class cannot be compiled.\n" +
							"Is it a Benchmark inherited class?\n"+
							"Is it put in the good folders architecture?\n" +
									"i.e. Benchmark/"+name+"/"+name+".java\n");
				}
			}else
			{
				try {
					FileLoader.getSingleton().addFile(jf.getSelectedFile().getAbsolutePath(),"Eldera");
					if("java".equals(getExtension(jf.getSelectedFile().getName())))
						MyCompiler.compile(jf.getSelectedFile().getAbsolutePath(),"Eldera");
					ClassObserver.externClasses.add(getName(jf.getSelectedFile().getAbsolutePath()));
					ClassObserver.externClassesName.add(name);
					Simulation.methods.add(name);
					GraphicViewer.cbTest.addItem(name);
				} catch (MalformedURLException mfe) {
					mfe.printStackTrace();
				}catch (java.lang.StringIndexOutOfBoundsException ee) {
					Log.println("This class cannot be compiled.\n" +
							"Is it a Statistic inherited class?\n"+
							"Is it put in the good folders architecture?\n" +
									"i.e. Eldera/"+name+".java\n");
				}
			}
		}
	}
	
}
