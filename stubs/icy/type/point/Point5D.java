// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.type.point;

/**
 * A point of a sequence; only its X and Y are used here.
 */
public abstract class Point5D {

    public static class Double extends Point5D {

        private final double x;
        private final double y;

        public Double(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }
}
