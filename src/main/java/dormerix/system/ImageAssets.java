/*
 * Holds the shared menu, button, HUD and ball bitmaps as static fields, filled by one call to
 * loadImages. Every field stays null until that call has loaded it, and drawing code reads the
 * fields directly. The images are loaded one after another from fixed resource paths. If any load
 * throws, the method stops there, prints the stack trace and returns false. Fields loaded before
 * the failure keep their images, and the fields after it stay null.
 */
package dormerix.system;

import dormerix.graphics.Bitmap;
import dormerix.graphics.ImageLoader;

/**
 * Contains images for common game purpose.
 */
public final class ImageAssets {
    
    public static Bitmap topBar = null;
    public static Bitmap menuButton = null;
    public static Bitmap menuButtonSelected = null;
    public static Bitmap arrowLeft = null;
    public static Bitmap arrowRight = null;
    public static Bitmap arrowLeftSelected = null;
    public static Bitmap arrowRightSelected = null;
    public static Bitmap left = null;
    public static Bitmap right = null;
    public static Bitmap arrowUp = null;
    public static Bitmap arrowDown = null;
    public static Bitmap arrowUpSelected = null;
    public static Bitmap arrowDownSelected = null;
    public static Bitmap menuBackground = null;
    /**
     * Both ball arrays have six slots, and loadImages fills all six from one resource path per
     * array.
     */
    public static Bitmap[] ballImages = new Bitmap[6];
    public static Bitmap[] ballImagesAlt = new Bitmap[6];
    
    public static Bitmap gameLogo = null;
    
    public static Bitmap hudBackground = null;
    public static Bitmap hudBackground2 = null;
    public static Bitmap scoreImage = null;
    
    public static Bitmap backButton = null;
    public static Bitmap okButton = null;
    public static Bitmap cancelButton = null;
    public static Bitmap pauseButton = null;
    public static Bitmap skipButton = null;
    
    public static Bitmap backButtonSelected = null;
    public static Bitmap okButtonSelected = null;
    public static Bitmap cancelButtonSelected = null;
    public static Bitmap pauseButtonSelected = null;
    public static Bitmap skipButtonSelected = null;
    
    public static Bitmap reserveImage = null;
    
    /**
     * Returns true only if every load in the sequence finished without throwing. Callers must
     * check the result, because after a failure some fields are set and others are still null.
     */
    public static boolean loadImages() {
        try {
            topBar = ImageLoader.load("/menu/top_bar.png");
            menuButton = ImageLoader.load("/menu/menu_button_gray.png");
            menuButtonSelected = ImageLoader.load("/menu/menu_button_select.png");
            
            // Each pass makes its own load call for both arrays, so the two paths are each
            // requested six times.
            for (int i = 0; i < ballImages.length; i++) {
                ballImagesAlt[i] = ImageLoader.load("/gameplay/roll_ball3_2.png");
                ballImages[i] = ImageLoader.load("/gameplay/roll_ball1_2.png");
            }
            
            arrowLeft = ImageLoader.load("/menu/arrow_l.png");
            arrowRight = ImageLoader.load("/menu/arrow_r.png");
            
            arrowLeftSelected = ImageLoader.load("/menu/arrow_l_s.png");
            arrowRightSelected = ImageLoader.load("/menu/arrow_r_s.png");
            
            left = ImageLoader.load("/menu/left.png");
            right = ImageLoader.load("/menu/right.png");
            
            arrowUp = ImageLoader.load("/menu/arrow_u.png");
            arrowDown = ImageLoader.load("/menu/arrow_d.png");
            
            arrowUpSelected = ImageLoader.load("/menu/arrow_u_s.png");
            arrowDownSelected = ImageLoader.load("/menu/arrow_d_s.png");
            
            // menu background
            menuBackground = ImageLoader.load("/menu/a_menu_bg.png");
            
            // game logo
            gameLogo = ImageLoader.load("/menu/game_logo.png");
            
            // stars
            ImageLoader.load("/menu/score_star_off.png");
            ImageLoader.load("/menu/score_star_on.png");
            
            // level cleared
            ImageLoader.load("/menu/lvl_cleared_bg.png");
            ImageLoader.load("/menu/lock.png");
            
            // special buttons
            backButton = ImageLoader.load("/menu/back.png");
            okButton = ImageLoader.load("/menu/ok.png");
            cancelButton = ImageLoader.load("/menu/cancel.png");
            pauseButton = ImageLoader.load("/menu/pause.png");
            ImageLoader.load("/menu/e_shop.png");
            skipButton = ImageLoader.load("/menu/skip.png");
          
            // The selected variants come from the same names with an _s suffix and follow the
            // order of the plain buttons above.
            backButtonSelected = ImageLoader.load("/menu/back_s.png");
            okButtonSelected = ImageLoader.load("/menu/ok_s.png");
            cancelButtonSelected = ImageLoader.load("/menu/cancel_s.png");
            pauseButtonSelected = ImageLoader.load("/menu/pause_s.png");
            ImageLoader.load("/menu/e_shop_s.png");
            skipButtonSelected = ImageLoader.load("/menu/skip_s.png");
            
            // score image
            scoreImage = ImageLoader.load("/menu/score.png");
            
            hudBackground = ImageLoader.load("/menu/hud_bg.png");
            hudBackground2 = ImageLoader.load("/menu/hud_bg2.png");
            
            // This is reached only when no load threw, so the fields assigned above are all set.
            return true;
        } catch (Exception error) {
            error.printStackTrace();
        }
        return false;
    }
}
