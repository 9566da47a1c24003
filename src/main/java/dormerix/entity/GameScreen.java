package dormerix.entity;

import dormerix.menu.BaseScreen;
import dormerix.system.Application;
import dormerix.system.ImageAssets;
import dormerix.ui.ScreenManager;

import javax.microedition.lcdui.Canvas;

// play screen: the field under the menus
public final class GameScreen extends BaseScreen {
	// bowler speed in field units a millisecond
	private static final float BOWLER_SPEED = 0.3F;

	// 1 while a ball rolls
	public static int levelState = 0;

	// the loaded level
	public static Level level = null;

	public GameScreen( ) {
		transparent = true;
		clearBackground = true;
		levelState = 0;
		GameEvents.menuRequested = 0;
		GameEvents.retryRequested = 0;
		setButtons( ImageAssets.skipButton, ImageAssets.skipButtonSelected, ImageAssets.pauseButton, ImageAssets.pauseButtonSelected );
	}

	// move the bowler while LEFT or RIGHT is held, then run the play
	public final void update( float seconds ) {
		int delta = ( int )( seconds * 1000 );
		ScoreView bowler = Game.scoreView;
		if ( !Game.paused && bowler != null && ScreenManager.getScreen( ) == null ) {
			if ( Application.gameView.isLeftHeld( ) ) {
				bowler.x = Math.max( BallField.wallMargin, bowler.x - BOWLER_SPEED * delta );
			}
			if ( Application.gameView.isRightHeld( ) ) {
				bowler.x = Math.min( 480.0F - BallField.wallMargin, bowler.x + BOWLER_SPEED * delta );
			}
		}
		Game.advance( delta );
	}

	public final void draw( ) {
		Game.render( );
	}

	// FIRE throws straight up the lane
	public final void keyPressed( int code ) {
		if ( code == Canvas.FIRE ) {
			Game.tapX = Game.scoreView.x;
			Game.tapY = 0.0F;
			Game.hasPendingTap = true;
		}
		else {
			super.keyPressed( code );
		}
	}

	// a tap throws toward it
	public final boolean pointerPressed( int x, int y ) {
		if ( !super.pointerPressed( x, y ) ) {
			Game.tapX = ( x - Playfield.offsetX ) / Game.uiScale;
			Game.tapY = ( y - Playfield.offsetY ) / Game.uiScale;
			Game.hasPendingTap = true;
		}
		return true;
	}

	// skip button or left soft key
	public final boolean onBack( ) {
		GameEvents.retryRequested = 1;
		return true;
	}

	// pause button or right soft key
	public final boolean onOk( ) {
		GameEvents.menuRequested = 1;
		return true;
	}
}
