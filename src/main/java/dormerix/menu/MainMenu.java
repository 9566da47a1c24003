/*
 * In-game pause menu. Constructing it sets the entity Game's paused flag, and the resume item
 * clears that flag, restarts the music and returns to the parent screen. The four items are
 * resume, restart, settings and quit. Pointer selection comes through onItem as codes offset by
 * 1000, and the key-side onBack activates the highlighted item.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.ImageAssets;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// in-game menu
public final class MainMenu extends Menu {
	public MainMenu( ) {
		// pause the game
		dormerix.entity.Game.paused = true;
		
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_RESUME" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_RESTART" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_SETTINGS" ) );
		addItem( Game.texts.getText( SettingsMenu.languageIndex, "TID_QUIT" ) );

		if ( Game.hasPointerEvents ) {
			setButtons( null, null, null, null );
		}
		else {
			setButtons( ImageAssets.okButton, ImageAssets.okButtonSelected, null, null );
		}
	}
	
	// reset screen
	public final void reinitialize( ) {
		super.reinitialize( );
		
		// select first item
		selectedIndex = 0;
	}
	
	// select current menu option
	public final void selectItem( int index ) {
		switch( index ) {
		// resume
		case 0:
			dormerix.entity.Game.paused = false;
			Game.soundManager.playMusic( "/galaxy_1.mid" );
			ScreenManager.setScreen( parent );
			break;
		
		// restart
		case 1:
			// Restart opens a LoadingScreen only when this menu has no parent; otherwise the
			// choice does nothing.
			if ( parent == null ) {
				ScreenManager.setScreen( new LoadingScreen( ) );
			}
			break;
		
		// settings
		case 2:
			ScreenManager.setScreen( new SettingsMenu( ) );
			break;
		
		// quit
		case 3:
			// The exit dialog is given this menu as its parent.
			ExitConfirmScreen exitScreen = new ExitConfirmScreen( );
			exitScreen.setParent( this );

			ScreenManager.setScreen( exitScreen );
			break;
		}		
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
	
	// activate the selected item
	public final boolean onBack( ) {
		selectItem( selectedIndex );
		return true;
	}
}
