package plugins.weiss.DrawEllipse;

import icy.gui.dialog.MessageDialog;
import icy.plugin.abstract_.PluginActionable;
import icy.sequence.Sequence;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import weiss.utils.Manager;

public class DrawEllipse extends PluginActionable{

	/**
	 * DrawEllipse is a plugin permitting to draw ellipses over an image and save their parameters.
	 * Deriving from the class PluginActionable, the run() method is what is executed when 
	 * the plugin is launched.
	 * Put simply, it just add an overlay Manager to the sequence (see the class Manager)
	 * 
	 */
	public DrawEllipse(){
		
	}
	
	@Override
	public void run(){
		
		//First, we verify if an image is opened
		if(getActiveSequence()==null){
			MessageDialog.showDialog("Please open an image before");
		}
		//Else, we add the Manager Overlay
		else{
			Sequence se=getActiveSequence();
			String nameBegin=se.getName();
			se.setName("Press \"SPACE\" to finish");

			JFrame j = new JFrame();
			// The sequence title is also changed above so the instruction stays visible after this
			// dialog closes.
			JOptionPane.showMessageDialog(j,"Press \"SPACE\" to finish");
			
			// The original title is passed on so the Manager can restore it once the data has been
			// saved.
			se.addOverlay(new Manager("Manager",se,nameBegin));
		}

	}
}
