package weiss.ellipse2D;

import icy.painter.Overlay;

/**
 * Ellipse of centre (x0, y0), half-axis a along the direction alpha (radians) and b across it.
 */
public class Ellipso2D extends plugins.de_brito.drawellipse.Ellipso2D{

	/**
	 * The values go straight into the inherited fields, unchecked.
	 */
	public Ellipso2D(double x0, double y0, double a, double b, double alpha){
		this.x0=x0;
		this.y0=y0;
		this.a=a;
		this.b=b;
		this.alpha=alpha;
	}

	//Overlay painting the ellipse in its colour
	public Overlay toOverlay(){
		// The painter of the ellipse's ROI; putting it on a sequence is left to the caller.
		return toROI().getPainter();
	}
}
