package dormerix.entity;

import dormerix.core.TextLoader;

// a stage's settings, "key=value" lines
public final class MapData {
	// seconds for the game
	public int timeLimit = 0;

	public final void load( String path ) {
		TextLoader values = TextLoader.load( path, TextLoader.language );
		timeLimit = Integer.parseInt( values.getText( 0, "timeLimit" ) );
	}
}
