// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.painter;

import icy.canvas.IcyCanvas;
import icy.sequence.Sequence;
import icy.type.point.Point5D;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Something drawn over a sequence that also hears the clicks and keys of the canvas. Each method
 * does nothing until a subclass overrides it.
 */
public abstract class Overlay {

    protected final String name;

    public Overlay(String name) {
        this.name = name;
    }

    public void paint(Graphics2D g, Sequence sequence, IcyCanvas canvas) {
    }

    public void mouseClick(MouseEvent e, Point5D.Double imagePoint, IcyCanvas canvas) {
    }

    public void keyPressed(KeyEvent e, Point5D.Double imagePoint, IcyCanvas canvas) {
    }
}
