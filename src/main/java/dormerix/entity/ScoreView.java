package dormerix.entity;

import java.util.Vector;

// the bowler and its balls
public final class ScoreView {
	public float x, y;

	// rolling balls
	public Vector shots = new Vector( );

	public final void setPosition( float x, float y ) {
		this.x = x;
		this.y = y;
	}

	public final void reset( ) {
		shots.removeAllElements( );
		GameScreen.levelState = 0;
	}

	// throw a ball toward the target; none while one rolls or once the last frame is scored
	public final void spawn( float targetX, float targetY ) {
		if ( GameScreen.levelState == 1 || Game.getBallField( ).getLevelResult( ) != 0 ) {
			return;
		}
		shots.addElement( new Shot( x, y, targetX, targetY ) );
		GameScreen.levelState = 1;
	}

	// roll the balls; a ball that leaves the lane is gone
	public final void update( int delta ) {
		for ( int i = shots.size( ) - 1; i >= 0; i-- ) {
			Shot shot = ( Shot )shots.elementAt( i );
			shot.x += shot.direction.x * shot.speed * delta / 1000.0F;
			shot.y += shot.direction.y * shot.speed * delta / 1000.0F;
			Shot.launcher.x = shot.x;
			Shot.launcher.y = shot.y;
			if ( shot.y < 0.0F || shot.y > 800.0F || shot.x < BallField.wallMargin || shot.x > 480.0F - BallField.wallMargin ) {
				shots.removeElementAt( i );
			}
		}
	}
}
