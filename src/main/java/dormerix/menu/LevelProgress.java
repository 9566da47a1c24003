/*
 * Reads and writes the best stage and the score table as part of a larger data stream, in a fixed
 * order: best stage, entry count, then one int score and one UTF name per entry. read must consume
 * exactly what write produced.
 */
package dormerix.menu;

import dormerix.entity.ScoreStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// the progress inside the configuration record: best stage and score table
public final class LevelProgress {
	public static void read( DataInputStream in ) throws IOException {
		ScoreStore.clear( );
		ScoreStore.bestStage = in.readInt( );
		// The count comes from the stream, so the score and name arrays must hold at least that
		// many entries.
		int count = in.readInt( );
		for ( int i = 0; i < count; i++ ) {
			ScoreStore.scores[ i ] = in.readInt( );
			ScoreStore.names[ i ] = in.readUTF( );
		}
		// The count is set only after every entry is read, so a failed read leaves the value that
		// clear set.
		ScoreStore.count = count;
	}

	public static void write( DataOutputStream out ) throws IOException {
		out.writeInt( ScoreStore.bestStage );
		out.writeInt( ScoreStore.count );
		for ( int i = 0; i < ScoreStore.count; i++ ) {
			out.writeInt( ScoreStore.scores[ i ] );
			out.writeUTF( ScoreStore.names[ i ] );
		}
	}
}
