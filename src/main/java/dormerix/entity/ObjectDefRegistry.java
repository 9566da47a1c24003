/*
 * Reads object type definitions from a level stream into one shared list and looks them up by id.
 * clear empties the list, load appends to it without clearing, and find returns the first entry
 * with a matching id.
 */
package dormerix.entity;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

// the object types of the level being loaded
public final class ObjectDefRegistry {
	private static Vector defs = new Vector( );

	public static void clear( ) {
		defs.removeAllElements( );
	}

	// a count, then each type's fields in ObjectDef's order
	public static void load( DataInputStream stream ) throws IOException {
		// The count is a 4-byte int. The read order below must match the file exactly, because a
		// mismatch shifts every later read.
		int count = stream.readInt( );
		for ( int i = 0; i < count; i++ ) {
			ObjectDef def = new ObjectDef( );
			def.id = stream.readByte( );
			def.firstImageName = stream.readUTF( );
			def.secondImageName = stream.readUTF( );
			def.width = stream.readInt( );
			def.pivotX = stream.readInt( );
			def.mirror = stream.readInt( );
			def.frameCount = stream.readInt( );
			def.scaleX = stream.readInt( );
			def.scaleY = stream.readInt( );
			def.frameDuration = stream.readInt( );
			def.frameOffset = stream.readInt( );
			def.randomStart = stream.readInt( );
			def.speed = stream.readFloat( );
			def.objectType = stream.readInt( );
			def.loop = stream.readInt( );
			defs.addElement( def );
		}
	}

	/**
	 * Linear search: with duplicate ids the definition loaded first wins, and an unknown id gives
	 * null.
	 */
	public static ObjectDef find( byte id ) {
		for ( int i = 0; i < defs.size( ); i++ ) {
			ObjectDef def = ( ObjectDef )defs.elementAt( i );
			if ( def.id == id ) {
				return def;
			}
		}
		return null;
	}
}
