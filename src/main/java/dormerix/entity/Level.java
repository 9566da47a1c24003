package dormerix.entity;

import java.io.DataInputStream;
import java.io.IOException;

// compiled world level manager
public final class Level {
	// layers
	private SpriteList []layers = null;
	
	// load level from stream
	public final int load( DataInputStream stream ) throws IOException {
		// if layers were previously loaded, unload them
		if ( layers != null ) {
			// The array always has 10 slots; each list is emptied before it is dropped so its
			// sprites are released along with it.
			for ( int i = 0; i < 10; i++ ) {
				if ( layers[i] != null ) {
					layers[i].clear( );
					layers[i] = null;
				}
			}
			layers = null;
		}
		
		// load object type definitions
		ObjectDefRegistry.clear( );
		// Definitions must be in the registry before the layers are read, because each layer
		// resolves its entries by type. They are cleared again once all ten layers are built.
		ObjectDefRegistry.load( stream );
		
		// layers structure
		layers = new SpriteList[ 10 ];
			
		for ( int i = 0; i < 10; ++i ) {
			layers[ i ] = new SpriteList( );
			layers[ i ].load( stream );
		}
		
		// clear object definitions
		ObjectDefRegistry.clear( );
			
		// done
		return 1;
	}
	
	// update a range of world layers
	public final void tickRange( int start, int end ) {
		// The end index is inclusive, so both bounds must lie in 0..9, and load must have run
		// first.
		for ( int i = start; i <= end; ++i ) {
			layers[ i ].updateAll( );
		}
	}
	
	// get a sprite from one of the layers
	public final Sprite findSprite( int type ) {
		// loop through all layers
		for ( int i = 0; i < 10; ++i ) {
			if ( layers != null ) {
				if ( layers[ i ] != null ) {
					// Layers are searched from 0 upward, and the first match wins.
					Sprite sprite = layers[ i ].findById( type );
					if ( sprite != null ) {
						return sprite;
					}	
				}
			}
		}
		// sprite not found
		return null;
	}
}
