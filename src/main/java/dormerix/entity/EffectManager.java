/*
 * Keeps timed ring effects in one shared list. spawn adds an effect, update counts each one down
 * by the elapsed milliseconds and drops those that run out, and render draws each as a white
 * circle whose radius grows as its time runs out.
 */
package dormerix.entity;

import dormerix.graphics.GfxUtil;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// timed effects on the field: a ring that grows until its time is over
public final class EffectManager {
	// each effect: type, x, y, time left, duration
	private static Vector effects = new Vector( );

	public static void reset( ) {
		effects.removeAllElements( );
	}

	public static void spawn( int type, float x, float y, long duration ) {
		// Index 3 counts down while index 4 keeps the full duration, so render can work out the
		// elapsed fraction.
		effects.addElement( new float[] { type, x, y, duration, duration } );
	}

	public static void update( int delta ) {
		// Walks backwards so that removing an element does not skip the next one.
		for ( int i = effects.size( ) - 1; i >= 0; i-- ) {
			float []effect = ( float[] )effects.elementAt( i );
			if ( ( effect[ 3 ] -= delta ) <= 0 ) {
				effects.removeElementAt( i );
			}
		}
	}

	public static void render( ) {
		Graphics graphics = GfxUtil.getGraphics( );
		for ( int i = 0; i < effects.size( ); i++ ) {
			float []effect = ( float[] )effects.elementAt( i );
			// For example, 250 of 1000 ms left gives 0.75 × 100 × uiScale; the +1 keeps the radius
			// above zero at the start.
			int radius = ( int )( ( 1.0F - effect[ 3 ] / effect[ 4 ] ) * 100.0F * Game.uiScale ) + 1;
			graphics.setColor( 0xFFFFFF );
			graphics.drawArc( Playfield.screenX( effect[ 1 ] ) - radius, Playfield.screenY( effect[ 2 ] ) - radius, radius * 2, radius * 2, 0, 360 );
		}
	}
}
