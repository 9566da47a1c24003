package dormerix.entity;

import dormerix.graphics.Bitmap;
import dormerix.graphics.GfxUtil;

import javax.microedition.lcdui.Graphics;

// draws a sprite's animation cell
public final class SpriteRenderer {
	// the frame's cell of the first image, mirrored as the sprite says
	public static void draw( Sprite sprite ) {
		Bitmap image = sprite.images[ 0 ];
		if ( !sprite.visible || image == null ) {
			return;
		}
		int column = sprite.frame % sprite.scaleX;
		int row = ( sprite.frame / sprite.scaleX ) % sprite.scaleY;
		GfxUtil.drawImageRegion( image, column * sprite.cellWidth, row * sprite.cellHeight, sprite.cellWidth, sprite.cellHeight,
			sprite.mirror, Playfield.screenX( sprite.x - sprite.pivotX ), Playfield.screenY( sprite.y ), Graphics.LEFT | Graphics.TOP );
	}
}
