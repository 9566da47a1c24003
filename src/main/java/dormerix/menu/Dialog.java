/*
 * Draws a white box with a black border, an optional centered title and the body text wrapped to
 * the box's inner width. Pressing OK only raises the closed flag; the next update call clears it
 * and hands control back to the parent screen, so the switch happens inside the update step and
 * not inside key handling.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextUtil;
import dormerix.graphics.GfxUtil;
import dormerix.ui.ScreenManager;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// a window with a title and a text; closing it returns to its parent
public class Dialog extends BaseScreen {
	// space inside the window
	private static final int PADDING = 12;

	// set to return to the parent
	public boolean closed = false;

	private int x, y, boxWidth, boxHeight;
	private boolean centered;
	private Vector lines = new Vector( );

	public Dialog( int x, int y, int width, int height, boolean centered ) {
		// Passes a null parent, so closing this dialog sets the current screen to null and play is
		// shown alone.
		this( x, y, width, height, centered, 0, false, null );
	}

	public Dialog( int x, int y, int width, int height, boolean centered, int align, boolean downTint, ScreenManager parent ) {
		this.x = x;
		this.y = y;
		this.boxWidth = width;
		this.boxHeight = height;
		this.centered = centered;
		this.parent = parent;
		showTitle = false;
	}

	public void setText( String text ) {
		// Text is broken at '+' and wrapped to the width minus padding on both sides, e.g. a 200
		// pixel box gives 176 pixels per line.
		lines = TextUtil.split( text, "+", boxWidth - 2 * PADDING, 0 );
	}

	// close the dialog
	public boolean onOk( ) {
		closed = true;
		return true;
	}

	public void update( float seconds ) {
		if ( closed ) {
			// The flag is cleared before switching, so a dialog shown again later does not close
			// on its first update.
			closed = false;
			ScreenManager.setScreen( parent );
		}
	}

	public void draw( ) {
		Graphics graphics = GfxUtil.getGraphics( );
		graphics.setColor( 0xFFFFFF );
		graphics.fillRect( x, y, boxWidth, boxHeight );
		graphics.setColor( 0x000000 );
		// The width and height are reduced by one because MIDP drawRect covers width + 1 by height
		// + 1 pixels, which keeps the outline inside the filled area.
		graphics.drawRect( x, y, boxWidth - 1, boxHeight - 1 );

		int lineHeight = Game.font.getHeight( );
		int textY = y + PADDING;
		if ( title != null ) {
			TextUtil.drawText( title, x + boxWidth / 2, textY, Graphics.HCENTER | Graphics.TOP, 0x000000 );
			// The title takes two line heights, one for itself and one blank line before the text.
			textY += lineHeight * 2;
		}
		for ( int i = 0; i < lines.size( ); i++ ) {
			TextUtil.drawText( ( String )lines.elementAt( i ), centered ? x + boxWidth / 2 : x + PADDING, textY + i * lineHeight,
				( centered ? Graphics.HCENTER : Graphics.LEFT ) | Graphics.TOP, 0x000000 );
		}
	}
}
