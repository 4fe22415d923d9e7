/*
 * Adapts Ellipso2D to ContourDescriptor by packing and unpacking its parameters in the order x0,
 * y0, a, b, alpha. init starts a circle at a point, with both semi-axes taken from its T
 * coordinate.
 */
package plugins.de_brito.drawellipse;

import icy.type.point.Point4D;

public class EllipseDescriptor extends Ellipso2D implements ContourDescriptor{

    public EllipseDescriptor(){
        super(0);
    }
    public EllipseDescriptor(int t){
        super(t);
    }
    public EllipseDescriptor(EllipseDescriptor ed){
        super(ed);
    }

	@Override
	public void init(Point4D cc) {
		x0 = cc.getX();
		y0 = cc.getY();
		alpha = 0;
		a = b = cc.getT();
	}

	@Override
	public double[] getParameters() {
		return new double[]{x0, y0, a, b, alpha};
	}

	@Override
	public void setParamaters(double[] param) {
		// param needs at least five values, in the same order that getParameters returns.
		x0 = param[0];
		y0 = param[1];
		a = param[2];
		b = param[3];
		alpha = param[4];	
	}
	
}
