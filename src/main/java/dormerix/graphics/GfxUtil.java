/*
 * Thin wrappers around one shared MIDP Graphics object, plus an image scaler that filters
 * bilinearly. setGraphics must run before any draw helper, since every helper draws through the
 * stored object. repaintGame asks the application's game view to flush its buffer.
 */
package dormerix.graphics;

import dormerix.system.Application;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GfxUtil {
   private static Graphics graphics = null;

   public static void setGraphics(Graphics g) {
      graphics = g;
   }

   public static Graphics getGraphics() {
      return graphics;
   }

   public static void repaintGame() {
      Application.gameView.flushBuffer();
   }

   public static void setColor(int color) {
      graphics.setColor(color);
   }

   public static void fillScreen(int x, int y, int width, int height) {
      graphics.fillRect(0, 0, width, height);
   }

   public static void setClipRect(int x, int y, int width, int height) {
      graphics.setClip(x, y, width, height);
   }

   public static void drawImageCentered(Bitmap bitmap, int x, int y) {
      // Anchor 0 means TOP|LEFT in MIDP, so subtracting half the width and height centres the
      // image on x, y.
      graphics.drawImage(bitmap.image, x - bitmap.image.getWidth() / 2, y - bitmap.image.getHeight() / 2, 0);
   }

   public static void drawWholeImage(Bitmap bitmap, int x, int y) {
      // Draws the full image with the MIRROR_ROT270 transform, anchored at its centre.
      graphics.drawRegion(bitmap.image, 0, 0, bitmap.image.getWidth(), bitmap.image.getHeight(), Sprite.TRANS_MIRROR_ROT270, x, y, Graphics.HCENTER | Graphics.VCENTER);
   }

   public static void drawImageAt(Bitmap bitmap, int x, int y, int anchor) {
      graphics.drawImage(bitmap.image, x, y, anchor);
   }

   public static void drawImageRegion(Bitmap bitmap, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      graphics.drawRegion(bitmap.image, srcX, srcY, width, height, transform, x, y, anchor);
   }

   public static Image scaleImage(Image source, int width, int height, boolean processAlpha) {
      int srcWidth = source.getWidth();
      int srcHeight = source.getHeight();
      int[] target = new int[width * height];
      int[] pixels = new int[source.getWidth() * source.getHeight()];
      // When the size already matches, the same Image object is returned unscaled.
      if (source.getWidth() == width && source.getHeight() == height) {
         return source;
      } else {
         try {
            source.getRGB(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
         } catch (Exception e) {
            // Returns null if the pixels cannot be read, so callers must handle a null result.
            return null;
         }

         // Example: scaling a 4-pixel-wide source to 8 gives stepX 0.5, so target x 3 samples srcX
         // 1.5 and blends source columns 1 and 2 equally.
         float stepX = (float)srcWidth / width;
         float stepY = (float)srcHeight / height;

         // Bilinear filtering of the colour channels; alpha is taken from the top-left sample.
         for(int x = 0; x < width; ++x) {
            for(int y = 0; y < height; ++y) {
               float srcX = x * stepX;
               float srcY = y * stepY;
               int x0 = (int)srcX;
               int y0 = (int)srcY;
               float fracX = srcX - x0;
               float fracY = srcY - y0;
               float invFracX = 1.0F - fracX;
               float invFracY = 1.0F - fracY;
               int x1;
               // At the right and bottom edges the neighbour clamps to the same pixel, so indexing
               // stays inside the source.
               if (x0 + 1 < srcWidth) {
                  x1 = x0 + 1;
               } else {
                  x1 = x0;
               }

               int y1;
               if (y0 + 1 < srcHeight) {
                  y1 = y0 + 1;
               } else {
                  y1 = y0;
               }

               float blue00 = pixels[x0 + y0 * srcWidth] & 255;
               float green00 = pixels[x0 + y0 * srcWidth] >> 8 & 255;
               float red00 = pixels[x0 + y0 * srcWidth] >> 16 & 255;
               // The arithmetic shift sign-extends, so alpha 0xFF becomes −1; shifting it left by
               // 24 later restores 0xFF000000.
               float alpha00 = pixels[x0 + y0 * srcWidth] >> 24;
               float blue10 = pixels[x1 + y0 * srcWidth] & 255;
               float green10 = pixels[x1 + y0 * srcWidth] >> 8 & 255;
               float red10 = pixels[x1 + y0 * srcWidth] >> 16 & 255;
               float blue01 = pixels[x0 + y1 * srcWidth] & 255;
               float green01 = pixels[x0 + y1 * srcWidth] >> 8 & 255;
               float red01 = pixels[x0 + y1 * srcWidth] >> 16 & 255;
               float blue11 = pixels[x1 + y1 * srcWidth] & 255;
               float green11 = pixels[x1 + y1 * srcWidth] >> 8 & 255;
               int alpha = (int)alpha00;
               float red11 = pixels[x1 + y1 * srcWidth] >> 16 & 255;
               float blueTop = blue00 * invFracX + blue10 * fracX;
               float blueBottom = blue01 * invFracX + blue11 * fracX;
               int blue = (int)(blueTop * invFracY + blueBottom * fracY);
               float greenTop = green00 * invFracX + green10 * fracX;
               float greenBottom = green01 * invFracX + green11 * fracX;
               int green = (int)(greenTop * invFracY + greenBottom * fracY) << 8;
               float redTop = red00 * invFracX + red10 * fracX;
               float redBottom = red01 * invFracX + red11 * fracX;
               int red = (int)(redTop * invFracY + redBottom * fracY) << 16;
               int alphaBits = alpha << 24;
               // Each channel sits in its own bit range, so adding them gives the same result as
               // OR.
               int color = alphaBits + green + blue + red;
               target[x + y * width] = color;
            }
         }

         // target is row-major at the new size, and alpha is kept because processAlpha is passed
         // as true.
         return Image.createRGBImage(target, width, height, true);
      }
   }
}
