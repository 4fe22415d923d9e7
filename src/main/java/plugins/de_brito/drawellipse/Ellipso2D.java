/*
 * Holds an ellipse as public fields: centre x0 and y0, semi-axes a and b, rotation alpha in
 * radians, and colour c. It can turn itself into a drawable ROI.
 */
package plugins.de_brito.drawellipse;

import icy.roi.ROI;

import java.awt.Color;

public class Ellipso2D extends AbstractEllipse {
	public double a ;
	public double b ;
	public double x0 ;
	public double y0 ;
	public double alpha ;
    public Color c;

    public Ellipso2D(){
        super();
		a = 0;
		b = 0;
        x0 = 0;
		y0 = 0;
		alpha = 0;
		t = 0;
    }
    public Ellipso2D(int t_){
		t = t_;
    }

	/**
	 * Copies the geometry and t; the colour c is not copied.
	 */
	public Ellipso2D(Ellipso2D model2D_){
		this.a = model2D_.a;
		this.b = model2D_.b;
		this.x0 = model2D_.x0;
		this.y0 = model2D_.y0;
		this.alpha = model2D_.alpha;
		this.t = model2D_.t;
	}

	public ROI toROI(){
		// The ROI keeps a reference to this object, so later changes to the fields show on the
		// next repaint.
		return new EllipseROI2D(this);
	}
	@Override
	public void setColor(Color c) {
		this.c = c;
	}
}
