/*
 * Turns three left clicks into an ellipse drawn on the sequence, and records its shape values for
 * export. The first two clicks mark the ends of one axis and are shown as line ROIs. The third
 * click is a point on the ellipse, from which calculateParamEllipse derives the other semi-axis. A
 * right click undoes the latest click, and straight after an ellipse is finished it can undo that
 * ellipse. Pressing SPACE writes every recorded a, b, alpha triple to a chosen file and ends the
 * session.
 */
package plugins.de_brito.drawellipse;

import icy.canvas.IcyCanvas;
import icy.painter.Overlay;
import icy.roi.ROI;
import icy.sequence.Sequence;
import icy.type.point.Point5D;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Manager extends Overlay {

    /**
     * Clicks of the ellipse in progress, or of the one just finished, as {x, y} image coordinates
     * truncated to int.
     */
    private List<int[]> listePoint;
    /**
     * ROIs for those clicks in the same order: the first-point marker, the axis line, then the
     * ellipse.
     */
    private List<ROI> listeROI;
    private Sequence se;
    private State state;
    private PrintWriter pw;
    /**
     * One entry per finished ellipse, in creation order. An undo removes the newest entry.
     */
    private List<Triple> listeData;

    public Manager(String name, Sequence se_) {
       super(name);

       listePoint = new LinkedList<int[]>();
       listeROI = new LinkedList<ROI>();
       listeData = new LinkedList<Triple>();
       se = se_;
       state = State.FIRST_POINT;
    }

    @Override
    public void mouseClick(MouseEvent e, Point5D.Double imagePoint, IcyCanvas canvas) {

        super.mouseClick(e, imagePoint, canvas);

        if (e.getButton() == MouseEvent.BUTTON1) {
        
        	int[] coord1;
        	int x1, y1, x2, y2, x3, y3;
        	
	        switch(state){
	
	        	case FIRST_POINT:

                    // The lists are non-empty here only when they still hold the three entries of
                    // the last finished ellipse. They are cleared only now, so that a right click
                    // before this point can restore that ellipse.
                    if(! listeROI.isEmpty() && ! listePoint.isEmpty() ){
                        listeROI.clear();
                        listePoint.clear();
                    }
                    listePoint.add(new int[] {(int)imagePoint.getX(), (int)imagePoint.getY()});
                    coord1 = listePoint.get(0);

                    // A zero-length line at the click marks the first point until the second click
                    // arrives.
                    ROI r = new LineROI2D(coord1[0], coord1[1], coord1[0], coord1[1]);
                    listeROI.add(r);

                    se.addROI(r);
        
					state = State.SECOND_POINT;
					break;
	
				case SECOND_POINT:
                    
                    listePoint.add(new int[] {(int)imagePoint.getX(), (int)imagePoint.getY()});
					coord1 = listePoint.get(0);
                    int[] coord2 = listePoint.get(1);

                    // The line from the first to the second click shows the chosen axis.
                    r = new LineROI2D(coord1[0], coord1[1], coord2[0], coord2[1]); 
                    listeROI.add(r);
					se.addROI(r);
	
					state = State.THIRD_POINT;
					break;
	
				case THIRD_POINT:
                    
                    listePoint.add(new int[] {(int)imagePoint.getX(), (int)imagePoint.getY()});
                    x1 = listePoint.get(0)[0];
                    y1 = listePoint.get(0)[1];
                    x2 = listePoint.get(1)[0];
                    y2 = listePoint.get(1)[1];
                    x3 = listePoint.get(2)[0];
                    y3 = listePoint.get(2)[1];
					// calculateParamEllipse also appends to listeData, so each finished ellipse
					// adds one line to the export.
					r = calculateParamEllipse(x1, y1, x2, y2, x3, y3);

					listeROI.add(r);

					se.addROI(r);
                    // The two guide lines leave the image but stay in listeROI at indexes 0 and 1,
                    // so a right click in FIRST_POINT can add them back.
                    se.removeROI(listeROI.get(0));
                    se.removeROI(listeROI.get(1));
					state = State.FIRST_POINT;
					break;
	
				default: 
					break;
	        }
        }else if (e.getButton() == MouseEvent.BUTTON3){

        	switch(state){
        	
	        	case FIRST_POINT:

                    // Undoes a finished ellipse. Its ROI at index 2 is swapped back for the two
                    // guide lines, and the third click and the newest data entry are dropped. A
                    // new third point can then be clicked.
                    if(! listeROI.isEmpty() && ! listePoint.isEmpty() ){             
                        se.removeROI(listeROI.get(2));

                        se.addROI(listeROI.get(0));
                        se.addROI(listeROI.get(1));

                        listeROI.remove(2);
                        listePoint.remove(2);
                        listeData.remove(listeData.size()-1);
                        state = State.THIRD_POINT;
                    }
					break;

				case SECOND_POINT:
                    // Removes the only marker, which leaves both lists empty.
                    se.removeROI(listeROI.get(0));

                    listeROI.remove(0);
                    listePoint.remove(0);
					state = State.FIRST_POINT;
					break;
	
				case THIRD_POINT:
					// Drops the axis line and the second click, keeping the first-point marker.
					se.removeROI(listeROI.get(1));

                    listeROI.remove(1);
                    listePoint.remove(1);
					state = State.SECOND_POINT;
					break;
	
				default: 
					break;
	        }
        }
    }

    @Override
    public void keyPressed(KeyEvent e, Point5D.Double imagePoint, IcyCanvas canvas) {
        super.keyPressed(e, imagePoint, canvas);
        
        // Cancelling the dialog leaves the state unchanged, so SPACE can be pressed again. Only a
        // confirmed save reaches END, after which clicks fall to the default branches.
        if(e.getKeyCode() == KeyEvent.VK_SPACE && state != State.END){ 

            JFrame j = new JFrame();
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setDialogTitle("Specify a file to save");   
             
            int userSelection = fileChooser.showSaveDialog(j);
            j.dispose();
             
            if (userSelection == JFileChooser.APPROVE_OPTION) {
                File f = fileChooser.getSelectedFile();
                
                try{
                    // FileWriter replaces any existing content of the chosen file.
                    pw = new PrintWriter(new BufferedWriter( new FileWriter(f)));
                }catch(IOException ex){
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(j, "Data not saved !");
                    j.dispose();
                    return;
                }
                
                for(int i = 0; i<listeData.size(); i++){
                    Triple tmp = listeData.get(i);
                    // For a=2, b=1 and alpha=0, this writes "a : 2.0 b : 1.0 alpha : 0.0".
                    pw.println("a : " + tmp.getA() + " b : " + tmp.getB() + " alpha : " + tmp.getAlpha());
                }
                pw.close();
                j = new JFrame();
                JOptionPane.showMessageDialog(j, "Data saved !");
                j.dispose();
                se.setName("Done");
                state = State.END;
            }
        }
    }

    public ROI calculateParamEllipse(int x1, int y1, int x2, int y2, int x3, int y3){
    	 
        // The centre is the middle of the major axis: (1+4)/2.0 gives 2.5.
        double x0 = (x1+x2)/2.0;
        double y0 = (y1 + y2)/2.0;
        // a is half the distance between the first two clicks; from (0,0) to (4,0) it is 2.
        double a = Math.sqrt( (x2 -x1)*(x2-x1) + (y2-y1)*(y2-y1) )/2;

        // If the major axis is vertical, x2-x0 is 0, the slope is infinite, and atan returns pi/2.
        // atan gives a value in (-pi/2, pi/2) only, which is enough because an ellipse rotated by
        // pi looks the same.
        double alpha = Math.atan((y2-y0)/(x2-x0));

        // Q1 is the third point's offset along the axis divided by a, and Q2 is its offset across
        // the axis. With centre (2,0), a=2, alpha=0 and third point (2,1), Q1 is 0 and Q2 is 1.
        double Q1 = 1/a*( Math.cos(alpha)*(x3-x0) + Math.sin(alpha)*(y3-y0));
        double Q2 = Math.cos(alpha)*(y3-y0) - Math.sin(alpha)*(x3-x0);
        // Solves the ellipse equation, Q1 squared plus (Q2/b) squared equals 1, for b; the example
        // gives b=1. When the absolute value of Q1 is 1 or more, no finite b results.
        double b = Math.sqrt((Q2*Q2)/(1 - Q1*Q1));

        EllipseDescriptor el = new EllipseDescriptor();
        el.setParamaters(new double[]{x0, y0, a, b, alpha});

        el.setColor(Color.RED);

        // Only a, b and alpha are kept for export; the centre is not recorded.
        listeData.add(new Triple(a, b, alpha));

        return el.toROI();
    }


    /**
     * END is entered only after a successful save, and no transition leaves it.
     */
    public enum State{
        FIRST_POINT,
        SECOND_POINT,
        THIRD_POINT,
        END;
    }
}
