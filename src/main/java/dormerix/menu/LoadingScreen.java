package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextUtil;
import dormerix.graphics.GfxUtil;
import dormerix.system.ImageAssets;
import dormerix.system.SettingsMenu;
import dormerix.ui.ScreenManager;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// loading screen
public final class LoadingScreen extends BaseScreen {
	// progress indicator
	private int progress = 0;
	private int loadStep = 0;
	private int spriteStep = 0;
	private int stepSize = 0;
	private int loadedCount = 0;
	
	// building blocks
	private int startX = 0;
	private int baseY = 0;
	
	// text lines
	private Vector infoLines = new Vector( );
	
	// build a static information screen
	public LoadingScreen( ) {
		fullScreen = false;
		transparent = false;

		// disable music
		Game.soundManager.stopMusic( );

		// preprocessing and variables
		startX = Game.screenWidth / 2 - ImageAssets.ballImages[ 0 ].getWidth( ) * 3;
		// The slot row sits two image heights above the bottom of the screen.
		baseY = Game.screenHeight - ( ImageAssets.ballImages[ 0 ].getHeight( ) << 1 );
		
		// get the loading screen info
		int index = ( Math.abs( Game.random.nextInt( ) ) ) % 4;
		String infoId = "TID_COSMO_INFO_" + index;
		
		// get the info and wrap to lines
		String text = Game.texts.getText( SettingsMenu.languageIndex, infoId );
		// A '+' in the text forces a line break, and lines wrap to the screen width.
		infoLines = TextUtil.split( text, "+", Game.screenWidth, 0 );
		
		// helper constants
		stepSize = ( 50 ) / ImageAssets.ballImagesAlt.length;
		spriteStep = ImageAssets.ballImages[ 0 ].getWidth( );
	}
	
	// onEnter callback
	public final void onEnter( ) {
	}

	// draw static background
	public final void drawBackground( ) {
		super.drawBackground( );
	}

	// draw progress and info
	public final void draw( ) {
		// draw the "loading" text
		TextUtil.drawText( Game.texts.getText( SettingsMenu.languageIndex, "TID_LOADING" ),
			Game.screenWidth / 2, baseY - 55, Graphics.HCENTER | Graphics.TOP, 0x00000000 );

		// draw the empty progress slots
		for ( int i = 0; i < ImageAssets.ballImages.length; i++ ) {
			GfxUtil.drawImageAt( ImageAssets.ballImages[ i ], startX + ( spriteStep * i ), baseY, Graphics.VCENTER | Graphics.LEFT );
		}

		// draw the filled progress slots
		for ( int i = 0; i < loadedCount; i++ ) {
			GfxUtil.drawImageAt( ImageAssets.ballImagesAlt[ i ], startX + ( spriteStep * i ), baseY, Graphics.VCENTER | Graphics.LEFT );
		}
		
		// fake count
		if ( progress < 50 ) {
			// Progress advances once per drawn frame, not with real loading work, and stops at 50.
			progress++;
		}
		
		// next screen
		Game.nextScreen = Game.STATE_MENU;
	}

	// process user input
	public final void update( float seconds ) {
		// calculate climbed step count
		for ( int i = 1; i <= 6; ++i ) {
			// Exact equality means loadedCount changes only when progress lands on a multiple of
			// stepSize. For example, 8, 16, up to 48 give 1 to 6.
			if ( progress == ( stepSize * i ) ) {
				loadedCount = i;
			}
		}
		
		// load a level, if returning to gameplay
		if ( progress >= 50 ) {
			// The layer file name is built from the current stage index.
			String layerFile = "/map_1_" + dormerix.entity.Game.stageIndex + ".lrs";
			
			Game.loader().reset();
			Game.loader().addLayer( layerFile );
			Game.loader().addLayer( layerFile );
			Game.loader().addLayer( layerFile );
			Game.loader().addLayer( layerFile );
			Game.loader().finish ();

			// Once the loader is finished, the play state is requested and the overlay screen is
			// cleared.
			Game.nextScreen = Game.STATE_PLAY;
			ScreenManager.setScreen( null );
		}
	}
}
