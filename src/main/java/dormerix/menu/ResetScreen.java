package dormerix.menu;

import dormerix.core.Game;
import dormerix.entity.ScoreStore;
import dormerix.system.ImageAssets;
import dormerix.system.Layout;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

// reset data confirmation window
public final class ResetScreen extends Dialog {
	public ResetScreen( ) {
		// default window params
		super( Layout.marginX, Layout.marginY,
			Game.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, false );

		// reset animation
		reset( );

		// dialog text
		setTitle( Game.texts.getText( SettingsMenu.languageIndex, "TID_OPTIONS_RESETAPP_DATA" ) );
		setText( Game.texts.getText( SettingsMenu.languageIndex, "TID_ARE_YOU_SURE" ) );

		// buttons
		setButtons( ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected );
	}

	// return to the settings
	public final boolean onOk( ) {
		ScreenManager.setScreen( new SettingsMenu( ) );
		return true;
	}

	// clear progress and scores, save, and return to the settings
	public final boolean onBack( ) {
		ScoreStore.clear( );
		SettingsMenu.saveSettings( );
		return onOk( );
	}
}
