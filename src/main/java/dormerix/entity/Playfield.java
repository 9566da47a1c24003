/*
 * Draws the bowling lane each frame from shared game state. screenX and screenY map field
 * coordinates (480 wide, 800 tall) to screen pixels through the offset plus uiScale, and sprites
 * and effects use the same mapping. render loads its images on its first call, then draws the
 * lane, level sprites, borders, bowler, rolling balls and score text. drawBall draws a pin by its
 * state.
 */
package dormerix.entity;

import dormerix.core.TextUtil;
import dormerix.graphics.Bitmap;
import dormerix.graphics.GfxUtil;
import dormerix.graphics.ImageLoader;

import javax.microedition.lcdui.Graphics;

// draws the lane; the screen shows the 480x800 field at offset + uiScale x field
public final class Playfield {
	public static float offsetX = 0.0F;
	public static float offsetY = 0.0F;

	// left, right and top border
	public static Bitmap []borders = new Bitmap[ 3 ];

	private static Bitmap lane, pinUp, pinDown, ball, bowler;

	/**
	 * For example, offsetX 20 and uiScale 0.5 put field x 240 at pixel 140.
	 */
	public static int screenX( float x ) {
		return ( int )( offsetX + x * Game.uiScale );
	}

	public static int screenY( float y ) {
		return ( int )( offsetY + y * Game.uiScale );
	}

	// lane, level sprites, borders, bowler, rolling ball and each row's score
	public static void render( ) {
		// Images load on the first render only; loadImage scales them by uiScale as it is at that
		// moment.
		if ( lane == null ) {
			lane = ImageLoader.loadImage( "/gameplay/lane.png" );
			pinUp = ImageLoader.loadImage( "/gameplay/pin.png" );
			pinDown = ImageLoader.loadImage( "/gameplay/pin_down.png" );
			ball = ImageLoader.loadImage( "/gameplay/ball.png" );
			bowler = ImageLoader.loadImage( "/gameplay/bowler.png" );
		}
		GfxUtil.drawImageAt( lane, screenX( 240.0F ), screenY( 0.0F ), Graphics.HCENTER | Graphics.TOP );
		if ( GameScreen.level != null ) {
			// Called between the lane and the borders, so whatever it draws lies above the lane
			// and below the borders.
			GameScreen.level.tickRange( 0, 9 );
		}
		// The left border ends at wallMargin and the right one starts at 480 minus it, the same
		// limits that hold the bowler and the balls.
		GfxUtil.drawImageAt( borders[ 0 ], screenX( BallField.wallMargin ), screenY( 0.0F ), Graphics.RIGHT | Graphics.TOP );
		GfxUtil.drawImageAt( borders[ 1 ], screenX( 480.0F - BallField.wallMargin ), screenY( 0.0F ), Graphics.LEFT | Graphics.TOP );
		GfxUtil.drawImageAt( borders[ 2 ], screenX( 240.0F ), screenY( 0.0F ), Graphics.HCENTER | Graphics.TOP );

		ScoreView view = Game.scoreView;
		GfxUtil.drawImageCentered( bowler, screenX( view.x ), screenY( view.y ) );
		for ( int i = 0; i < view.shots.size( ); i++ ) {
			Shot shot = ( Shot )view.shots.elementAt( i );
			GfxUtil.drawImageCentered( ball, screenX( shot.x ), screenY( shot.y ) );
		}

		// the row to throw is marked
		for ( int row = 0; row < HighScores.rowScores.length; row++ ) {
			// currentRow counts from 1, so row index currentRow - 1 gets the marker.
			String mark = ( row == BallField.currentRow - 1 ) ? "> " : "";
			// Rows step down by 30 screen pixels, which are not scaled by uiScale.
			TextUtil.drawText( mark + ( row + 1 ) + ": " + HighScores.rowScores[ row ], screenX( 4.0F ), screenY( 4.0F ) + row * 30,
				Graphics.LEFT | Graphics.TOP, 0xFFFFFF );
		}
		TextUtil.drawText( BallField.completedRows + "/10", screenX( 476.0F ), screenY( 4.0F ), Graphics.RIGHT | Graphics.TOP, 0xFFFFFF );
	}

	// a pin: 0 gone, 1 up, 2 and 3 falling
	public static void drawBall( int state, float x, float y ) {
		// State 0 draws nothing, and any state above 1 uses the fallen pin image.
		if ( state == 1 ) {
			GfxUtil.drawImageCentered( pinUp, screenX( x ), screenY( y ) );
		}
		else if ( state > 1 ) {
			GfxUtil.drawImageCentered( pinDown, screenX( x ), screenY( y ) );
		}
	}
}
