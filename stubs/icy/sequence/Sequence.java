// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.sequence;

import icy.painter.Overlay;
import icy.roi.ROI;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * An open image with its name, its overlays and its ROIs.
 */
public class Sequence {

    private String name;
    private final BufferedImage image;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final List<ROI> rois = new ArrayList<ROI>();

    public Sequence(String name, BufferedImage image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BufferedImage getImage() {
        return image;
    }

    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** A copy, so an overlay may add or remove overlays while the copy is gone through. */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    public void addROI(ROI roi) {
        rois.add(roi);
    }

    public void removeROI(ROI roi) {
        rois.remove(roi);
    }

    /** A copy, as for getOverlays(). */
    public List<ROI> getROIs() {
        return new ArrayList<ROI>(rois);
    }
}
