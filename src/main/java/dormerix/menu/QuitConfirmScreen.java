package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.ImageAssets;
import dormerix.system.Layout;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// quit confirmation window
public final class QuitConfirmScreen extends Dialog {
	public QuitConfirmScreen( ) {
		// default window params
		super( Layout.marginX, Layout.marginY,
			Game.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, false );

		// reset animation
		reset( );
		
		// dialog text
		setTitle( Game.texts.getText( SettingsMenu.languageIndex, "TID_QUIT" ) );
		setText( Game.texts.getText( SettingsMenu.languageIndex, "TID_ARE_YOU_SURE" ) );
		
		// buttons
		setButtons( ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected );
	}

	// return to the title menu
	public final boolean onOk( ) {
		// In this dialog OK returns to the title menu and the second handler exits the game.
		ScreenManager.setScreen( new TitleMenu( ) );
		return true;
	}
	
	// exit the game
	public final boolean onBack( ) {
		// The game exits here.
		Game.exitGame( );
		return true;
	}
}
