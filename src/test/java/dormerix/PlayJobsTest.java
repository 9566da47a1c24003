/*
 * Plays the game through the MIDlet in MicroEmulator: each test starts on a phone with no stored
 * records, acts by taps and key presses, and checks the game's static fields. play waits through
 * loading into a running lane, turn packs the board's position into one number, and bowl taps a
 * field point and waits for that number to change.
 */
package dormerix;

import static dormerix.Midlet.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import dormerix.core.Game;
import dormerix.entity.*;
import dormerix.menu.*;
import dormerix.system.SettingsMenu;

/**
 * Loading, bowling, the phone player, the end of a game and the in-game menu, played through the MIDlet.
 */
public class PlayJobsTest {

    /**
     * startNew stops any running MIDlet and deletes the stored records, so no test sees what an
     * earlier one left behind.
     */
    @Before
    public void startMidlet() {
        startNew();
    }

    // title item 0, 1 or 2, through the loading screen into play
    private static void play(int item) {
        // Kept so the wait below can tell the newly loaded lane from the one that was there before
        // the tap.
        Object field = dormerix.entity.Game.getBallField();
        tapItem(item, true);
        shows(LoadingScreen.class);
        // the new lane is loaded and its clock runs
        waitFor(() -> Game.state == Game.STATE_PLAY && screen() == null && dormerix.entity.Game.getBallField() != field);
        waitFor(() -> HighScores.elapsed > 0);
    }

    /**
     * Packs the frame in play, the row whose turn it is and the shot within the frame into decimal
     * digits: the first shot of row 1 in frame 1 gives 100 + 10 + 1 = 111.
     */
    private static int turn() {
        return BallField.completedRows * 100 + BallField.currentRow * 10 + BallField.shotCount;
    }

    // tap the field and wait until the board has counted the shot
    private static void bowl(float x, float y) {
        int before = turn();
        tap(Playfield.screenX(x), Playfield.screenY(y));
        // The scoreboard also ends the wait, for a shot after which the game is over.
        waitFor(() -> turn() != before || screen() instanceof ScoreboardScreen);
    }

    private static void gutter() {
        bowl(100, 760);
    }

    @Test
    public void loadingStartsPlayOnAFreshLane() {
        play(0);
        assertTrue(Game.currentScreen instanceof GameScreen);
        assertEquals(1, dormerix.entity.Game.gameMode);
        assertEquals(1, HighScores.rowScores.length);
        assertEquals(10, BallField.ballsLeft);
        assertEquals(101 + 10, turn());
        assertNotNull(GameScreen.level.findSprite(1));
        // the clock counts down from the stage's time limit
        assertTrue(HighScores.timeLeft > 0);
    }

    @Test
    public void tapThrowsTowardTheTapAndTheShotIsScored() {
        play(0);
        // A gutter only moves on to the second shot; the throw toward (240, 130) then ends the
        // frame, making completedRows 2, and scores.
        gutter();
        assertEquals(2, BallField.shotCount);
        assertEquals(10, BallField.ballsLeft);
        assertEquals(0, HighScores.rowScores[0]);

        bowl(240, 130);
        assertEquals(2, BallField.completedRows);
        assertTrue(HighScores.rowScores[0] > 0);
    }

    @Test
    public void keysMoveTheBowlerInsideTheWallsAndFireThrowsStraight() {
        play(0);
        // Held for 1500 ms, the bowler runs into the left wall and stops exactly at wallMargin.
        hold(Canvas.LEFT, 1500);
        assertEquals(BallField.wallMargin, dormerix.entity.Game.scoreView.x, 0.01F);
        hold(Canvas.RIGHT, 200);
        assertTrue(dormerix.entity.Game.scoreView.x > BallField.wallMargin);

        press(Canvas.FIRE);
        waitFor(() -> GameScreen.levelState == 1);
        Shot shot = (Shot) dormerix.entity.Game.scoreView.shots.elementAt(0);
        assertEquals(0.0F, shot.direction.x, 0.0F);

        // a new frame puts the bowler back in the middle, below the pins
        waitFor(() -> turn() != 111);
        // A shot that leaves pins keeps frame 1 going, so a second FIRE ends that frame before the
        // position check.
        if (BallField.completedRows == 1) {
            press(Canvas.FIRE);
            waitFor(() -> BallField.completedRows == 2);
        }
        assertEquals(240.0F, dormerix.entity.Game.scoreView.x, 0.0F);
        assertEquals(760.0F, dormerix.entity.Game.scoreView.y, 0.0F);
    }

    @Test
    public void thePhoneThrowsRowTwoByItself() {
        // Title item 1 adds a row that the phone plays: once two gutters end the player's frame,
        // the phone's frame completes with no input.
        play(1);
        assertEquals(2, HighScores.rowScores.length);
        gutter();
        gutter();
        assertEquals(2, BallField.currentRow);
        waitFor(() -> BallField.completedRows == 2 && BallField.currentRow == 1);
        assertEquals(0, HighScores.rowScores[0]);
    }

    @Test
    public void afterTheLastFrameTheScoreboardShowsNoMoreBallsAndBackGoesToTitle() {
        play(1);
        bowl(240, 130);
        // The player bowls only on row 1's turn and waits while the phone throws, until the
        // scoreboard shows.
        while (!(screen() instanceof ScoreboardScreen)) {
            if (BallField.currentRow == 1) {
                gutter();
            }
            sleep(10);
        }
        int player = HighScores.rowScores[0];
        int phone = HighScores.rowScores[1];
        assertTrue(player > 0);
        assertEquals(player, ScoreStore.scores[0]);
        assertTrue(dormerix.entity.Game.scoreView.shots.isEmpty());
        sleep(1500);
        assertEquals(phone, HighScores.rowScores[1]);

        tapSecondButton();
        shows(TitleMenu.class);
        assertEquals(Game.STATE_MENU, Game.state);
        assertNull(Game.currentScreen);
    }

    @Test
    public void aWonGameAgainstThePhoneRecordsItsStage() {
        // Built from set scores, with no play: in mode 2, losing 40 to 90 records nothing, so
        // getBest stays -1, while winning 90 to 40 makes it 0.
        dormerix.entity.Game.gameMode = 2;
        HighScores.rowCount = 2;
        HighScores.rowScores = new int[]{40, 90};
        new ScoreboardScreen();
        assertEquals(-1, ScoreStore.getBest());

        HighScores.rowScores = new int[]{90, 40};
        new ScoreboardScreen();
        assertEquals(0, ScoreStore.getBest());
        assertEquals(90, ScoreStore.scores[0]);
    }

    @Test
    public void inGameMenuPausesResumesAndLeaves() {
        play(0);
        tap(Playfield.screenX(240), Playfield.screenY(130));
        waitFor(() -> GameScreen.levelState == 1);
        // The right soft key opens the in-game menu and pauses play, so the rolling shot's y stays
        // put.
        press(BaseScreen.KEY_SOFT_RIGHT);
        shows(MainMenu.class);
        assertTrue(dormerix.entity.Game.paused);
        Shot shot = (Shot) dormerix.entity.Game.scoreView.shots.elementAt(0);
        float y = shot.y;
        sleep(200);
        assertEquals(y, shot.y, 0.0F);

        tapItem(0, false);
        waitFor(() -> screen() == null && shot.y < y);

        // The second button opens the same menu during play; only the first button on the exit
        // confirmation leaves for the title.
        tapSecondButton();
        shows(MainMenu.class);
        tapItem(2, false);
        shows(SettingsMenu.class);
        tapSecondButton();
        shows(MainMenu.class);
        tapItem(3, false);
        shows(ExitConfirmScreen.class);
        tapSecondButton();
        shows(MainMenu.class);
        tapItem(3, false);
        shows(ExitConfirmScreen.class);
        tapFirstButton();
        shows(TitleMenu.class);
        assertEquals(Game.STATE_MENU, Game.state);
        assertNull(Game.currentScreen);
    }

    @Test
    public void restartReloadsThroughTheLoadingScreen() {
        play(0);
        gutter();
        Object played = Game.currentScreen;
        press(BaseScreen.KEY_SOFT_RIGHT);
        shows(MainMenu.class);
        // Item 1 reloads through the loading screen into a new GameScreen, back at turn 111 and
        // unpaused.
        tapItem(1, false);
        shows(LoadingScreen.class);
        waitFor(() -> screen() == null && Game.currentScreen != played);
        assertEquals(111, turn());
        assertFalse(dormerix.entity.Game.paused);
    }
}
