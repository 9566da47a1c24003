/*
 * Runs a level. loadLevel builds the score view, the BallField with its BoardState from a map
 * file, and the border images. advance splits the elapsed time into steps, and each step updates
 * the field, score view and effects, counts time, spawns shots, and changes screens when the level
 * ends or a menu is requested. render draws the playfield, then the balls, then the effects. Most
 * of this state is static and is read and written by the other entity classes.
 */
package dormerix.entity;

import dormerix.core.MathUtil;
import dormerix.core.Trig;
import dormerix.graphics.ImageLoader;
import dormerix.menu.MainMenu;
import dormerix.menu.ScoreboardScreen;
import dormerix.ui.ScreenManager;

public final class Game {
   public static int worldIndex = 0;
   public static int stageIndex = 0;
   public static int resultState = -1;
   public static int gameMode = 1;
   public static boolean levelEnded;
   private static int endTimer;
   /**
    * -1 after the negative-result path, 1 after the positive one; read when endTimer runs out.
    */
   private static int endOutcome;
   public static ScoreView scoreView;
   private static BallField ballField;
   public static float uiScale;
   public static boolean paused;
   private static Sprite bonusOne;
   private static Sprite bonusTwo;
   private static Sprite bonusThree;
   protected static int ticksRequested;
   public static boolean landscape;
   public static boolean hasPendingTap;
   public static float tapX;
   public static float tapY;

   public static void updateLayout() {
      scoreView = null;
      ballField = null;
      landscape = false;

      try {
         float scaleX = dormerix.core.Game.screenWidth / 480.0F;
         float scaleY = dormerix.core.Game.screenHeight / 800.0F;
         if (scaleX < scaleY) {
            uiScale = scaleX;
         } else {
            uiScale = scaleY;
         }

         // Example: a 480×854 screen gives min(1.0, 1.0675) × 0.85 = 0.85, so offsetX = (480 −
         // 408) / 2 = 36 and offsetY = (854 − 680) / 2 = 87.
         uiScale *= 0.85F;
         Playfield.offsetX = (dormerix.core.Game.screenWidth - uiScale * 480.0F) / 2.0F;
         Playfield.offsetY = (dormerix.core.Game.screenHeight - uiScale * 800.0F) / 2.0F;
         if (landscape) {
            Playfield.offsetX = (dormerix.core.Game.screenWidth - uiScale * 800.0F) / 2.0F;
            Playfield.offsetY = (dormerix.core.Game.screenHeight - uiScale * 480.0F) / 2.0F;
         }

      } catch (Exception e) {
      }
   }

   public static void loadLevel() {
      levelEnded = false;
      paused = false;
      // Created before the BallField because resetBalls sets scoreView.x.
      scoreView = new ScoreView();
      scoreView.setPosition(240.0F, 760.0F);
      scoreView.reset();
      MapData map = new MapData();
      // Indices are 1-based in the name: world 0, stage 1 loads "/map_1_2.txt".
      map.load("/map_" + (worldIndex + 1) + "_" + (stageIndex + 1) + ".txt");
      // The BoardState.reset call inside the BallField constructor overwrites this with the map's
      // time limit.
      HighScores.timeLeft = 0;
      ballField = new BallField(new BoardState(), map);
      HighScores.elapsed = 0;
      HighScores.rowScores = new int[HighScores.rowCount];
      EffectManager.reset();
      Playfield.borders[0] = ImageLoader.loadImage("/gameplay/border" + worldIndex + "_left.png");
      Playfield.borders[1] = ImageLoader.loadImage("/gameplay/border" + worldIndex + "_right.png");
      Playfield.borders[2] = ImageLoader.loadImage("/gameplay/border" + worldIndex + "_top.png");
      // The current screen must be a GameScreen here, or the cast throws.
      if ((bonusOne = ((GameScreen)dormerix.core.Game.currentScreen).level.findSprite(1)) != null) {
         bonusOne.loop = 0;
         bonusOne.pauseTimer = -1;
      }

      if ((bonusTwo = ((GameScreen)dormerix.core.Game.currentScreen).level.findSprite(2)) != null) {
         bonusTwo.loop = 0;
         bonusTwo.pauseTimer = -1;
      }

      if ((bonusThree = ((GameScreen)dormerix.core.Game.currentScreen).level.findSprite(3)) != null) {
         bonusThree.visible = false;
      }

      hasPendingTap = false;
   }

   // Runs the elapsed time in steps of at most 30 ms.
   public static void advance(int delta) {
      ticksRequested = delta;
      if (delta <= 30) {
         step(delta);
      } else {
         // Example: delta 75 runs steps of 30 and 30, then a rest of 15; delta 60 runs two steps
         // of 30 and no rest.
         for(int done = 30; done <= delta; done += 30) {
            step(30);
         }

         int rest;
         if ((rest = delta % 30) > 0) {
            step(rest);
         }

      }
   }

   private static void step(int delta) {
      if (!paused) {
         if (ballField != null) {
            ballField.update(delta);
            if (scoreView != null) {
               scoreView.update(delta);
            }

            EffectManager.update(delta);
            HighScores.elapsed += delta;
            HighScores.timeLeft -= delta;
            // In mode 2 after the first row, each step spawns a shot at the top at x = 90 +
            // stage×25 + random mod (300 − stage×50), and any pending tap is dropped.
            if (gameMode == 2 && BallField.currentRow > 1) {
               int spawnX = 90 + stageIndex * 25 + MathUtil.nextRandom() % (300 - stageIndex * 50);
               scoreView.spawn(spawnX, 0.0F);
               hasPendingTap = false;
            } else if (hasPendingTap) {
               scoreView.spawn(tapX, tapY);
               hasPendingTap = false;
            }

            if (!levelEnded) {
               int result;
               if ((result = ballField.getLevelResult()) < 0) {
                  if (!levelEnded) {
                     levelEnded = true;
                     endTimer = 2000;
                     endOutcome = -1;
                     EffectManager.spawn(9, 240.0F, 400.0F, 1400L);
                  }
               } else if (result > 0 && !levelEnded) {
                  levelEnded = true;
                  // With endTimer at 1, the next step's countdown reaches zero and shows the
                  // scoreboard while resultState is negative.
                  endTimer = 1;
                  endOutcome = 1;
               }
            } else if (endTimer > 0 && (endTimer -= delta) <= 0) {
               endTimer = 0;
               if (endOutcome < 0) {
                  if (resultState < 0) {
                  }
               } else if (resultState < 0) {
                  ScreenManager.show(new ScoreboardScreen());
               }
            }

            // The request flags are polled every step and cleared after the main menu is shown, so
            // each request acts once.
            if (GameEvents.menuRequested == 1) {
               ScreenManager.show(new MainMenu());
               GameEvents.menuRequested = 0;
            }

            if (GameScreen.levelState == 1 && GameEvents.retryRequested == 1) {
               ScreenManager.show(new MainMenu());
               GameEvents.retryRequested = 0;
            }

         }
      }
   }

   public static void render() {
      if (dormerix.core.Game.isBusy()) {
         EffectManager.render();
      } else {
         // Effects are drawn last so that they appear over the balls; ballField must have been
         // loaded.
         Playfield.render();
         ballField.draw();
         EffectManager.render();
      }
   }

   // Direction in degrees from the upward vector, clockwise on screen; -3000 for a zero vector.
   public static float angleOf(float dx, float dy) {
      if (dx == 0.0F && dy == 0.0F) {
         return -3000.0F;
      } else {
         float lengthSq;
         // Near-zero lengths are treated as zero so the division below never uses a tiny length.
         if ((lengthSq = dx * dx + dy * dy) <= 1.0E-6F) {
            return -3000.0F;
         } else {
            float length = (float)Math.sqrt(lengthSq);
            // The dot product of the unit vector with (0, −1): (1, 0) gives cosine 0, which is
            // 90°; (−1, 0) gives 90 mirrored to 270; (0, 1) gives 180.
            float cosine = dx / length * 0.0F + -1.0F * (dy / length);
            float radians = (float)Trig.acos(cosine);
            float angle = radians * 57.29579F;
            if (dx < 0.0F) {
               angle = 360.0F - angle;
            }

            if (angle < 0.0F) {
               angle += 360.0F;
            }

            return angle;
         }
      }
   }

   public static ScoreView getScoreView() {
      return scoreView;
   }

   public static BallField getBallField() {
      return ballField;
   }

   static {
      levelEnded = false;
      endOutcome = 0;
      uiScale = 1.0F;
      paused = false;
      bonusOne = null;
      bonusTwo = null;
      bonusThree = null;
      ticksRequested = 0;
      landscape = true;
      hasPendingTap = false;
      tapX = 0.0F;
      tapY = 0.0F;
   }
}
