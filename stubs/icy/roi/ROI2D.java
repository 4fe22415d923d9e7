// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.roi;

import icy.canvas.IcyCanvas;

import java.awt.geom.Rectangle2D;

/**
 * A ROI in the image plane; each kind answers its own hit tests and bounds.
 */
public abstract class ROI2D extends ROI {

    public abstract boolean isOverEdge(IcyCanvas canvas, double imx, double imy);

    public abstract boolean contains(double x, double y);

    public abstract boolean contains(double x, double y, double w, double h);

    public abstract boolean intersects(double x, double y, double w, double h);

    public abstract Rectangle2D computeBounds2D();

    public abstract boolean hasSelectedPoint();
}
