package dormerix.core;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import dormerix.entity.GameScreen;
import dormerix.graphics.GfxUtil;
import dormerix.menu.BaseScreen;
import dormerix.menu.TitleMenu;
import dormerix.system.GameView;
import dormerix.system.ImageAssets;
import dormerix.system.SettingsMenu;
import dormerix.system.SoundManager;
import dormerix.ui.ScreenManager;

/**
 * The engine: screen size, the frame loop, the menu and play states, and the shared services.
 */
public final class Game {

    /** The menus. */
    public static final int STATE_MENU = 3;

    /** Play. */
    public static final int STATE_PLAY = 4;

    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static boolean running = true;
    public static boolean started = false;
    public static int state = STATE_MENU;
    public static int nextScreen = STATE_MENU;

    /** The play screen, under the menus; null outside play. */
    public static BaseScreen currentScreen = null;

    public static boolean hasPointerEvents = false;
    public static TextLoader texts = null;
    public static GameFont font = null;
    public static SoundManager soundManager = null;
    public static Random random = new Random();

    public static String fullGameUrl = "http://dormerix.example/bowling/full";
    public static String upsellUrl = "http://dormerix.example/games";

    private static LevelLoader levelLoader = new LevelLoader();
    private static long lastFrame = 0;

    /** Key and pointer events from the view, handled at the start of the next frame. */
    private static final Vector events = new Vector();

    /*
     * The game draws in portrait only.
     */
    public static boolean isSwapped() {
        return false;
    }

    /*
     * Loads what the menus need and shows the title menu.
     */
    public static void start() {
        ImageAssets.loadImages();
        texts = TextLoader.load("/gameTexts.EEE", SettingsMenu.languageIndex);
        font = new GameFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        soundManager = new SoundManager();
        SettingsMenu.loadSettings();
        dormerix.entity.Game.updateLayout();

        running = true;
        state = nextScreen = STATE_MENU;
        ScreenManager.setScreen(new TitleMenu());
        soundManager.playMusic("/mainmenu.mid");
        started = true;
    }

    /*
     * One frame: input, update and draw the screens, then show the frame.
     */
    public static void update() {
        if (GameView.paused) {
            return;
        }
        long now = System.currentTimeMillis();
        if (!started) {
            lastFrame = now;
            started = true;
        }
        int elapsed = (int) Math.min(100, Math.max(0, now - lastFrame));
        lastFrame = now;

        while (!events.isEmpty()) {
            int[] event = (int[]) events.elementAt(0);
            events.removeElementAt(0);
            BaseScreen target = top();
            if (target != null) {
                if (event[0] == 0) {
                    target.keyPressed(event[1]);
                } else {
                    target.pointerPressed(event[1], event[2]);
                }
            }
        }

        int before = nextScreen;
        if (currentScreen != null) {
            currentScreen.update(elapsed / 1000.0F);
        }
        BaseScreen screen = (BaseScreen) ScreenManager.getScreen();
        if (screen != null) {
            screen.update(elapsed / 1000.0F);
        }
        // the loading screen asks for play
        if (nextScreen == STATE_PLAY && before != STATE_PLAY) {
            showNextScreen();
        }

        if (currentScreen != null) {
            currentScreen.render();
        }
        screen = (BaseScreen) ScreenManager.getScreen();
        if (screen != null) {
            screen.render();
        }
        GfxUtil.repaintGame();
    }

    /*
     * Takes a key from the view: soft keys keep their codes, other keys become game actions.
     */
    public static void keyPressed(int keyCode, int gameAction) {
        events.addElement(new int[]{0, keyCode == BaseScreen.KEY_SOFT_LEFT || keyCode == BaseScreen.KEY_SOFT_RIGHT ? keyCode : gameAction});
    }

    /*
     * Takes a tap from the view.
     */
    public static void pointerPressed(int x, int y) {
        events.addElement(new int[]{1, x, y});
    }

    private static BaseScreen top() {
        if (ScreenManager.getScreen() != null) {
            return (BaseScreen) ScreenManager.getScreen();
        }
        return currentScreen;
    }

    /*
     * Makes nextScreen the state: play gets a new play screen and level, the menus drop it.
     */
    public static void showNextScreen() {
        state = nextScreen;
        if (state == STATE_PLAY) {
            currentScreen = new GameScreen();
            dormerix.entity.Game.updateLayout();
            dormerix.entity.Game.loadLevel();
            soundManager.playMusic("/galaxy_1.mid");
        } else {
            currentScreen = null;
            if (ScreenManager.getScreen() == null) {
                ScreenManager.setScreen(new TitleMenu());
            }
            soundManager.playMusic("/mainmenu.mid");
        }
    }

    /*
     * Is the play field hidden behind a screen that covers it?
     */
    public static boolean isBusy() {
        BaseScreen screen = (BaseScreen) ScreenManager.getScreen();
        return screen != null && !screen.transparent;
    }

    public static boolean isMainMenu() {
        return state == STATE_MENU;
    }

    public static LevelLoader loader() {
        return levelLoader;
    }

    public static void saveProgress() {
        SettingsMenu.saveSettings();
    }

    public static void stopAudio() {
        if (soundManager != null) {
            soundManager.stopMusic();
        }
    }

    /*
     * The host shows the game again: unpause, and the music comes back if it is on.
     */
    public static void resume() {
        GameView.paused = false;
        started = false;
        if (soundManager != null) {
            soundManager.playMusic(isMainMenu() ? "/mainmenu.mid" : "/galaxy_1.mid");
        }
    }

    /*
     * Saves the settings and progress and stops the sound.
     */
    public static void shutdown() {
        saveProgress();
        stopAudio();
    }

    /*
     * Ends the frame loop; the update thread then shuts down and leaves the MIDlet.
     */
    public static void exitGame() {
        running = false;
    }

    /*
     * Drops the input that is still waiting for the screen that has just gone.
     */
    public static void flush() {
        events.removeAllElements();
    }
}
