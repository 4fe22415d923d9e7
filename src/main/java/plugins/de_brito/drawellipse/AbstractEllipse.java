package plugins.de_brito.drawellipse;

import java.awt.Color;

/**
 * Base of the ellipses: t is set and copied by the constructors of Ellipso2D, setColor gives the
 * colour the ellipse is drawn in.
 */
public abstract class AbstractEllipse {
	/**
	 * Public and unchecked; any code holding the ellipse can change it.
	 */
	public int t;

	/**
	 * Each subclass decides how the colour reaches its drawing.
	 */
	public abstract void setColor(Color c);
}
