package dormerix.ui;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Game;
import dormerix.core.TextUtil;
import dormerix.graphics.GfxUtil;

/**
 * A list of text items in a box; '+' breaks an item's lines.
 */
public final class ListWidget {

    private final boolean centered;
    private final int x, y, width, height;
    private String[] items = new String[0];

    public ListWidget(boolean centered, int x, int y, int width, int height) {
        this.centered = centered;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /*
     * The items, separated by '\u00ff'.
     */
    public void setItems(String text) {
        // Drops one trailing separator so it does not produce an empty last item.
        if (text.length() > 0 && text.charAt(text.length() - 1) == '\u00ff') {
            text = text.substring(0, text.length() - 1);
        }
        items = TextUtil.splitAt(text, '\u00ff');
    }

    public void draw() {
        Graphics graphics = GfxUtil.getGraphics();
        // Clips drawing to the box, so lines past its height are cut off.
        GfxUtil.setClipRect(x, y, width, height);
        int lineY = y;
        for (int i = 0; i < items.length; i++) {
            String[] lines = TextUtil.splitAt(items[i], '+');
            for (int j = 0; j < lines.length; j++) {
                TextUtil.drawText(lines[j], centered ? x + width / 2 : x, lineY,
                        (centered ? Graphics.HCENTER : Graphics.LEFT) | Graphics.TOP, 0xFFFFFF);
                // Items have no extra gap between them; the next item starts one line below the
                // last line of the previous one.
                lineY += Game.font.getHeight();
            }
        }
        // Resets the clip to the full screen so later drawing is not limited to the box.
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    }
}
