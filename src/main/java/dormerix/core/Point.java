package dormerix.core;

/**
 * A point or a vector of the play field.
 */
public final class Point {

    public float x = 0.0F;
    public float y = 0.0F;

    /*
     * Scales the vector to length 1; a zero vector stays zero.
     */
    public final void normalize() {
        float length = (float) Math.sqrt(x * x + y * y);
        if (length > 0.0F) {
            x /= length;
            y /= length;
        }
    }
}
