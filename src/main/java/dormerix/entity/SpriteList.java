/*
 * Reads one layer of sprites from a level stream and keeps them in a Vector in stream order. load
 * reads an int count, then for each entry a type byte. It looks the type up in ObjectDefRegistry,
 * which Level.load fills before loading its layers and clears afterwards. It then reads the x and
 * y position, copies the definition's fields, loads two images and derives animation values.
 * updateAll ticks every sprite in list order. findById returns the first sprite with a matching
 * objectType.
 */
package dormerix.entity;

import dormerix.core.MathUtil;
import dormerix.graphics.Bitmap;
import dormerix.graphics.ImageLoader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

// compiled Sprite list manager
public final class SpriteList {
	// list of Sprites
	private Vector items = new Vector();
	
	// load list of entities from stream
	public final int load( DataInputStream stream ) throws IOException {
		// clear previous entities
		items.removeAllElements();
		
		// get number of entities
		int count = stream.readInt( );
		
		// for each entity
		for ( int i = 0; i < count; i++ ) {
			// get entity ID
			byte type = stream.readByte( );
			
			// get entity definition
			ObjectDef def = ObjectDefRegistry.find( type );
			// An unknown type is logged and no sprite is added for that entry.
			if ( def == null ) {
				System.out.println( "ERROR: Bad object ID (" + type + ")" );
			}
			else {
				// build new entity from its definition and the stream data
				Sprite sprite = new Sprite( );
				ObjectDef source = ObjectDefRegistry.find( type );
				if ( source == null ) {
					System.out.println( "ERROR: Bad object ID (" + type + ")" );
				}
				// The position ints follow the type byte, x before y, so this read order has to
				// match the level data.
				sprite.x = stream.readInt( );
				sprite.y = stream.readInt( );
				sprite.names = new String[ 2 ];
				sprite.names[ 0 ] = source.firstImageName;
				sprite.names[ 1 ] = source.secondImageName;
				sprite.width = source.width;
				sprite.pivotX = source.pivotX;
				sprite.mirror = source.mirror;
				sprite.frameCount = source.frameCount;
				sprite.scaleX = source.scaleX;
				sprite.scaleY = source.scaleY;
				sprite.frameDuration = source.frameDuration;
				sprite.frameOffset = source.frameOffset;
				sprite.frameStart = 0;
				// A positive randomStart picks the starting frame with MathUtil.random( frameCount
				// ), so copies of one type can start on different frames.
				if ( source.randomStart > 0 ) {
					sprite.frameStart = MathUtil.random( sprite.frameCount );
				}
				sprite.speed = source.speed;
				sprite.objectType = source.objectType;
				sprite.loop = source.loop;
				
				// load both images
				sprite.images = new Bitmap[ 2 ];
				sprite.images[ 0 ] = ImageLoader.loadImage( "/gameplay/" + sprite.names[ 0 ] );
				sprite.images[ 1 ] = ImageLoader.loadImage( "/gameplay/" + sprite.names[ 1 ] );
				
				// convert the mirror flag (1 and 2 are swapped, anything else becomes 3)
				if ( sprite.mirror != 0 ) {
					// The definition value is remapped before use: 1 becomes 2, 2 becomes 1, 0
					// stays 0, and any other value such as 5 becomes 3.
					if ( sprite.mirror == 1 ) {
						sprite.mirror = 2;
					}
					else if ( sprite.mirror == 2 ) {
						sprite.mirror = 1;
					}
					else {
						sprite.mirror = 3;
					}
				}
				else {
					sprite.mirror = 0;
				}
				
				// animation phase
				sprite.timer = MathUtil.random( ) % 1000;
				
				// size of one animation cell
				if ( sprite.images[ 0 ] != null ) {
					// Cell size is image size divided by scale; a 120x40 image with scaleX 3 and
					// scaleY 1 gives 40x40 cells. The second image is used only if the first is
					// null, and with both null the sizes stay 0.
					sprite.cellWidth = sprite.images[ 0 ].getWidth( ) / sprite.scaleX;
					sprite.cellHeight = sprite.images[ 0 ].getHeight( ) / sprite.scaleY;
				}
				else if ( sprite.images[ 1 ] != null ) {
					sprite.cellWidth = sprite.images[ 1 ].getWidth( ) / sprite.scaleX;
					sprite.cellHeight = sprite.images[ 1 ].getHeight( ) / sprite.scaleY;
				}
				
				// bus stop checks (results unused)
				if ( !sprite.names[ 0 ].equalsIgnoreCase( "bus_stop_1.png" ) && !sprite.names[ 1 ].equalsIgnoreCase( "bus_stop_1.png" )
						&& !sprite.names[ 0 ].equalsIgnoreCase( "bus_stop_1_s.png" ) ) {
					sprite.names[ 1 ].equalsIgnoreCase( "bus_stop_1_s.png" );
				}
				if ( !sprite.names[ 0 ].equalsIgnoreCase( "bus_stop_2.png" ) && !sprite.names[ 1 ].equalsIgnoreCase( "bus_stop_2.png" )
						&& !sprite.names[ 0 ].equalsIgnoreCase( "bus_stop_2_s.png" ) ) {
					sprite.names[ 1 ].equalsIgnoreCase( "bus_stop_2_s.png" );
				}
				if ( !sprite.names[ 0 ].equalsIgnoreCase( "bus_stop_1_city.png" ) ) {
					sprite.names[ 1 ].equalsIgnoreCase( "bus_stop_1_city.png" );
				}
				if ( !sprite.names[ 0 ].equalsIgnoreCase( "bus_stop_2_city.png" ) ) {
					sprite.names[ 1 ].equalsIgnoreCase( "bus_stop_2_city.png" );
				}
				
				// add new entity
				items.addElement( sprite );
			}
		}
		
		// done
		return 1;
	}
	
	// clear list
	public final void clear( ) {
		items.removeAllElements( );
	}
	
	// update all entities
	public final void updateAll( ) {
		int count = items.size( );
		// Sprites are updated in list order, and Sprite.update draws each one at once, so this is
		// also the draw order within a layer.
		for ( int i = 0; i < count; i++ ) {
			Sprite sprite = ( Sprite )items.elementAt( i );
			sprite.update( );
		}
	}
	
	// find an entity by ID
	final Sprite findById( int id ) {
		int count = items.size( );
		for ( int i = 0; i < count; i++ ) {
			Sprite sprite = ( Sprite )items.elementAt( i );
			// When types repeat, the earliest sprite loaded wins.
			if ( sprite.objectType == id ) {
				return sprite;
			}
		}
		// A null result lets Level.findSprite go on to search the next layer.
		return null;
	}
}
