package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.ImageAssets;
import dormerix.system.Layout;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// help screen
public final class HelpTextScreen extends Dialog {
	// build a dialog from the given text IDs
	public HelpTextScreen( boolean centered, int align, boolean downTint, ScreenManager first, String message, String header ) {
		// default window params
		super( Layout.marginX, Layout.marginY, Game.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, true, 0, false, first );

		// reset animation
		reset( );
		
		// dialog text
		setTitle( Game.texts.getText( SettingsMenu.languageIndex, header ) );
		// header and message are text IDs, looked up for the current language.
		setText( Game.texts.getText( SettingsMenu.languageIndex, message ) );
		
		// buttons
		setButtons( null, null, ImageAssets.backButton, ImageAssets.backButtonSelected );
	}
	
	// close the dialog
	public final boolean onOk( ) {
		// go back if possible
		if ( parent != null ) {
			// Without a parent there is nothing to return to, so the press is reported unhandled.
			closed = true;
			return true;
		}
		return false;
	}
	
	// not handled
	public final boolean onBack( ) {
		// Back is left to the caller.
		return false;
	}
}
