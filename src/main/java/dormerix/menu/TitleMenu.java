/*
 * Builds the seven title menu items from the text table in the current language and maps each
 * index to an action. The first three start a game through play, which stores the mode and row
 * count before showing the loading screen. The rest open other screens.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.entity.HighScores;
import dormerix.system.ImageAssets;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// title menu
public final class TitleMenu extends Menu {
	public TitleMenu( ) {
		setTitle( Game.texts.getText( SettingsMenu.languageIndex, "TID_GAME_TITLE" ) );

		// The order of these items must match the cases in selectItem.
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_ONE_PLAYER" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_VS_PHONE" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_TWO_PLAYERS" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_SETTINGS" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "ID_BUY_FULL_HEADER" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "ID_UPSELL_GAME" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_QUIT" ) );

		// With pointer input, only the back images are given and the first pair is left null.
		if ( Game.hasPointerEvents ) {
			setButtons( null, null, ImageAssets.backButton, ImageAssets.backButtonSelected );
		}
		else {
			setButtons( ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected );
		}
	}

	// select current menu option
	public final void selectItem( int index ) {
		switch( index ) {
		// one player, against the phone (row 2 throws by itself), two players
		case 0:
			// The arguments are the game mode and the row count, stored by play for the game to
			// read.
			play( 1, 1 );
			break;
		case 1:
			play( 2, 2 );
			break;
		case 2:
			play( 3, 2 );
			break;
		case 3:
			ScreenManager.setScreen( new SettingsMenu( ) );
			break;
		case 4:
			ScreenManager.setScreen( new BuyFullScreen( ) );
			break;
		case 5:
			ScreenManager.setScreen( new UpsellScreen( ) );
			break;
		case 6:
			ScreenManager.setScreen( new QuitConfirmScreen( ) );
			break;
		}
	}

	// start a game through the loading screen
	private void play( int mode, int rows ) {
		// Written with the full name because the imported Game is the core class and not this one.
		dormerix.entity.Game.gameMode = mode;
		HighScores.rowCount = rows;
		ScreenManager.setScreen( new LoadingScreen( ) );
	}

	// leave the game
	public final boolean onOk( ) {
		// OK opens the quit confirmation, while the left soft key still activates the selected row
		// through the onBack method of Menu.
		ScreenManager.setScreen( new QuitConfirmScreen( ) );
		return true;
	}
}
