// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.canvas;

import icy.painter.Overlay;
import icy.roi.ROI;
import icy.sequence.Sequence;
import icy.type.point.Point5D;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * The 2D view: paints the image, then every overlay and every ROI's painter, and hands each click
 * (in image coordinates) and each key press to the sequence's overlays.
 */
public class IcyCanvas2D extends IcyCanvas {

    private final Sequence sequence;

    public IcyCanvas2D(final Sequence sequence) {
        this.sequence = sequence;
        setPreferredSize(new Dimension(sequence.getImage().getWidth(), sequence.getImage().getHeight()));
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                requestFocusInWindow();
                Point5D.Double imagePoint = new Point5D.Double(e.getX(), e.getY());
                for (Overlay overlay : sequence.getOverlays()) {
                    overlay.mouseClick(e, imagePoint, IcyCanvas2D.this);
                }
                refresh();
            }
        });
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(final KeyEvent e) {
                // Handed on after the key's typed event, so that a dialog an overlay opens does not
                // get that character. A key press has no image point here.
                SwingUtilities.invokeLater(() -> {
                    for (Overlay overlay : sequence.getOverlays()) {
                        overlay.keyPressed(e, null, IcyCanvas2D.this);
                    }
                    refresh();
                });
            }
        });
    }

    /** Repaints and shows the sequence's name as the window's title. */
    public void refresh() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window instanceof Frame) {
            ((Frame) window).setTitle(sequence.getName());
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.drawImage(sequence.getImage(), 0, 0, null);
        for (Overlay overlay : sequence.getOverlays()) {
            overlay.paint(g2, sequence, this);
        }
        for (ROI roi : sequence.getROIs()) {
            roi.getPainter().paint(g2, sequence, this);
        }
    }
}
