// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.roi;

import icy.painter.Overlay;

/**
 * A named region of a sequence, drawn on the canvas by its painter.
 */
public abstract class ROI {

    private String name;
    private ROIPainter painter;

    public void setName(String name) {
        this.name = name;
    }

    protected abstract ROIPainter createPainter();

    /** The painter the canvas draws this ROI with, made on first use. */
    public ROIPainter getPainter() {
        if (painter == null) {
            painter = createPainter();
        }
        return painter;
    }

    /** The overlay that draws its ROI; a subclass overrides paint(). */
    public static class ROIPainter extends Overlay {

        protected ROIPainter(ROI roi) {
            super(roi.name);
        }
    }
}
