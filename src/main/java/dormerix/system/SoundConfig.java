package dormerix.system;

/**
 * The sound setting, kept with the settings.
 */
public final class SoundConfig {

    public static final int MODE_LOW = 1;
    public static final int MODE_MEDIUM = 2;
    public static final int MODE_HIGH = 3;

    /** The sound mode; 0 is off. */
    public static int soundMode = MODE_MEDIUM;
}
