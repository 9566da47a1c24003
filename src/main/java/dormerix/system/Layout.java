package dormerix.system;

import dormerix.core.Game;

/**
 * Where dialogs stand on the screen.
 */
public final class Layout {

    public static int marginX = Game.screenWidth / 16;
    public static int marginY = Game.screenHeight / 8;
    public static int dialogHeight = Game.screenHeight - 2 * marginY;
}
