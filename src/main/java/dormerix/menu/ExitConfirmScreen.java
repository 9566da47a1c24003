/*
 * Confirmation dialog for leaving the current game session, with OK and cancel buttons. Only
 * onBack is overridden here, and it switches the game to the menu state.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.ImageAssets;
import dormerix.system.Layout;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// exit confirmation window
public final class ExitConfirmScreen extends Dialog {
	public ExitConfirmScreen( ) {
		// default window params
		super( Layout.marginX, Layout.marginY,
			Game.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, false );
		
		// reset animation
		reset( );
		
		// dialog text
		setTitle( Game.texts.getText( SettingsMenu.languageIndex, "TID_QUIT" ) );
		setText( Game.texts.getText( SettingsMenu.languageIndex, "TID_ARE_YOU_SURE" ) );
		
		setButtons( ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected );
	}
	
	// leave the game session
	public final boolean onBack( ) {
		// The leave action sits on onBack, not onOk. It returns true to report the input as
		// handled.
		ScreenManager.setScreen( null );
		Game.nextScreen = Game.STATE_MENU;
		Game.showNextScreen();
		Game.flush();
		return true;
	}
}
