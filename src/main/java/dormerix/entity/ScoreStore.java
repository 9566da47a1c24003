package dormerix.entity;

import dormerix.system.SettingsMenu;

// best stage won and a short score table, best first; kept with the settings
public final class ScoreStore {
	public static final int SIZE = 5;

	// -1 before a stage is won
	public static int bestStage = -1;
	public static int count = 0;
	public static int []scores = new int[ SIZE ];
	public static String []names = new String[ SIZE ];

	public static void add( int score, String name ) {
		int at = count;
		while ( at > 0 && scores[ at - 1 ] < score ) {
			at--;
		}
		if ( at >= SIZE ) {
			return;
		}
		for ( int i = Math.min( count, SIZE - 1 ); i > at; i-- ) {
			scores[ i ] = scores[ i - 1 ];
			names[ i ] = names[ i - 1 ];
		}
		scores[ at ] = score;
		names[ at ] = name;
		count = Math.min( count + 1, SIZE );
		SettingsMenu.saveSettings( );
	}

	public static int getBest( ) {
		return bestStage;
	}

	public static void save( int stage ) {
		bestStage = stage;
		SettingsMenu.saveSettings( );
	}

	public static void clear( ) {
		bestStage = -1;
		count = 0;
	}
}
