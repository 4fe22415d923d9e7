package weiss.line2D;

import icy.painter.Overlay;
import plugins.de_brito.drawellipse.LineROI2D;

/**
 * Segment from (x1, y1) to (x2, y2).
 */
public class Segment2D extends LineROI2D{

	public Segment2D(int x1, int y1, int x2, int y2){
		super(x1, y1, x2, y2);
	}

	//Overlay painting the segment
	public Overlay toOverlay(){
		return getPainter();
	}
}
