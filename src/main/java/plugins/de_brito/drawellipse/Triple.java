package plugins.de_brito.drawellipse;

/**
 * The saved figures of one ellipse: half-axes a and b, angle alpha in radians.
 */
public class Triple {

    private double a;
    private double b;
    private double alpha;

    /**
     * Stored as given, with no check of sign, of a against b, or of the angle's range.
     */
    public Triple(double a, double b, double alpha) {
        this.a = a;
        this.b = b;
        this.alpha = alpha;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public double getAlpha() {
        return alpha;
    }
}
