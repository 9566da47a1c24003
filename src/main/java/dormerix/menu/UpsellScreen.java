package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Application;
import dormerix.system.ImageAssets;
import dormerix.system.Layout;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// upsell confirmation window
public final class UpsellScreen extends Dialog {
	public UpsellScreen( ) {
		// default window params
		super( Layout.marginX, Layout.marginY,
			Game.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, false );

		// reset animation
		reset( );
		
		// dialog text
		setTitle( Game.texts.getText( SettingsMenu.languageIndex, "ID_UPSELL_GAME" ) );
		// OK returns to the title menu, and the second handler opens the upsell page.
		setText( Game.texts.getText( SettingsMenu.languageIndex, "ID_UPSELL_GAME_TEXT" ) );
		
		// buttons
		setButtons( ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected );
	}
	
	// return to the title menu
	public final boolean onOk( ) {
		ScreenManager.setScreen( new TitleMenu( ) );
		return true;
	}
	
	// open the upsell page
	public final boolean onBack( ) {
		// try to open the upsell page and close the application
		try {
			// Under MIDP, a true result means the MIDlet must exit before the request can be
			// served, so the application is destroyed and the event is reported unhandled.
			if ( Application.instance.platformRequest( Game.upsellUrl ) ) {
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
