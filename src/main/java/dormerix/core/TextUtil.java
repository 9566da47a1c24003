package dormerix.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.GfxUtil;

/**
 * Breaks texts into lines and writes them.
 */
public final class TextUtil {

    /*
     * The lines of a text: the separator breaks a line, and words go to the next line
     * where a line would be wider than width less the margin.
     */
    public static Vector split(String text, String separator, int width, int margin) {
        Vector lines = new Vector();
        String[] parts = splitAt(text, separator.charAt(0));
        for (int i = 0; i < parts.length; i++) {
            wrapWords(parts[i], width - margin, lines);
        }
        return lines;
    }

    private static void wrapWords(String text, int width, Vector lines) {
        String[] words = splitAt(text.trim(), ' ');
        String line = "";
        for (int i = 0; i < words.length; i++) {
            String longer = line.length() == 0 ? words[i] : line + " " + words[i];
            if (line.length() > 0 && Game.font.font.stringWidth(longer) > width) {
                lines.addElement(line);
                line = words[i];
            } else {
                line = longer;
            }
        }
        lines.addElement(line);
    }

    /*
     * The parts of a text between the separators.
     */
    public static String[] splitAt(String text, char separator) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, end));
            start = end + 1;
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public static void drawText(String text, int x, int y, int anchor, int colour) {
        Graphics graphics = GfxUtil.getGraphics();
        graphics.setFont(Game.font.font);
        graphics.setColor(colour);
        graphics.drawString(text, x, y, anchor);
    }
}
