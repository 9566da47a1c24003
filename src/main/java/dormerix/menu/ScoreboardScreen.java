package dormerix.menu;

import dormerix.core.Game;
import dormerix.entity.HighScores;
import dormerix.entity.ScoreStore;
import dormerix.graphics.GfxUtil;
import dormerix.system.ImageAssets;
import dormerix.system.SettingsMenu;
import dormerix.ui.ListWidget;
import dormerix.ui.ScreenManager;

import javax.microedition.lcdui.Graphics;

// scoreboard menu
public final class ScoreboardScreen extends BaseScreen {
	// board
	private ListWidget board;

	// build the scoreboard and store the results
	public ScoreboardScreen( ) {
		fullScreen = true;
		transparent = true;

		// set screen title
		setTitle( Game.texts.getText( SettingsMenu.languageIndex, "TID_SCOREBOARD" ) );

		// create the board
		if ( board == null ) {
			// adjust for board
			int boardWidth = Game.screenWidth;
			// The board is four text lines tall and starts three lines down.
			int boardHeight = Game.font.getHeight( ) << 2;
			int y = Game.font.getHeight( ) * 3;
			board = new ListWidget( true, 0, y, boardWidth, boardHeight );
		}

		// set board items
		String results = "";
		for ( int i = 0; i < HighScores.rowCount; ++i ) {
			results += Game.font.wrap( ( i + 1 ) + ". " + HighScores.rowScores[ i ] );
			results += '\u00ff';
		}
		board.setItems( results );

		// save current best score
		if ( dormerix.entity.Game.gameMode == 2 ) {
			// In mode 2 the stage index is stored only if row 0 scores highest and beats the
			// stored best. Row 0 also wins ties, since only a strictly higher score moves best.
			int best = 0;

			for ( int i = 1; i < HighScores.rowCount; ++i ) {
				if ( HighScores.rowScores[ i ] > HighScores.rowScores[ best ] ) {
					best = i;
				}
			}

			// new best
			if ( best == 0 ) {
				if ( ScoreStore.getBest( ) < dormerix.entity.Game.stageIndex ) {
					ScoreStore.save( dormerix.entity.Game.stageIndex );
				}
			}
		}

		// save the first score, and the others in mode 3
		ScoreStore.add( HighScores.rowScores[ 0 ], "" );
		if ( dormerix.entity.Game.gameMode == 3 ) {
			for ( int i = 1; i < HighScores.rowCount; ++i ) {
				ScoreStore.add( HighScores.rowScores[ i ], "" );
			}
		}

		// set buttons
		setButtons( null, null, ImageAssets.backButton, ImageAssets.backButtonSelected );

		Game.nextScreen = Game.STATE_MENU;
	}

	// reset animation
	public final void reset( ) {
		// make board scroll
		scrollOffset = 0;
		// The scroll limit is set to the screen height.
		scrollLimit = height;
	}

	// timer-based logic and input processing
	public final void update( float seconds ) {
		super.update( seconds );
	}

	// draw screen
	public final void draw( ) {
		// draw board
		board.draw( );
		
		// draw the score image
		int y = Game.font.getHeight( ) * 6;
		// The score image sits nine font lines from the top, below the board's last line. For
		// example, a 12-pixel font puts it at 108.
		GfxUtil.drawImageAt( ImageAssets.scoreImage, Game.screenWidth / 2, Game.font.getHeight( ) * 3 + y, Graphics.HCENTER | Graphics.TOP );
	}
	
	// open the title menu
	public final boolean onOk( ) {
		// The title menu is set before the next screen is shown.
		Game.nextScreen = Game.STATE_MENU;
		ScreenManager.setScreen( new TitleMenu() );
		Game.showNextScreen( );
		return true;
	}
	
	// nothing to do
	public final boolean onBack( ) {
		// Back is consumed without effect, so only OK leaves the scoreboard.
		return true;
	}
	
	// same as onBack
	public final boolean onBackPressed( ) {
		return onBack( );
	}
}
