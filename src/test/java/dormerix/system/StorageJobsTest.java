/*
 * Checks what the record store keeps: each test starts on a phone with no records, and start()
 * sets some of the game's statics back, among them sound mode and scores, so values seen after it
 * were read from storage. Settings and scores go through SettingsMenu and ScoreStore, the sound,
 * reset and in-game menus are driven by taps, and the host's pause and show are called on the
 * MIDlet and its view directly.
 */
package dormerix.system;

import static dormerix.Midlet.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import dormerix.core.Game;
import dormerix.entity.GameScreen;
import dormerix.entity.HighScores;
import dormerix.entity.Playfield;
import dormerix.entity.ScoreStore;
import dormerix.entity.Shot;
import dormerix.menu.LoadingScreen;
import dormerix.menu.ResetScreen;
import dormerix.menu.ScoreboardScreen;

/**
 * Settings and scores kept across restarts, sound, reset, and the host's pause and show.
 */
public class StorageJobsTest {

    @Before
    public void startOnANewPhone() {
        startNew();
    }

    @Test
    public void aFirstStartFindsNothingAndKeepsTheDefaults() {
        // With no Configuration record the read stream is null, yet loadSettings still succeeds
        // and leaves medium sound, no scores and best -1.
        assertNull(DataStore.openForReading("Configuration").getInputStream());
        assertTrue(SettingsMenu.loadSettings());
        assertEquals(SoundConfig.MODE_MEDIUM, SoundConfig.soundMode);
        assertEquals(0, ScoreStore.count);
        assertEquals(-1, ScoreStore.getBest());
    }

    @Test
    public void theRecordGivesBackWhatWasWritten() {
        // Values written here are overwritten before loading, so each assert below proves a value
        // read back; scores come back highest first.
        SoundConfig.soundMode = 0;
        ScoreStore.add(120, "a");
        ScoreStore.add(150, "b");
        ScoreStore.save(2);
        dormerix.entity.Game.stageIndex = 1;
        SettingsMenu.saveSettings();

        SoundConfig.soundMode = SoundConfig.MODE_HIGH;
        ScoreStore.clear();
        dormerix.entity.Game.stageIndex = 0;
        assertTrue(SettingsMenu.loadSettings());
        assertEquals(0, SoundConfig.soundMode);
        assertEquals(2, ScoreStore.getBest());
        assertEquals(2, ScoreStore.count);
        assertEquals(150, ScoreStore.scores[0]);
        assertEquals("a", ScoreStore.names[1]);
        assertEquals(1, dormerix.entity.Game.stageIndex);
        // stageIndex is static and outlives this test, so it is set back.
        dormerix.entity.Game.stageIndex = 0;
    }

    @Test
    public void soundToggleStopsAndStartsMusicAndSurvivesARestart() {
        // Title item 3 opens settings and its item 0 switches sound off, stopping the music; the
        // off mode survives start(), and switching sound on again plays the menu music.
        tapItem(3, true);
        shows(SettingsMenu.class);
        tapItem(0, true);
        assertFalse(Game.soundManager.isSoundEnabled());
        assertNull(Game.soundManager.music);

        start();
        assertEquals(0, SoundConfig.soundMode);
        assertNull(Game.soundManager.music);
        tapItem(3, true);
        shows(SettingsMenu.class);
        tapItem(0, true);
        assertEquals("/mainmenu.mid", Game.soundManager.music);
    }

    @Test
    public void finishedGamesScoresSurviveARestart() {
        // Both rows of a finished mode 3 game are stored, highest first, and survive start().
        dormerix.entity.Game.gameMode = 3;
        HighScores.rowCount = 2;
        HighScores.rowScores = new int[]{70, 95};
        new ScoreboardScreen();
        start();
        assertEquals(2, ScoreStore.count);
        assertEquals(95, ScoreStore.scores[0]);
        assertEquals(70, ScoreStore.scores[1]);
    }

    @Test
    public void resetDataClearsProgressOnOkOnly() {
        ScoreStore.add(80, "");
        ScoreStore.save(1);
        tapItem(3, true);
        shows(SettingsMenu.class);
        tapItem(3, true);
        shows(ResetScreen.class);
        // The second button on the reset screen cancels and keeps the score; the first button
        // clears it, in storage too, as the restart shows.
        tapSecondButton();
        shows(SettingsMenu.class);
        assertEquals(1, ScoreStore.count);

        tapItem(3, true);
        shows(ResetScreen.class);
        tapFirstButton();
        shows(SettingsMenu.class);
        assertEquals(0, ScoreStore.count);
        assertEquals(-1, ScoreStore.getBest());
        start();
        assertEquals(0, ScoreStore.count);
    }

    @Test
    public void hostPauseSavesAndFreezesPlayAndShowResumesIt() {
        tapItem(0, true);
        shows(LoadingScreen.class);
        waitFor(() -> Game.state == Game.STATE_PLAY && screen() == null);
        tap(Playfield.screenX(240), Playfield.screenY(130));
        waitFor(() -> GameScreen.levelState == 1);

        // pauseApp writes the Configuration record and stops the music; the 100 ms sleep lets the
        // running frame end, after which the launcher's y stays put.
        Application.instance.pauseApp();
        sleep(100); // the frame that was running ends
        assertNotNull(DataStore.openForReading("Configuration").getInputStream());
        assertNull(Game.soundManager.music);
        float y = Shot.launcher.y;
        sleep(200);
        assertEquals(y, Shot.launcher.y, 0.0F);

        // startApp with showNotify resumes movement and the level's music; hideNotify and
        // showNotify alone toggle GameView.paused.
        Application.instance.startApp();
        Application.gameView.showNotify();
        waitFor(() -> Shot.launcher.y != y);
        assertEquals("/galaxy_1.mid", Game.soundManager.music);
        assertTrue(Game.currentScreen instanceof GameScreen);

        Application.gameView.hideNotify();
        assertTrue(GameView.paused);
        Application.gameView.showNotify();
        assertFalse(GameView.paused);
    }
}
