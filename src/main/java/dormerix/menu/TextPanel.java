package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextUtil;
import dormerix.graphics.Bitmap;
import dormerix.graphics.GfxUtil;
import dormerix.graphics.ImageLoader;
import dormerix.system.ImageAssets;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// static text view
public class TextPanel extends BaseScreen {
	// text lines
	private Vector lines = new Vector();
	private Bitmap icon;
	private Bitmap []frames;

	// internal counter
	private int offset = 0;

	// build a panel from text
	public TextPanel( String header, String body, int duration, String frameStrip, int frameCount ) {
		width = Game.screenWidth;
		height = Game.screenHeight;

		// get text lines list
		lines = TextUtil.split( body, "+", width, 0 );

		// set buttons
		setButtons( ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected );

		// load frames
		frames = new Bitmap[ frameCount ];

		// Frames are named by appending an index and ".png" to the strip name. For example, a
		// strip "intro" with 3 frames gives intro0.png to intro2.png. An exception stops the loop
		// and leaves the later slots null.
		try {
			for ( int i = 0; i < frameCount; i++ ) {
				frames[ i ] = ImageLoader.tryLoadImage( frameStrip + i + ".png" );
			}
		}
		catch ( Exception e ) {
			// missing frames are handled below
		}

		// Frames are all or nothing: if any frame is missing, only frame 0 is kept, and it may
		// itself be null.
		boolean complete = true;
		for ( int i = 0; i < frameCount; i++ ) {
			if ( frames[ i ] == null ) {
				complete = false;
				break;
			}
		}

		// fall back to the first frame only
		if ( !complete ) {
			frames = new Bitmap[ 1 ];
			frames[ 0 ] = ImageLoader.tryLoadImage( frameStrip + 0 + ".png" );
		}
	}

	// onEnter callback
	public final void onEnter( ) {
	}

	// draw static background
	public final void drawBackground( ) {
		// The tiles cover the whole screen, so no separate clear is needed.
		clearBackground = false;

		// fill screen with menu background pattern
		int tileWidth, tileHeight;
		tileWidth = ImageAssets.menuBackground.getWidth( );
		tileHeight = ImageAssets.menuBackground.getHeight( );
		// Floor division plus the inclusive loops adds one extra tile to cover the remainder. For
		// example, 240/64 = 3, which draws 4 columns reaching 256.
		int gridWidth = Game.screenWidth / tileWidth;
		int gridHeight = Game.screenHeight / tileHeight;

		// draw background pattern
		for ( int x = 0; x <= gridWidth; x++ ) {
			for ( int y = 0; y <= gridHeight; y++ ) {
				GfxUtil.drawImageAt( ImageAssets.menuBackground, x * tileWidth,
					y * tileHeight, Graphics.LEFT | Graphics.TOP );
			}
		}
	}

	// draw screen graphics
	public final void draw( ) {
		// show the first frame
		if ( frames != null ) {
			// Only the first frame is ever shown.
			icon = frames[ 0 ];
		}

		// draw all lines
		int y = 0;
		int iconHeight = 0;
		int fontHeight = Game.font.getHeight( );

		// reserve space for the image
		if ( icon != null ) {
			iconHeight = icon.getHeight( );
		}

		// draw text, vertically centered
		int top = ( height - ( fontHeight * lines.size() ) - iconHeight ) / 2;
		for ( int i = 0; i < lines.size(); i++ ) {
			y = 0 + i * fontHeight + top;

			TextUtil.drawText( ( String )lines.elementAt( i ), width >> 1, y, Graphics.HCENTER | Graphics.TOP, 0x00000000 );
		}

		// draw image, if it exists
		if ( icon != null ) {
			// The icon is placed one font height below the top of the last line; with no lines it
			// sits at fontHeight.
			GfxUtil.drawImageAt( icon, width >> 1, fontHeight + y, Graphics.HCENTER | Graphics.TOP );
		}
	}
}
