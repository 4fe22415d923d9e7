/*
 * Starts the ellipse tool on the active image. It stops with a message if no image is open, shows
 * the SPACE-to-finish hint, and attaches a Manager overlay that collects the clicks.
 */
package plugins.de_brito.drawellipse;

import icy.gui.dialog.MessageDialog;
import icy.plugin.abstract_.PluginActionable;
import icy.sequence.Sequence;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DrawEllipse extends PluginActionable {

	public void run() {

		Sequence se = getActiveSequence();
		if (se == null) {
			MessageDialog.showDialog("Please open an image before");
			return;
		}
		se.setName("Press \"SPACE\" to finish");
		
		JFrame j = new JFrame();
		JOptionPane.showMessageDialog(j, "Press \"SPACE\" to finish");
		
		se.addOverlay(new Manager("Manager", se));
	}
}
