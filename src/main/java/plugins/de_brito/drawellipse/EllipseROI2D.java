/*
 * Wraps an Ellipso2D as a display-only ROI whose painter draws the ellipse outline on 2D canvases.
 * The painter reads the wrapped object's fields each time it paints, so it always draws their
 * current values.
 */
package plugins.de_brito.drawellipse;

import icy.canvas.IcyCanvas;
import icy.canvas.IcyCanvas2D;
import icy.roi.ROI;
import icy.roi.ROI2D;
import icy.sequence.Sequence;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

public class EllipseROI2D extends ROI2D {

    private Ellipso2D ellipse_;

    public EllipseROI2D(Ellipso2D ellipse) {
        ellipse_ = ellipse;
        setName(ellipse_.toString());
    }

    /**
     * Every hit test here returns false and computeBounds2D returns null, so the ROI is only drawn
     * and never matches a point or area.
     */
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
        return new EllipsePainter();
    }

    protected class EllipsePainter extends ROI.ROIPainter {
        protected EllipsePainter() {
            super(EllipseROI2D.this);
        }

        @Override
        public void paint(Graphics2D g2, Sequence sequence, IcyCanvas canvas) {
            if (canvas instanceof IcyCanvas2D) {
                // Converts 30 canvas pixels into image units, so the font keeps its on-screen size
                // at any zoom.
                float fontSize = (float) canvas.canvasToImageLogDeltaX(30);
                g2.setFont(new Font("Trebuchet MS", Font.BOLD, 10).deriveFont(fontSize));
                // calculate the stroke
                double stroke = Math.max(canvas.canvasToImageLogDeltaX(3), canvas.canvasToImageLogDeltaY(3));
                g2.setStroke(new BasicStroke((float) stroke, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);

                // -- draw ellipse --
                g2.setColor(ellipse_.c);
                // Builds the unrotated ellipse from its bounding box. For centre (2,0), a=2 and
                // b=1, the box starts at (0,-1) and is 4 wide and 2 high.
                Shape s = new Ellipse2D.Double(ellipse_.x0 - ellipse_.a, ellipse_.y0 - ellipse_.b, 2 * ellipse_.a,
                        2 * ellipse_.b);
                // Rotates by alpha radians about the centre, so the a semi-axis turns to the
                // direction that alpha gives.
                s = AffineTransform.getRotateInstance(ellipse_.alpha, ellipse_.x0, ellipse_.y0)
                        .createTransformedShape(s);
                g2.draw(s);

            }
        }
    }
}
