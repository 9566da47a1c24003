package dormerix;

import java.io.File;

import org.microemu.app.Headless;

import dormerix.core.Game;
import dormerix.entity.ScoreStore;
import dormerix.menu.BaseScreen;
import dormerix.system.Application;
import dormerix.system.GameView;
import dormerix.system.SoundConfig;
import dormerix.ui.ScreenManager;

/**
 * Starts dormerix.system.Application in MicroEmulator in this JVM and plays it through its view.
 */
public final class Midlet {

    /**
     * A check that waitFor polls until it holds or the time runs out.
     */
    public interface Condition {
        boolean holds();
    }

    /*
     * Ends a running MIDlet and starts it as a new process would: the statics that a
     * process starts with are set back first, so what comes back comes from the record store.
     */
    public static void start() {
        stop();
        GameView.paused = false;
        SoundConfig.soundMode = SoundConfig.MODE_MEDIUM;
        ScoreStore.clear();
        ScreenManager.setScreen(null);
        // Records go to files, and the game loads through the test's own class loader so the tests
        // read the same statics the game sets; the screen is 480 by 800.
        Headless.main(new String[]{"--rms", "file", "--appclassloader", "system",
            "--resizableDevice", "480", "800", "dormerix.system.Application"});
        // Both must be set before any tap or key can reach the view.
        waitFor(() -> Application.instance != null && ScreenManager.getScreen() != null);
    }

    public static void stop() {
        // With no MIDlet running there is nothing to end; the wait keeps a new start from
        // overlapping the old one.
        if (Application.instance != null) {
            Game.exitGame();
            waitFor(() -> Application.instance == null);
        }
    }

    /*
     * Starts the MIDlet on a phone where the game never ran: no stored records.
     */
    public static void startNew() {
        stop();
        // MicroEmulator keeps its files, the record store among them, under this folder in the
        // user's home.
        delete(new File(System.getProperty("user.home"), ".microemulator"));
        start();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or a missing path, which ends the recursion there.
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    public static void waitFor(Condition condition) {
        // Polls every 10 ms for up to 20 seconds, then fails and reports the screen and the state.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen " + ScreenManager.getScreen() + ", state " + Game.state);
            }
            sleep(10);
        }
    }

    public static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static Object screen() {
        return ScreenManager.getScreen();
    }

    /*
     * Waits until the screen shown is of the class, and returns it.
     */
    public static Object shows(Class type) {
        waitFor(() -> type.isInstance(ScreenManager.getScreen()));
        return ScreenManager.getScreen();
    }

    public static void tap(int x, int y) {
        Application.gameView.pointerPressed(x, y);
        // Gives the game loop time to handle the tap before the next step runs.
        sleep(120);
    }

    /*
     * Taps a menu's item i (items stand below the title bar when there is a title).
     */
    public static void tapItem(int i, boolean titled) {
        // Items are 76 pixels tall, starting at 104 under a title or 24 without; +32 lands near
        // the middle, so titled item 2 is tapped at 104 + 152 + 32 = 288.
        tap(240, (titled ? 104 : 24) + i * 76 + 32);
    }

    public static void tapFirstButton() {
        // Both buttons sit at the bottom of the 800 pixel screen, one at each side.
        tap(10, 795);
    }

    public static void tapSecondButton() {
        tap(470, 795);
    }

    /*
     * Presses and releases a key: a game action (Canvas.UP...) or a soft key code.
     */
    public static void press(int key) {
        // Soft key codes are passed as they are; game actions are first mapped to the device's key
        // code.
        int code = key == BaseScreen.KEY_SOFT_LEFT || key == BaseScreen.KEY_SOFT_RIGHT ? key : Application.gameView.getKeyCode(key);
        Application.gameView.keyPressed(code);
        Application.gameView.keyReleased(code);
        sleep(120);
    }

    /**
     * The key stays down for ms so that movement adds up; there is no sleep after the release.
     */
    public static void hold(int gameAction, int ms) {
        int code = Application.gameView.getKeyCode(gameAction);
        Application.gameView.keyPressed(code);
        sleep(ms);
        Application.gameView.keyReleased(code);
    }
}
