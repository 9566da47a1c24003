package dormerix.core;

import javax.microedition.lcdui.Font;

/**
 * The font the game writes with, over the device's font.
 */
public final class GameFont {

    public final Font font;

    public GameFont(Font font) {
        this.font = font;
    }

    public int getHeight() {
        return font.getHeight();
    }

    /*
     * Breaks a text with '+' where it is wider than the screen.
     */
    public String wrap(String text) {
        StringBuffer wrapped = new StringBuffer();
        java.util.Vector lines = TextUtil.split(text, "+", Game.screenWidth, 0);
        for (int i = 0; i < lines.size(); i++) {
            wrapped.append(i > 0 ? "+" : "").append(lines.elementAt(i));
        }
        return wrapped.toString();
    }
}
