package weiss.utils;

import icy.canvas.IcyCanvas;
import icy.painter.Overlay;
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

import weiss.ellipse2D.Ellipso2D;
import weiss.line2D.Segment2D;

/**
 * Main class of the plugin draw_ellipse. It differentiates 3 (+1) states:
 * -"FIRST_POINT": the class is waiting for a click for the point 1
 * -"SECOND_POINT": the class is waiting for a click for the point 2
 * -"THIRD_POINT": the class is waiting for a click for the point 3
 * 
 * Left clicks are for validating an action, and right clicks are for going back to 
 * the previous state.
 * 
 * When the main state arrives to "THIRD_POINT", the parameters of the ellipse are calculated
 * and added to a List. When we finally press "SPACE", a JFileChooser is displaying for
 * saving the data in a file.
 * 
 *
 */
public class Manager extends Overlay{
	
	/**
	 * Each entry holds the integer image coordinates {x, y} of one clicked point, in click order;
	 * index 0 and 1 are the axis ends, index 2 the third point.
	 */
	private List<int[]> listePoint=new LinkedList<int[]>();
	/**
	 * Kept parallel to listePoint: index 0 is the first segment, 1 the axis segment, 2 the
	 * ellipse, so right-click undo can remove by position.
	 */
	private List<Overlay> listOverlay=new LinkedList<Overlay>();
	private Sequence se;
	public static enum State{FIRST_POINT,SECOND_POINT,THIRD_POINT,END};
	private State state;
	private PrintWriter pw;
	private List<Data> listeData=new LinkedList<Data>();
	private String nameBegin;
	
	//Constructor
	public Manager(String name,Sequence se,String nameBegin) {
		super(name);
		this.se=se;
		this.nameBegin=nameBegin;
		state=State.FIRST_POINT;	
	}
	
	//If click: left (continue); right (back to previous state)
	@Override
	public void mouseClick(MouseEvent e, Point5D.Double imagePoint,IcyCanvas canvas){
		
		super.mouseClick(e, imagePoint, canvas);
		
		if(e.getButton() == MouseEvent.BUTTON1){
			
			switch(state){
			case FIRST_POINT:
				//Delete interior points and overlays if necessary
				if(!listOverlay.isEmpty() && !listePoint.isEmpty()){
					listOverlay.clear();
					listePoint.clear();
				}
				
				//Display a segment starting at the first point
				listePoint.add(new int[]{(int)imagePoint.getX(),(int)imagePoint.getY()});
				int[] coord1=listePoint.get(0);
				Overlay o=new Segment2D(coord1[0], coord1[1], coord1[0], coord1[1]).toOverlay();
				listOverlay.add(o);
				se.addOverlay(o);
				state=State.SECOND_POINT;
				break;
				
			case SECOND_POINT:
				listePoint.add(new int[]{(int)imagePoint.getX(),(int)imagePoint.getY()});
				coord1=listePoint.get(0);
				int[] coord2=listePoint.get(1);
				o=new Segment2D(coord1[0], coord1[1], coord2[0],coord2[1]).toOverlay();
				listOverlay.add(o);
				se.addOverlay(o);
				state=State.THIRD_POINT;

				break;
				
			case THIRD_POINT:
				listePoint.add(new int[]{(int)imagePoint.getX(),(int)imagePoint.getY()});
				int x1=listePoint.get(0)[0];
				int y1=listePoint.get(0)[1];
				int x2=listePoint.get(1)[0];
				int y2=listePoint.get(1)[1];
				int x3=listePoint.get(2)[0];
				int y3=listePoint.get(2)[1];
				o=calculateParamEllipse(x1, y1, x2, y2, x3, y3);
				
				listOverlay.add(o);
				se.addOverlay(o);
				// The two construction segments are hidden but kept in listOverlay so a right
				// click can restore them.
				se.removeOverlay(listOverlay.get(0));
				se.removeOverlay(listOverlay.get(1));
				state=State.FIRST_POINT;
				
				break;
				
			} 
		}
		
		else if(e.getButton()==MouseEvent.BUTTON3){
			switch(state){
				//Undo the last ellipse and restore its segments
				case FIRST_POINT:
					// Only possible after a completed ellipse, when three overlays and three
					// points are held; the undo returns to waiting for the third point.
					if(!listOverlay.isEmpty() && !listePoint.isEmpty()){
						se.removeOverlay(listOverlay.get(2));
						se.addOverlay(listOverlay.get(0));
						se.addOverlay(listOverlay.get(1));
						listOverlay.remove(2);
						listePoint.remove(2);
						listeData.remove(listeData.size()-1);

						state=State.THIRD_POINT;
					}
					break;
				case SECOND_POINT:
					se.removeOverlay(listOverlay.get(0));
					listOverlay.remove(0);
					listePoint.remove(0);
					state=State.FIRST_POINT;
					break;
				case THIRD_POINT:
					se.removeOverlay(listOverlay.get(1));
					listOverlay.remove(1);
					listePoint.remove(1);
					state=State.SECOND_POINT;
					break;
			}	
		}
	
	}
	

	@Override
	public void keyPressed(KeyEvent e, Point5D.Double imagePoint,IcyCanvas canvas){
		super.keyPressed(e, imagePoint, canvas);
		if(e.getKeyCode() == KeyEvent.VK_SPACE && state!=State.END){
			JFrame j = new JFrame();
		
			JFileChooser fileChooser = new JFileChooser();
		    fileChooser.setDialogTitle("Specify a file to save");   
			int userSelection = fileChooser.showSaveDialog(j);
			j.dispose();
			
			// On cancel nothing is written and the state is left unchanged, so SPACE can be pressed
			// again.
			if(userSelection==JFileChooser.APPROVE_OPTION){
				File f=fileChooser.getSelectedFile();
				
				try {
					pw=new PrintWriter(new BufferedWriter(new FileWriter(f)));
				} catch (IOException ex) {
					ex.printStackTrace();
					JOptionPane.showMessageDialog(j,"Data not saved !");
					j.dispose();
					return;
				}
				
				//Writing the file
				Data tmp;
				for(int i=0;i<listeData.size();++i){
					tmp=listeData.get(i);
					pw.println("a : "+tmp.getA()+" b : "+tmp.getB()+" alpha : "+tmp.getAlpha()+" x0 : "+tmp.getX0()+" y0 : "+tmp.getY0());
				}
				
				pw.close();
				
				j = new JFrame();
				JOptionPane.showMessageDialog(j,"Data saved !");
				j.dispose();
				se.setName(nameBegin);
				//Ending the plugin
				state=State.END;				
			}
			
		}
		
	}
	
	
	//Put in params of the corresponding ellipse (with a,b,alpha,x0,y0 ; see the "Ellipso2D" class for *more* info)
	public Overlay calculateParamEllipse(int x1, int y1, int x2, int y2,int x3,int y3){
		
			// The centre is the middle of the major axis: x1=3, x2=6 gives x0=4.5.
			double x0=(x1+x2)/2.0;
			double y0=(y1+y2)/2.0;

			// Half the distance between the two first points, so the segment from point 1 to point
			// 2 is the full major axis: (0,0),(6,8) gives a=5.
			double a=Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1))/2.0;
			// When x2 equals x0 the axis is vertical; the double division gives an infinite or NaN
			// value, and atan(infinity) is pi/2.
			double alpha=Math.atan((y2-y0)/(x2-x0));
		
			// Q1 and Q2 are the third point's coordinates in the ellipse frame, with Q1 already
			// divided by a.
			double Q1=1.0/a*(Math.cos(alpha)*(x3-x0)+Math.sin(alpha)*(y3-y0));
			double Q2=(Math.cos(alpha)*(y3-y0) - Math.sin(alpha)*(x3-x0));
				
			// If the third point lies on or beyond the major axis ends (|Q1| >= 1), the root is of
			// a negative or infinite value and b is NaN or infinite.
			double b=Math.sqrt((Q2*Q2)/(1.0-Q1*Q1));
			
			Ellipso2D el=new Ellipso2D(x0, y0, a, b,alpha);
			el.setColor(Color.RED);
			// The data is recorded here, as a side effect, so every ellipse drawn is listed for
			// saving.
			listeData.add(new Data(a, b, alpha, x0, y0));
			return el.toOverlay();
		
	}

}
