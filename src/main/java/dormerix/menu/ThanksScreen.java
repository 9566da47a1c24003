package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// thanks for playing, shown when the full game is not bought
public final class ThanksScreen extends TextPanel {
	public ThanksScreen( ) {
		super( Game.texts.getText( SettingsMenu.languageIndex, "ID_BUY_FULL_HEADER" ),
			Game.texts.getText( SettingsMenu.languageIndex, "TID_THANKS" ), 0, "/menu/thanks", 1 );
	}

	// return to the title menu
	public final boolean onOk( ) {
		ScreenManager.setScreen( new TitleMenu( ) );
		return true;
	}

	public final boolean onBack( ) {
		return onOk( );
	}
}
