package dormerix.entity;

import dormerix.graphics.Bitmap;

// compiled sprite entry
public final class Sprite {
	// global position
	public int x, y;
	
	// image data
	public int pivotX;
	public Bitmap []images;
	public int width;
	public int mirror;
	public String []names;
	
	// animation params
	public int frameCount = 1;
	public int scaleX = 1;
	public int scaleY = 1;
	public int frameDuration = 40;
	public int frameOffset = 0;
	public int frameStart = 0;

	// size of one animation cell in the image
	public int cellWidth;
	public int cellHeight;
	
	// animation state
	public int timer = 0;
	public int frame = 0;
	public int loop = 0;
	
	public float speed = 0;
	// the part of a pixel moved and not yet drawn
	public float fractionX = 0;
	
	public int objectType = -1;
	public int pauseTimer = -1;
	
	// visibility flag
	public boolean visible = true;

	// update entity frame/state
	public final void update( ) {
		// position update
		if ( speed != 0 ) {
			// The fraction kept from the last update is added back so slow speeds still move. For
			// example, speed 30 over 50 ticks gives 1.5, so x moves 1 and 0.5 is carried over.
			float delta = ( speed * Game.ticksRequested ) / 1000 + fractionX;
			
			x += ( int )delta;
			fractionX = delta - ( int )delta;
			
			// out of screen borders - recycle the sprite
			if ( delta > 0 && x > 580 ) {
				// A sprite leaving past the right edge reappears just off the left edge, and the
				// reverse below.
				x = -width;
			}
			else if ( delta < 0 && x < -width - 100 ) {
				x = 580;
			}
		}
		
		// update the frame
		// special paused anim
		if ( frameCount > 1 ) {
			if ( objectType >= 0 ) {
				// A negative pauseTimer means the paused animation is idle and rests on frame 0.
				// Setting it to 0 or more starts one run.
				if ( pauseTimer < 0 ) {
					frame = 0;
				}
				else {
					// next frame
					pauseTimer += Game.ticksRequested;
					frame = pauseTimer / frameDuration;
					// end of animation
					if ( frame >= frameCount ) {
						// With loop 0 the animation plays once and resets; otherwise it holds the
						// last frame.
						if ( loop == 0 ) {
							frame = 0;
							pauseTimer = -1;
						}
						else {
							frame = frameCount - 1;
						}
					}
				} 
			}
			else {
				// main animation
				timer += Game.ticksRequested;
				frame = timer / frameDuration;
				frame += frameStart;
				frame %= ( frameCount + frameOffset );
				// Frames at or above frameCount form a hidden gap in the cycle. For example, with
				// frameCount 4 and frameOffset 2, frames 4 and 5 draw nothing.
				if ( frame >= frameCount ) return;
			}
		}

		// draw the frame immediately
		SpriteRenderer.draw( this );
	}
}
