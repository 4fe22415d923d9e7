package weiss.utils;

import plugins.de_brito.drawellipse.Triple;

/**
 * The saved figures of one ellipse: a, b, alpha and its centre (x0, y0).
 */
public class Data extends Triple{

	private double x0;
	private double y0;

	/**
	 * The centre follows the Triple figures, in the saved order a, b, alpha, x0, y0.
	 */
	public Data(double a, double b, double alpha, double x0, double y0){
		super(a, b, alpha);
		this.x0=x0;
		this.y0=y0;
	}

	public double getX0(){
		return x0;
	}

	public double getY0(){
		return y0;
	}
}
