package dormerix.core;

/**
 * Trigonometry that CLDC 1.1's Math lacks.
 */
public final class Trig {

    /*
     * Arc cosine in radians, polynomial approximation (error under 0.0001).
     */
    public static double acos(double x) {
        boolean negative = x < 0;
        x = Math.min(1.0, Math.abs(x));
        double result = Math.sqrt(1.0 - x) * (1.5707288 + x * (-0.2121144 + x * (0.0742610 - 0.0187293 * x)));
        return negative ? Math.PI - result : result;
    }
}
