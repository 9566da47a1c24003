/*
 * Lists three help topics and opens each one as a HelpTextScreen whose parent is this menu.
 * Pointer devices get only a back button, while key devices also get OK. Pointer selection arrives
 * through onItem as item codes offset by 1000. onBack opens the highlighted topic, and onOk leaves
 * the help menu.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.ImageAssets;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// help menu
public final class HelpMenu extends Menu {
	public HelpMenu( ) {
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_HELP_JAVA_HEADER_HOWTOPLAY" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_HELP_JAVA_HEADER_CONTROLS" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_HELP_JAVA_HEADER_GAME_MODES" ) );
		if ( Game.hasPointerEvents ) {
			setButtons( null, null, ImageAssets.backButton, ImageAssets.backButtonSelected );
		}
		else {
			setButtons( ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected );
		}
		
		setTitle( Game.texts.getText( SettingsMenu.languageIndex, "ID_HELP" ) );
		selectedIndex = 0;
	}
	
	// select current menu option
	public final void selectItem( int index ) {
		// open the chosen help page
		ScreenManager screen;
		switch( index ) {
			case 0:
				// The dialog's onOk closes it only when a parent is set, so this menu is passed as
				// the parent.
				screen = new HelpTextScreen( true, 0, false, this, "TID_HELP_JAVA_HOWTOPLAY", "TID_HELP_JAVA_HEADER_HOWTOPLAY" );
				ScreenManager.setScreen( screen );
				break;
			case 1:
				// On pointer devices the controls page uses a separate text ID.
				screen = new HelpTextScreen( true, 0, false, this, ( Game.hasPointerEvents ) ? "TID_HELP_JAVA_CONTROLS_TS" : "TID_HELP_JAVA_CONTROLS", "TID_HELP_JAVA_HEADER_CONTROLS" );
				ScreenManager.setScreen( screen );
				break;
			case 2:
				screen = new HelpTextScreen( true, 0, false, this, "TID_HELP_JAVA_GAME_MODES", "TID_HELP_JAVA_HEADER_GAME_MODES" );
				ScreenManager.setScreen( screen );
				break;
		}
	}
	
	// reset screen
	public final void reinitialize( ) {
		super.reinitialize( );
		
		// select first item
		selectedIndex = 0;
	}
	
	// item selected
	public final boolean onItem( int item, boolean key ) {
		// base class behavior
		if ( key ) {
			return super.onItem( item, key );
		}
		else {
			// adjust cursor
			selectItem( item - 1000 );
			return true;
		}
	}
	
	// leave the help menu
	public final boolean onOk( ) {
		// Leaving goes to MainMenu, unless the next state is already the menu state, in which case
		// SettingsMenu is shown.
		if ( Game.nextScreen != Game.STATE_MENU ) {
			ScreenManager.setScreen( new MainMenu( ) );
		}
		else {
			ScreenManager.setScreen( new SettingsMenu( ) );
		}
			
		return true;
	}
	
	// activate the selected item
	public final boolean onBack( ) {
		// The back handler opens the highlighted topic; for example, selectedIndex 1 opens the
		// controls page.
		selectItem( selectedIndex );
		return true;
	}
}
