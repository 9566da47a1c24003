package dormerix.graphics;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import dormerix.entity.Game;

/**
 * Loads the game's images from the resources.
 */
public final class ImageLoader {

   /*
    * Loads an image; fails when it is missing.
    */
   public static Bitmap load(String path) throws IOException {
      return new Bitmap(Image.createImage(path));
   }

   /*
    * Loads an image, or returns null when it is missing.
    */
   public static Bitmap tryLoadImage(String path) {
      try {
         return load(path);
      } catch (IOException e) {
         return null;
      }
   }

   /*
    * Loads a play image at the play field's scale, or returns null when it is missing.
    */
   public static Bitmap loadImage(String path) {
      Bitmap bitmap = tryLoadImage(path);
      if (bitmap == null) {
         return null;
      }
      int width = Math.max(1, (int)(bitmap.getWidth() * Game.uiScale));
      int height = Math.max(1, (int)(bitmap.getHeight() * Game.uiScale));
      return new Bitmap(GfxUtil.scaleImage(bitmap.image, width, height, true));
   }
}
