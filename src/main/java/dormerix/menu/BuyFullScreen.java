package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Application;
import dormerix.system.ImageAssets;
import dormerix.system.Layout;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// buy confirmation window
public final class BuyFullScreen extends Dialog {
	public BuyFullScreen( ) {
		// default window params
		super( Layout.marginX, Layout.marginY, Game.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, false );

		// reset animation
		reset( );
		
		// dialog text
		setTitle( Game.texts.getText( SettingsMenu.languageIndex, "ID_BUY_FULL_HEADER" ) );
		setText( Game.texts.getText( SettingsMenu.languageIndex, "ID_BUY_FULL_TEXT" ) );
		
		// buttons
		setButtons( ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected );
	}
	
	// show the thanks screen
	public final boolean onOk( ) {
		// OK leads to the thanks screen, and the second handler opens the full game page.
		ScreenManager.setScreen( new ThanksScreen() );
		return true;
	}
	
	// open the full game page
	public final boolean onBack( ) {
		// try to open the full game page and close the application
		try {
			// Under MIDP, a true result means the MIDlet must exit before the request can be
			// served, so the application is destroyed and the event is reported unhandled.
			if ( Application.instance.platformRequest( Game.fullGameUrl ) ) {
				Application.instance.notifyDestroyed( );
				return false;
			}
		}
		catch( Exception e ) {
			e.printStackTrace( );
		}
		
		// This runs if the request throws or does not require an exit.
		ScreenManager.setScreen( new TitleMenu( ) );
		return true;
	}
}
