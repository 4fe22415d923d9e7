package plugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import icy.canvas.IcyCanvas2D;
import icy.main.Host;
import icy.painter.Overlay;
import icy.plugin.abstract_.PluginActionable;
import icy.sequence.Sequence;
import icy.type.point.Point4D;
import icy.type.point.Point5D;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import plugins.de_brito.drawellipse.EllipseDescriptor;

/**
 * Runs each plug-in as the host does: an active sequence, run(), then clicks and SPACE handed to the
 * Manager overlay that run() put on the sequence. The Swing dialogs are real and answered here.
 */
public class DrawEllipseTest {

    /**
     * Order of the figures in a saved line; assertFigures checks each name against this list.
     */
    private static final String[] NAMES = {"a", "b", "alpha", "x0", "y0"};
    /** The worked example: clicks (100,100), (160,180), (110,155). */
    private static final double[] EXAMPLE = {50, 25, Math.atan(4.0 / 3), 130, 140};
    /** Axis ends an odd number of pixels apart: (10,10), (61,61), then (25,46) on the minor axis. */
    private static final double[] SECOND = {51 / Math.sqrt(2), 10.5 * Math.sqrt(2), Math.PI / 4, 35.5, 35.5};

    /**
     * Made afresh by start() for each test.
     */
    private Sequence sequence;
    private IcyCanvas2D canvas;
    private Overlay manager;

    @Test
    public void eachPluginAsksForAnImageWhenNoneIsOpen() throws Exception {
        // The active sequence is static and outlives a test, so it is cleared here.
        Host.setActiveSequence(null);
        for (PluginActionable plugin : new PluginActionable[] {new plugins.weiss.DrawEllipse.DrawEllipse(),
                new plugins.de_brito.drawellipse.DrawEllipse()}) {
            // run() waits in a modal message box, so it runs on its own thread while this one
            // closes the box.
            FutureTask<?> run = async(plugin::run);
            assertEquals("Please open an image before", closeMessage());
            // get rethrows any failure of run() and fails the test if run() is still going after
            // 10 s.
            run.get(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void weissDrawsAnEllipseAndSavesItsFigures() throws Exception {
        start(new plugins.weiss.DrawEllipse.DrawEllipse());
        assertEquals(weiss.utils.Manager.class, manager.getClass());
        drawExample();
        List<String> lines = save();
        assertEquals(1, lines.size());
        assertFigures(lines.get(0), EXAMPLE);
        // The weiss plug-in leaves the name as it was; de_brito sets it to "Done".
        assertEquals("picture", sequence.getName());
        // Once saved, SPACE opens no dialog: the call returns at once.
        async(() -> manager.keyPressed(space(), null, canvas)).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void weissRightClicksStepBack() throws Exception {
        start(new plugins.weiss.DrawEllipse.DrawEllipse());
        stepBackAndDrawTwo();
        List<String> lines = save();
        assertEquals(2, lines.size());
        assertFigures(lines.get(0), EXAMPLE);
        assertFigures(lines.get(1), SECOND);
    }

    @Test
    public void deBritoDrawsAnEllipseAndSavesItsFigures() throws Exception {
        start(new plugins.de_brito.drawellipse.DrawEllipse());
        assertEquals(plugins.de_brito.drawellipse.Manager.class, manager.getClass());
        drawExample();
        // A file that cannot be opened: nothing is saved, and SPACE still works.
        saveTo(new File(Files.createTempDirectory("ellipses").toFile(), "missing/ellipses.txt"), "Data not saved !");
        List<String> lines = save();
        assertEquals(1, lines.size());
        // de_brito writes only a, b and alpha.
        assertFigures(lines.get(0), EXAMPLE[0], EXAMPLE[1], EXAMPLE[2]);
        assertEquals("Done", sequence.getName());
    }

    @Test
    public void deBritoRightClicksStepBack() throws Exception {
        start(new plugins.de_brito.drawellipse.DrawEllipse());
        stepBackAndDrawTwo();
        List<String> lines = save();
        assertEquals(2, lines.size());
        assertFigures(lines.get(0), EXAMPLE[0], EXAMPLE[1], EXAMPLE[2]);
        assertFigures(lines.get(1), SECOND[0], SECOND[1], SECOND[2]);
    }

    @Test
    public void ellipseDescriptorReadsAndWritesItsParameters() {
        EllipseDescriptor ed = new EllipseDescriptor();
        ed.init(new Point4D(3, 4, 0, 7));
        // Parameters after init are x, y, t, t again, then 0; z does not show up.
        assertArrayEquals(new double[] {3, 4, 7, 7, 0}, ed.getParameters(), 0);
        ed.setParamaters(new double[] {1, 2, 5, 3, 0.5});
        assertArrayEquals(new double[] {1, 2, 5, 3, 0.5}, new EllipseDescriptor(ed).getParameters(), 0);
    }

    private void start(PluginActionable plugin) throws Exception {
        // A new TYPE_INT_RGB image is all zero, so it is black and any other colour was drawn.
        sequence = new Sequence("picture", new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB));
        canvas = new IcyCanvas2D(sequence);
        Host.setActiveSequence(sequence);
        FutureTask<?> run = async(plugin::run);
        assertEquals("Press \"SPACE\" to finish", closeMessage());
        run.get(10, TimeUnit.SECONDS);
        assertEquals("Press \"SPACE\" to finish", sequence.getName());
        // The Manager is the only overlay run() adds.
        assertEquals(1, sequence.getOverlays().size());
        manager = sequence.getOverlays().get(0);
    }

    /** Three clicks: guides, then the red ellipse alone. */
    private void drawExample() {
        click(MouseEvent.BUTTON1, 100, 100, 2);
        // (100,100) and (160,180) end the major axis: centre (130,140), length 100 so a = 50,
        // slope 80/60 so alpha = atan(4/3).
        click(MouseEvent.BUTTON1, 160, 180, 3);
        // The guides pass through the centre, so it is not black.
        assertNotEquals(Color.BLACK.getRGB(), shownAt(130, 140));
        // (110,155) lies (-20,15) from the centre, at right angles to (60,80) since -1200 + 1200 =
        // 0; its length 25 gives b.
        click(MouseEvent.BUTTON1, 110, 155, 2);
        assertEquals(Color.RED.getRGB(), shownAt(160, 180));
        assertEquals(Color.RED.getRGB(), shownAt(110, 155));
        // Black again at the centre: the guides are gone.
        assertEquals(Color.BLACK.getRGB(), shownAt(130, 140));
    }

    /** The colour the canvas shows at (x, y) of the black image. */
    private int shownAt(int x, int y) {
        BufferedImage shown = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // The canvas sits in no window, so it is sized to the image before it paints.
        canvas.setSize(200, 200);
        canvas.paint(shown.getGraphics());
        return shown.getRGB(x, y);
    }

    /** Right clicks from each state, then a second ellipse; the undone one is not saved. */
    private void stepBackAndDrawTwo() {
        // A right click with no point placed changes nothing; 1 is the Manager alone.
        click(MouseEvent.BUTTON3, 100, 100, 1);
        click(MouseEvent.BUTTON1, 100, 100, 2);
        click(MouseEvent.BUTTON3, 100, 100, 1);
        click(MouseEvent.BUTTON1, 100, 100, 2);
        click(MouseEvent.BUTTON1, 190, 190, 3);
        // With two points, a right click removes the second only.
        click(MouseEvent.BUTTON3, 190, 190, 2);
        click(MouseEvent.BUTTON1, 160, 180, 3);
        // (100,180) finishes an ellipse that the next right click undoes.
        click(MouseEvent.BUTTON1, 100, 180, 2);
        // With an ellipse done, a right click brings back its two axis points and guides.
        click(MouseEvent.BUTTON3, 100, 180, 3);
        click(MouseEvent.BUTTON1, 110, 155, 2);
        // Finished ellipses stay: the count is the Manager, the first ellipse, then the new
        // points.
        click(MouseEvent.BUTTON1, 10, 10, 3);
        click(MouseEvent.BUTTON1, 61, 61, 4);
        // SECOND: (10,10) and (61,61) give centre 35.5, a = 51√2 / 2 = 51/√2, alpha = π/4; (25,46)
        // is (-10.5,10.5) away, so b = 10.5√2.
        click(MouseEvent.BUTTON1, 25, 46, 3);
    }

    /** Hands a click to the Manager and checks how many overlays and ROIs the sequence then shows. */
    private void click(int button, int x, int y, int shown) {
        MouseEvent e = new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, button);
        // Called directly, not through the canvas listener, so the canvas is not refreshed.
        manager.mouseClick(e, new Point5D.Double(x, y), canvas);
        // Overlays and ROIs are counted together, since an ellipse may be shown as either.
        assertEquals(shown, sequence.getOverlays().size() + sequence.getROIs().size());
    }

    /** SPACE, cancel (nothing written), SPACE again, approve; returns the lines written. */
    private List<String> save() throws Exception {
        File file = new File(Files.createTempDirectory("ellipses").toFile(), "ellipses.txt");
        FutureTask<?> key = async(() -> manager.keyPressed(space(), null, canvas));
        // The chooser has to be handled on the event thread; cancelling must write nothing.
        SwingUtilities.invokeAndWait(() -> await(JFileChooser.class).cancelSelection());
        key.get(10, TimeUnit.SECONDS);
        assertFalse(file.exists());
        saveTo(file, "Data saved !");
        return Files.readAllLines(file.toPath());
    }

    /** SPACE, then the file chosen in the save dialog; checks the message that follows. */
    private void saveTo(File file, String message) throws Exception {
        FutureTask<?> key = async(() -> manager.keyPressed(space(), null, canvas));
        JFileChooser chooser = await(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        assertEquals(message, closeMessage());
        key.get(10, TimeUnit.SECONDS);
    }

    private KeyEvent space() {
        // A key press has no image point, so the Manager is given null, as the canvas does.
        return new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ');
    }

    /** Checks a saved line: "name : value" for a, b, alpha, then x0, y0 where given. */
    private static void assertFigures(String line, double... expected) {
        String[] words = line.split(" ");
        // Each figure takes three words, "name : value".
        assertEquals(line, 3 * expected.length, words.length);
        for (int i = 0; i < expected.length; i++) {
            assertEquals(line, NAMES[i] + " :", words[3 * i] + " " + words[3 * i + 1]);
            // Tolerance 1e-9, as the values are printed doubles.
            assertEquals(line, expected[i], Double.parseDouble(words[3 * i + 2]), 1e-9);
        }
    }

    private static FutureTask<?> async(Runnable action) {
        // Runs the action off the test thread, so a modal dialog it opens blocks only that thread.
        FutureTask<?> task = new FutureTask<Void>(action, null);
        new Thread(task).start();
        return task;
    }

    /** Closes the message box on show and returns its text. */
    private static String closeMessage() throws Exception {
        JOptionPane pane = await(JOptionPane.class);
        // Setting the value closes the box that showMessageDialog opened.
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        return (String) pane.getMessage();
    }

    /** Waits up to 10 s for a window on show that holds a component of the type. */
    private static <T extends Component> T await(Class<T> type) {
        // 100 tries, 100 ms apart, give the 10 s limit.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                // Window.getWindows also lists closed dialogs, so only windows on show count.
                T found = window.isShowing() ? find(type, window) : null;
                if (found != null) {
                    return found;
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static <T extends Component> T find(Class<T> type, Component component) {
        // Depth-first: the first component of the type found is returned.
        if (type.isInstance(component)) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(type, child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
