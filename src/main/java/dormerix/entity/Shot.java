package dormerix.entity;

import dormerix.core.Point;

// a rolling ball
public final class Shot {
	// where the rolling ball is, for the pins
	public static Point launcher = new Point( );

	public float x, y;

	// field units a second
	public float speed = 900.0F;

	public Point direction = new Point( );

	// a ball from (x, y) toward the target; straight up the lane when they are the same
	public Shot( float x, float y, float targetX, float targetY ) {
		this.x = x;
		this.y = y;
		direction.x = targetX - x;
		direction.y = targetY - y;
		if ( direction.x == 0.0F && direction.y == 0.0F ) {
			direction.y = -1.0F;
		}
		direction.normalize( );
		launcher.x = x;
		launcher.y = y;
	}
}
