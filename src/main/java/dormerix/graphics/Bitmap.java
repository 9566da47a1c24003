/*
 * Wraps a platform image for the game's drawing and loading code; its width and height are read
 * from that image.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Image;

/**
 * An image of the game.
 */
public final class Bitmap {

   public final Image image;

   public Bitmap(Image image) {
      this.image = image;
   }

   public int getWidth() {
      return image.getWidth();
   }

   public int getHeight() {
      return image.getHeight();
   }
}
