// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.canvas;

import javax.swing.JPanel;

/**
 * A view of a sequence. This one shows the image at 1:1, so one screen pixel is one image unit.
 */
public abstract class IcyCanvas extends JPanel {

    public double canvasToImageLogDeltaX(int value) {
        return value;
    }

    public double canvasToImageLogDeltaY(int value) {
        return value;
    }
}
