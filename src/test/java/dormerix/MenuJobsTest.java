/*
 * Drives the title menu and the screens it opens through the MIDlet helpers, much as a player
 * would. Each test starts the MIDlet, then taps menu items and buttons or presses keys, and after
 * each step checks which screen is current. Waits on conditions stand in for direct checks where
 * the result comes later, such as the MIDlet shutting down.
 */
package dormerix;

import static dormerix.Midlet.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import dormerix.core.Game;
import dormerix.menu.*;
import dormerix.system.Application;
import dormerix.system.SettingsMenu;

/**
 * The start, the title menu and its screens, played through the MIDlet.
 */
public class MenuJobsTest {

    /**
     * Runs before each test, so each one starts from a fresh start rather than where the previous
     * test stopped.
     */
    @Before
    public void startMidlet() {
        startNew();
    }

    @Test
    public void startShowsTitleMenuAndAsksForMenuMusic() {
        assertTrue(screen() instanceof TitleMenu);
        assertEquals(Game.STATE_MENU, Game.state);
        // playMusic returns before setting music when the sound mode is 0, so this path is
        // recorded only while sound is on.
        assertEquals("/mainmenu.mid", Game.soundManager.music);
    }

    @Test
    public void quitConfirmCancelReturnsAndOkEndsTheMidlet() {
        tapItem(6, true);
        shows(QuitConfirmScreen.class);
        tapSecondButton();
        shows(TitleMenu.class);

        tapItem(6, true);
        shows(QuitConfirmScreen.class);
        tapFirstButton();
        // Confirming ends the MIDlet, so there is no screen left to check. The test waits for the
        // application instance to clear instead.
        waitFor(() -> Application.instance == null);
    }

    @Test
    public void buyFullGameOkReturnsToTitleAndCancelThanks() {
        tapItem(4, true);
        shows(BuyFullScreen.class);
        tapFirstButton();
        shows(TitleMenu.class);

        tapItem(4, true);
        shows(BuyFullScreen.class);
        tapSecondButton();
        shows(ThanksScreen.class);
        // The left soft key calls ThanksScreen.onBack, which calls onOk, so it leads to the title
        // menu just as the second button would.
        press(BaseScreen.KEY_SOFT_LEFT);
        shows(TitleMenu.class);
    }

    @Test
    public void moreGamesOkAndCancelReturnToTitle() {
        tapItem(5, true);
        shows(UpsellScreen.class);
        tapFirstButton();
        shows(TitleMenu.class);

        tapItem(5, true);
        shows(UpsellScreen.class);
        tapSecondButton();
        shows(TitleMenu.class);
    }

    @Test
    public void settingsOpenHelpPagesAndCreditsAndReturn() {
        tapItem(3, true);
        shows(SettingsMenu.class);
        tapItem(1, true);
        shows(HelpMenu.class);
        for (int page = 0; page < 3; page++) {
            tapItem(page, true);
            shows(HelpTextScreen.class);
            tapSecondButton();
            shows(HelpMenu.class);
        }
        tapSecondButton();
        // The returned screen is kept so the wait after credits can check that the same settings
        // instance comes back, not a new one.
        Object settings = shows(SettingsMenu.class);

        tapItem(2, true);
        shows(CreditsScreen.class);
        tapSecondButton();
        waitFor(() -> screen() == settings);
        tapSecondButton();
        shows(TitleMenu.class);
    }

    @Test
    public void keysMoveTheSelectionAndFireOpensIt() {
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        press(Canvas.UP);
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        // Traced from index 0, the presses give 1, 2, 1, 2, 3. That lands on the settings item,
        // the same one tapItem(3) opens.
        press(Canvas.FIRE);
        shows(SettingsMenu.class);
        press(BaseScreen.KEY_SOFT_RIGHT);
        shows(TitleMenu.class);
        // The title menu shown after leaving settings has its selection back at 0, not the 3
        // chosen before.
        assertEquals(0, ((TitleMenu) screen()).selectedIndex);
    }
}
