package plugins.de_brito.drawellipse;

import icy.type.point.Point4D;

// x0 y0 a b alpha
public interface ContourDescriptor {
	/**
	 * Sets the parameters from a point; the radius for both axes is taken from its T coordinate.
	 */
	public void init(Point4D cc);
    public double[] getParameters();
    public void setParamaters(double[] param);
}
