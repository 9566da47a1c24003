/*
 * Shows text items as button images stacked down the middle of the screen, with the selected one
 * drawn in its own image. Taps, FIRE and the soft keys all go through onItem: a chosen row arrives
 * as 1000 plus its index and is passed on to the subclass's selectItem, while UP and DOWN only
 * move the selection.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextUtil;
import dormerix.graphics.Bitmap;
import dormerix.graphics.GfxUtil;
import dormerix.system.ImageAssets;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// a list of text items, numbered from 1000
public abstract class Menu extends BaseScreen {
	// space between items
	private static final int GAP = 12;

	/**
	 * Index of the highlighted row; pointerPressed and the UP and DOWN keys change it, and FIRE
	 * activates it.
	 */
	public int selectedIndex = 0;

	private Vector items = new Vector( );

	public void addItem( String text ) {
		items.addElement( text );
	}

	public void clearItems( ) {
		items.removeAllElements( );
	}

	// open the screen of an item
	public abstract void selectItem( int index );

	// reset screen
	public void reinitialize( ) {
		reset( );
	}

	public void onEnter( ) {
		reinitialize( );
	}

	// item i chosen by tap or FIRE (1000 + i), or a key or button image (its code)
	public boolean onItem( int item, boolean key ) {
		// Anything that is not a key code is treated as 1000 plus a row index.
		if ( !key ) {
			selectItem( item - 1000 );
			return true;
		}
		switch ( item ) {
			case Canvas.UP:
				// Wraps upward, e.g. with 7 items and index 0 the result is (0 + 7 - 1) % 7 = 6;
				// this needs at least one item, otherwise the modulo divides by zero.
				selectedIndex = ( selectedIndex + items.size( ) - 1 ) % items.size( );
				return true;
			case Canvas.DOWN:
				selectedIndex = ( selectedIndex + 1 ) % items.size( );
				return true;
			case Canvas.FIRE:
				// FIRE is routed as if the selected row had been tapped.
				return onItem( 1000 + selectedIndex, false );
			case KEY_SOFT_LEFT:
				return onBack( );
			case KEY_SOFT_RIGHT:
				return onOk( );
		}
		return false;
	}

	// activate the selected item
	public boolean onBack( ) {
		selectItem( selectedIndex );
		return true;
	}

	public void keyPressed( int code ) {
		onItem( code, true );
	}

	public boolean pointerPressed( int x, int y ) {
		// The base screen gets the tap first, and item rows are tested only if it declines.
		if ( super.pointerPressed( x, y ) ) {
			return true;
		}
		Bitmap button = ImageAssets.menuButton;
		for ( int i = 0; i < items.size( ); i++ ) {
			int top = itemTop( i );
			// A hit lies within the row's button height and within half the button width of the
			// screen's center column.
			if ( y >= top && y < top + button.getHeight( ) && Math.abs( x - width / 2 ) <= button.getWidth( ) / 2 ) {
				selectedIndex = i;
				onItem( 1000 + i, false );
				return true;
			}
		}
		return false;
	}

	private int itemTop( int index ) {
		// The first row starts 24 pixels below the top bar when a title is shown, otherwise 24
		// pixels from the top; for example, with 30 pixel buttons, row 2 then starts 2 * 42 pixels
		// further down.
		int top = ( showTitle && title != null ) ? ImageAssets.topBar.getHeight( ) + GAP * 2 : GAP * 2;
		return top + index * ( ImageAssets.menuButton.getHeight( ) + GAP );
	}

	public void draw( ) {
		for ( int i = 0; i < items.size( ); i++ ) {
			Bitmap button = ( i == selectedIndex ) ? ImageAssets.menuButtonSelected : ImageAssets.menuButton;
			int top = itemTop( i );
			GfxUtil.drawImageAt( button, width / 2, top, Graphics.HCENTER | Graphics.TOP );
			// Centers the text vertically inside the button image.
			TextUtil.drawText( ( String )items.elementAt( i ), width / 2, top + ( button.getHeight( ) - Game.font.getHeight( ) ) / 2,
				Graphics.HCENTER | Graphics.TOP, 0x000000 );
		}
	}
}
