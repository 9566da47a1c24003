/*
 * Shows the settings list (sound toggle, help, credits and, outside play, data reset) and saves
 * and loads the Configuration record. refreshMenu rebuilds the item labels from the current texts,
 * and selectItem acts on a chosen index and then rebuilds the list. loadSettings and saveSettings
 * share one field order in the store, so both must change together. They read and write sound
 * mode, the config text, level progress and the world and stage indexes through shared statics.
 */
package dormerix.system;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import dormerix.core.Game;
import dormerix.core.TextLoader;
import dormerix.menu.CreditsScreen;
import dormerix.menu.HelpMenu;
import dormerix.menu.LevelProgress;
import dormerix.menu.MainMenu;
import dormerix.menu.Menu;
import dormerix.menu.TitleMenu;
import dormerix.menu.ResetScreen;
import dormerix.ui.ScreenManager;

public final class SettingsMenu extends Menu {

    /**
     * These indexes match the order in which refreshMenu adds items, so the reset item at 3 exists
     * only when the game is not in the play state.
     */
    private static int ITEM_SOUND = 0;
    private static int ITEM_HELP = 1;
    private static int ITEM_CREDITS = 2;
    private static int ITEM_RESET = 3;
    public static boolean soundEnabled = false;
    public static int languageIndex = 0;
    private static String configText = new String();

    public SettingsMenu() {
        showTitle = true;
        showButtons = true;
        setTitle(Game.texts.getText(languageIndex, "TID_SETTINGS"));

        refreshMenu();

        // Pointer devices get only the back button, while key devices get both ok and back.
        if (Game.hasPointerEvents) {
            setButtons(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
        } else {
            setButtons(ImageAssets.okButton, ImageAssets.okButtonSelected,
                    ImageAssets.backButton, ImageAssets.backButtonSelected);
        }
    }

    public static void reloadTexts() {
        int previousLanguage = languageIndex;
        if (previousLanguage != languageIndex) {
            Game.texts = TextLoader.load("/gameTexts.EEE", languageIndex);
        }
    }

    /**
     * The field order here must match saveSettings. An empty store reads nothing and still returns
     * true, and any exception returns false. The leading boolean is only read to move past it, so
     * soundEnabled keeps its current value.
     */
    public static boolean loadSettings() {
        // check if configuration can be loaded
        DataStore store = DataStore.openForReading("Configuration");
        DataInputStream stream = null;
        try {
            if ((stream = store.getInputStream()) != null && stream.available() > 0) {
                stream.readBoolean();

                SoundConfig.soundMode = stream.readInt();

                configText = stream.readUTF();
                LevelProgress.read(stream);

                dormerix.entity.Game.worldIndex = stream.readInt();
                dormerix.entity.Game.stageIndex = stream.readInt();
            }

            store.close();
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    /**
     * Writes, in order, the sound flag, sound mode, config text, level progress, world index and
     * stage index. An IOException makes it return without reporting anything.
     */
    public static void saveSettings() {
        DataStore store = DataStore.openForWriting("Configuration");
        DataOutputStream stream = null;
        try {
            stream = store.getOutputStream();
            stream.writeBoolean(soundEnabled);

            stream.writeInt(SoundConfig.soundMode);

            stream.writeUTF(configText);

            LevelProgress.write(stream);

            stream.writeInt(dormerix.entity.Game.worldIndex);
            stream.writeInt(dormerix.entity.Game.stageIndex);

            store.close();
        } catch (IOException exception) {
            return;
        }
    }

    private void refreshMenu() {
        clearItems();

        // When the chosen language differs from the loaded one, the texts are reloaded and the
        // title is set again. The buttons are set to both ok and back here, even on pointer
        // devices.
        if (languageIndex != TextLoader.language) {
            Game.texts = TextLoader.load("/gameTexts.EEE", languageIndex);
            setTitle(Game.texts.getText(languageIndex, "TID_SETTINGS"));

            setButtons(ImageAssets.okButton, ImageAssets.okButtonSelected,
                    ImageAssets.backButton, ImageAssets.backButtonSelected);
        }

        // When sound is on, the low, medium and high modes all show the same ON label.
        if (Game.soundManager.isSoundEnabled()) {
            if (SoundConfig.soundMode == SoundConfig.MODE_LOW) {
                addItem(Game.texts.getText(languageIndex, "TID_OPTIONS_SOUND_ON"));
            } else if (SoundConfig.soundMode == SoundConfig.MODE_MEDIUM) {
                addItem(Game.texts.getText(languageIndex, "TID_OPTIONS_SOUND_ON"));
            } else if (SoundConfig.soundMode == SoundConfig.MODE_HIGH) {
                addItem(Game.texts.getText(languageIndex, "TID_OPTIONS_SOUND_ON"));
            }
        } else {
            addItem(Game.texts.getText(languageIndex, "TID_OPTIONS_SOUND_OFF"));
        }

        addItem(Game.texts.getText(languageIndex, "TID_HELP_TITLE_ANDRO_LOW"));

        addItem(Game.texts.getText(languageIndex, "TID_CREDITS_TITLE"));

        if (Game.state != Game.STATE_PLAY) {
            addItem(Game.texts.getText(languageIndex, "TID_OPTIONS_RESETAPP_DATA"));
        }
    }

    /**
     * The sound item toggles through the sound manager. Music starts only when sound goes from off
     * to on, using the menu tune on the main menu and the game tune elsewhere.
     */
    public final void selectItem(int item) {
        if (item == ITEM_SOUND) {
            boolean previousStatus;
            previousStatus = Game.soundManager.isSoundEnabled();

            Game.soundManager.sendKey(SoundManager.KEY_SOUND);

            if (Game.soundManager.isSoundEnabled()) {
                soundEnabled = true;
                if (!previousStatus) {
                    if (Game.isMainMenu()) {
                        Game.soundManager.playMusic("/mainmenu.mid");
                    } else {
                        Game.soundManager.playMusic("/galaxy_3.mid");
                    }
                }
            } else {
                soundEnabled = false;
            }
        } else if (item == ITEM_RESET) {
            // Reset returns at once because the screen has been replaced, so there is nothing to
            // refresh.
            ScreenManager.setScreen(new ResetScreen());
            return;
        } else if (item == ITEM_CREDITS) {
            ScreenManager.setScreen(new CreditsScreen(true, 0, false, this));
        } else if (item == ITEM_HELP) {
            ScreenManager.setScreen(new HelpMenu());
        }

        // languageIndex wraps around at both ends: with 3 languages, a value of -1 becomes 2 and a
        // value of 3 becomes 0.
        if (languageIndex < 0) {
            languageIndex = Game.texts.count() - 1;
        }

        if (languageIndex >= Game.texts.count()) {
            languageIndex = 0;
        }

        refreshMenu();
    }

    /**
     * Leaves for MainMenu when the game is outside the menu state, and for TitleMenu otherwise.
     */
    public final boolean onOk() {
        if (Game.state != Game.STATE_MENU) {
            ScreenManager.setScreen(new MainMenu());
        } else {
            ScreenManager.setScreen(new TitleMenu());
        }

        return true;
    }

    /**
     * The back key acts on the current selection in the same way as choosing it.
     */
    public final boolean onBack() {
        selectItem(selectedIndex);
        return true;
    }

    /**
     * Image items go to the base menu. A text id of 1002 becomes item 2, which opens credits.
     */
    public final boolean onItem(int item, boolean isImage) {
        if (isImage) {
            return super.onItem(item, isImage);
        }

        // text items are numbered from 1000
        selectItem(item - 1000);
        return true;
    }
}
