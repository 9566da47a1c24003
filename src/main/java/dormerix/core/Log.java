package dormerix.core;

/**
 * Writes the game's log lines to the console.
 */
public final class Log {

    private static final String[] LEVELS = {"TRACE", "DEBUG", "INFO", "WARN", "ERROR"};

    public static void write(int level, String text) {
        System.out.println("[" + LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))] + "] " + text);
    }
}
