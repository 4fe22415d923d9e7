/*
 * Draws one fixed segment in green over a 2D canvas and takes no part in selection or editing. The
 * ROI holds the segment, and its painter, made by createPainter() on the first getPainter() call,
 * draws that same segment. No bounds are reported.
 */
package plugins.de_brito.drawellipse;

import icy.canvas.IcyCanvas;
import icy.canvas.IcyCanvas2D;
import icy.roi.ROI;
import icy.roi.ROI2D;
import icy.sequence.Sequence;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Display-only ROI for the segment from (x1, y1) to (x2, y2): like EllipseROI2D, every hit test
 * returns false.
 */
public class LineROI2D extends ROI2D {

    /**
     * Segment in image coordinates, set once in the constructor and read by the painter at each
     * paint.
     */
    private Line2D line_;

    public LineROI2D(int x1, int y1, int x2, int y2) {
        line_ = new Line2D.Double(x1, y1, x2, y2);
        setName("Line " + x1 + "," + y1 + " " + x2 + "," + y2);
    }

    @Override
    public boolean isOverEdge(IcyCanvas canvas, double imx, double imy) {
        return false;
    }

    @Override
    public boolean contains(double x, double y) {
        return false;
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return false;
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return false;
    }

    @Override
    public Rectangle2D computeBounds2D() {
        return null;
    }

    @Override
    public boolean hasSelectedPoint() {
        return false;
    }

    @Override
    protected ROI.ROIPainter createPainter() {
        return new LinePainter();
    }

    /**
     * Inner class so that paint() reaches line_ of the ROI that made it.
     */
    protected class LinePainter extends ROI.ROIPainter {
        protected LinePainter() {
            super(LineROI2D.this);
        }

        @Override
        public void paint(Graphics2D g2, Sequence sequence, IcyCanvas canvas) {
            // On any other kind of canvas nothing is drawn.
            if (canvas instanceof IcyCanvas2D) {
                // 3 screen pixels wide at every zoom; the round caps show a segment of length 0
                // as a dot.
                double stroke = Math.max(canvas.canvasToImageLogDeltaX(3), canvas.canvasToImageLogDeltaY(3));
                g2.setStroke(new BasicStroke((float) stroke, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                // The colour is fixed and does not depend on the ROI.
                g2.setColor(Color.GREEN);
                g2.draw(line_);
            }
        }
    }
}
