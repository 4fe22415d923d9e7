// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.type.point;

/**
 * A point in X, Y, Z and T.
 */
public class Point4D {

    private final double x;
    private final double y;
    private final double z;
    private final double t;

    public Point4D(double x, double y, double z, double t) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.t = t;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getT() {
        return t;
    }
}
