/*
 * Bootstraps the game as a MIDlet and drives its update loop on a separate thread. The constructor
 * registers the singleton and creates the GameView. startApp sizes the screen, installs the canvas
 * graphics, shows the view, starts the game and launches the loop. pauseApp and GameView share the
 * static paused flag, which keeps a later startApp from launching a second loop. run calls
 * Game.update every 20 ms until Game.running turns false, then shuts the game down and tells the
 * platform the MIDlet is finished.
 */
package dormerix.system;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import dormerix.core.Game;
import dormerix.core.Log;
import dormerix.ui.ScreenManager;
import dormerix.graphics.GfxUtil;

public class Application extends MIDlet implements Runnable {

    public static Application instance = null;
    public static GameView gameView = null;

    public Application() {
        // The instance must be set before anything reaches it through getInstance or the static
        // field.
        Application.instance = this;

        Application.gameView = new GameView();

        getPropertyOrDefault("MIDlet-Version", "1.0.0");
    }

    public static Application getInstance() {
        return instance;
    }

    public void startApp() {
        GameView.startCount++;
        // Once paused is set, a later start only marks the game as not started and returns, so no
        // second update thread is created.
        if (GameView.paused) {
            Game.started = false;
            return;
        }
        try {
            Game.screenWidth = Application.gameView.screenWidth();
            Game.screenHeight = Application.gameView.screenHeight();

            // When swapped, the two sizes are exchanged, so a 240 by 320 canvas gives a width of
            // 320 and a height of 240.
            if (Game.isSwapped()) {
                Game.screenHeight = Application.gameView.screenWidth();
                Game.screenWidth = Application.gameView.screenHeight();
            }

            GfxUtil.setGraphics(Application.gameView.getCanvasGraphics());

            Display.getDisplay(this).setCurrent(Application.gameView);

            Game.start();

            (new Thread(this)).start();
        } catch (Exception exception) {
        }
    }

    public void pauseApp() {
        System.out.println("Application.pauseApp() ");
        GameView.pauseCount++;
        GameView.paused = true;

        try {
            System.out.println("               !!!!!!11pauseApp() ");
            Game.stopAudio();
        } catch (Exception exception) {
        }

        Application.gameView.shown = false;
        if (Game.state != Game.STATE_MENU && ScreenManager.getDialog() == null) {
            Game.saveProgress();
        }

        // Held flags are cleared so that no key stays pressed after the application comes back.
        Application.gameView.rightHeld = Application.gameView.leftHeld = Application.gameView.fireHeld = Application.gameView.actionHeld = false;

        if (Game.soundManager != null) {
            Game.soundManager.pause();
        }

        GameView.paused = true;
    }

    public void destroyApp(boolean unconditional) {
        try {
            Game.shutdown();
        } catch (Exception exception) {
        }
    }

    public final boolean getBooleanProperty(String key, boolean defaultValue) {
        String propertyValue;
        if ((propertyValue = readAppProperty(key)) == null) {
            return defaultValue;
        }
        // Only the exact lowercase text true counts, so TRUE or yes gives false, while a missing
        // key gives the default.
        if (propertyValue.compareTo("true") == 0) {
            return true;
        }
        return false;
    }

    public final String getPropertyOrDefault(String key, String defaultValue) {
        String propertyValue;
        if ((propertyValue = readAppProperty(key)) == null) {
            return defaultValue;
        }
        return propertyValue;
    }

    /**
     * Any exception from the platform lookup becomes null, so callers fall back to their defaults.
     */
    private String readAppProperty(String key) {
        try {
            return this.getAppProperty(key);
        } catch (Exception exception) {
            return null;
        }
    }

    public void run() {
        try {
            while (Game.running) {
                Game.update();
                Thread.sleep(20L);
            }

            Game.shutdown();

            instance.notifyDestroyed();
            instance = null;
        } catch (Exception exception) {
            // A failure ends the loop without calling shutdown or notifyDestroyed.
            Log.write(4, "Exception on update thread!" + exception.getMessage());
            exception.printStackTrace();
            System.out.println("run: Exception on update thread! " + exception.getMessage());
        }
    }
}
