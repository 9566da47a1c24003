package dormerix.system;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import dormerix.core.Log;

/**
 * Plays the music through MMAPI; a device that cannot play leaves the game silent.
 */
public final class SoundManager {

    /** The key that turns the sound on and off. */
    public static final int KEY_SOUND = 19;

    /** The music asked for last, null when none plays. */
    public String music = null;

    private Player player = null;

    public boolean isSoundEnabled() {
        return SoundConfig.soundMode != 0;
    }

    public void sendKey(int key) {
        if (key != KEY_SOUND) {
            return;
        }
        if (isSoundEnabled()) {
            SoundConfig.soundMode = 0;
            stopMusic();
        } else {
            SoundConfig.soundMode = SoundConfig.MODE_MEDIUM;
        }
    }

    public void playMusic(String path) {
        stopMusic();
        if (!isSoundEnabled()) {
            return;
        }
        music = path;
        try {
            player = Manager.createPlayer(SoundManager.class.getResourceAsStream(path), "audio/midi");
            player.setLoopCount(-1);
            player.start();
        } catch (Throwable error) {
            Log.write(3, "No music " + path + ": " + error);
            player = null;
        }
    }

    public void stopMusic() {
        music = null;
        if (player != null) {
            try {
                player.close();
            } catch (Throwable error) {
            }
            player = null;
        }
    }

    public void pause() {
        if (player != null) {
            try {
                player.stop();
            } catch (Throwable error) {
            }
        }
    }
}
