// Stand-in for the host application (not the real host): the start, doing the host's part only.
package icy.main;

import icy.canvas.IcyCanvas2D;
import icy.plugin.abstract_.PluginActionable;
import icy.sequence.Sequence;

import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 * java icy.main.Host PLUGIN_CLASS [IMAGE]: opens the image, if any, in a window on an IcyCanvas2D,
 * makes its sequence the active one, then creates the plug-in and runs it.
 */
public class Host {

    private static Sequence activeSequence;

    public static Sequence getActiveSequence() {
        return activeSequence;
    }

    public static void setActiveSequence(Sequence sequence) {
        activeSequence = sequence;
    }

    public static void main(String[] args) throws Exception {
        IcyCanvas2D canvas = null;
        if (args.length > 1) {
            File file = new File(args[1]);
            Sequence sequence = new Sequence(file.getName(), ImageIO.read(file));
            canvas = new IcyCanvas2D(sequence);
            JFrame frame = new JFrame(sequence.getName());
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(canvas);
            frame.pack();
            frame.setVisible(true);
            setActiveSequence(sequence);
        }
        ((PluginActionable) Class.forName(args[0]).newInstance()).run();
        if (canvas == null) {
            // No window is open to close.
            System.exit(0);
        }
        canvas.refresh();
    }
}
