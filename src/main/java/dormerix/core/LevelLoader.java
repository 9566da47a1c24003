/*
 * Collects level file paths through addLayer; finish then reads them in order into one new Level,
 * makes it the play screen's level and clears the list for the next play.
 */
package dormerix.core;

import java.io.DataInputStream;
import java.util.Vector;

import dormerix.entity.GameScreen;
import dormerix.entity.Level;

/**
 * Loads the level files of the next play into the Level that the play screen holds.
 */
public final class LevelLoader {

    private final Vector layers = new Vector();

    public void reset() {
        layers.removeAllElements();
    }

    public void addLayer(String path) {
        layers.addElement(path);
    }

    public void finish() {
        Level level = new Level();
        for (int i = 0; i < layers.size(); i++) {
            String path = (String) layers.elementAt(i);
            try {
                DataInputStream in = new DataInputStream(LevelLoader.class.getResourceAsStream(path));
                level.load(in);
                in.close();
            } catch (Exception e) {
                // A layer that fails to open or read is logged at level 4 and skipped, so the
                // remaining layers still load into the same Level.
                Log.write(4, "Cannot load level " + path + ": " + e);
            }
        }
        GameScreen.level = level;
        // After this, the next play starts with no layers unless addLayer is called again.
        reset();
    }
}
