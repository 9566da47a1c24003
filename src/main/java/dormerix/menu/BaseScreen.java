package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextUtil;
import dormerix.graphics.Bitmap;
import dormerix.graphics.GfxUtil;
import dormerix.system.ImageAssets;
import dormerix.ui.ScreenManager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// a screen: background, title bar, two buttons and its own drawing
public abstract class BaseScreen extends ScreenManager {
	// the device's soft key codes
	public static final int KEY_SOFT_LEFT = -6;
	public static final int KEY_SOFT_RIGHT = -7;

	// size
	public int width = Game.screenWidth;
	public int height = Game.screenHeight;

	// drawing flags: the game shows through a transparent screen
	public boolean fullScreen = false;
	public boolean transparent = false;
	public boolean clearBackground = false;
	public boolean showTitle = true;
	public boolean showButtons = true;

	// animation
	public int scrollOffset = 0;
	public int scrollLimit = 0;

	// the screen to return to
	public ScreenManager parent = null;

	protected String title = null;

	// first button (left soft key) and second button (right soft key)
	private Bitmap firstButton = null;
	private Bitmap secondButton = null;

	public void setTitle( String text ) {
		title = text;
	}

	public void setButtons( Bitmap first, Bitmap firstSelected, Bitmap second, Bitmap secondSelected ) {
		firstButton = first;
		secondButton = second;
	}

	public void setParent( ScreenManager screen ) {
		parent = screen;
	}

	// reset animation
	public void reset( ) {
		scrollOffset = 0;
	}

	// the screen is shown
	public void onEnter( ) {
		reset( );
	}

	// timer-based logic
	public void update( float seconds ) {
	}

	// the right soft key or second button
	public boolean onOk( ) {
		return false;
	}

	// the left soft key or first button
	public boolean onBack( ) {
		return false;
	}

	// a key: soft key codes, or the game action of other keys
	public void keyPressed( int code ) {
		if ( code == KEY_SOFT_LEFT || code == Canvas.FIRE ) {
			onBack( );
		}
		else if ( code == KEY_SOFT_RIGHT ) {
			onOk( );
		}
	}

	// a tap: true when it hit a button
	public boolean pointerPressed( int x, int y ) {
		int top = Game.screenHeight;
		if ( firstButton != null && x < firstButton.getWidth( ) && y >= top - firstButton.getHeight( ) ) {
			keyPressed( KEY_SOFT_LEFT );
			return true;
		}
		if ( secondButton != null && x >= Game.screenWidth - secondButton.getWidth( ) && y >= top - secondButton.getHeight( ) ) {
			keyPressed( KEY_SOFT_RIGHT );
			return true;
		}
		return false;
	}

	// fill the screen with the menu background pattern
	public void drawBackground( ) {
		if ( transparent ) {
			return;
		}
		int tileWidth = ImageAssets.menuBackground.getWidth( );
		int tileHeight = ImageAssets.menuBackground.getHeight( );
		for ( int x = 0; x < Game.screenWidth; x += tileWidth ) {
			for ( int y = 0; y < Game.screenHeight; y += tileHeight ) {
				GfxUtil.drawImageAt( ImageAssets.menuBackground, x, y, Graphics.LEFT | Graphics.TOP );
			}
		}
	}

	public abstract void draw( );

	// draw the whole screen
	public final void render( ) {
		if ( clearBackground ) {
			GfxUtil.setColor( 0x000000 );
			GfxUtil.fillScreen( 0, 0, Game.screenWidth, Game.screenHeight );
		}
		drawBackground( );
		if ( showTitle && title != null ) {
			GfxUtil.drawImageAt( ImageAssets.topBar, Game.screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP );
			TextUtil.drawText( title, Game.screenWidth / 2, ( ImageAssets.topBar.getHeight( ) - Game.font.getHeight( ) ) / 2,
				Graphics.HCENTER | Graphics.TOP, 0xFFFFFF );
		}
		draw( );
		if ( showButtons && firstButton != null ) {
			GfxUtil.drawImageAt( firstButton, 0, Game.screenHeight, Graphics.LEFT | Graphics.BOTTOM );
		}
		if ( showButtons && secondButton != null ) {
			GfxUtil.drawImageAt( secondButton, Game.screenWidth, Game.screenHeight, Graphics.RIGHT | Graphics.BOTTOM );
		}
	}
}
