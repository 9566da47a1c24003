package dormerix.core;

/**
 * Random numbers for the game, never negative.
 */
public final class MathUtil {

    public static int nextRandom() {
        return Game.random.nextInt() >>> 1;
    }

    public static int random() {
        return nextRandom();
    }

    /*
     * A number from 0 to n - 1.
     */
    public static int random(int n) {
        return nextRandom() % n;
    }
}
