package dormerix.entity;

// requests from the play screen, handled by the next play step
public final class GameEvents {
	public static int menuRequested = 0;
	public static int retryRequested = 0;
}
