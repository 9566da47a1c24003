package dormerix.ui;

import dormerix.menu.BaseScreen;
import dormerix.menu.Dialog;

/**
 * The base type of every screen; holds the screen shown over the game (null: play shows alone).
 */
public abstract class ScreenManager {

    private static ScreenManager screen = null;

    public static void setScreen(ScreenManager next) {
        screen = next;
        if (next != null) {
            ((BaseScreen) next).onEnter();
        }
    }

    public static void show(ScreenManager next) {
        setScreen(next);
    }

    public static ScreenManager getScreen() {
        return screen;
    }

    /*
     * The open dialog, or null.
     */
    public static ScreenManager getDialog() {
        return screen instanceof Dialog ? screen : null;
    }
}
