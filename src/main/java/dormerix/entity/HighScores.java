package dormerix.entity;

// the running game's clock and each row's total
public final class HighScores {
	public static int timeLeft = 0;
	public static int elapsed = 0;
	public static int rowCount = 1;
	public static int []rowScores = new int[ 1 ];
}
