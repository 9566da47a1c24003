/*
 * Simulates ten target balls set in a triangle, knocks them over when the first active shot comes
 * within reach, and sends the hit balls flying off the field. Game calls update once per step.
 * While shots exist, update marks balls as hit and moves them. Once the shot list empties, it
 * passes the finished shot to BoardState.advance, which may call resetBalls to rack up the next
 * row. The row, shot and remaining-ball counters are static and shared with BoardState.
 */
package dormerix.entity;

import dormerix.core.Point;

public final class BallField {
   public static float ballRadius = 23.0F;
   private static float ballDiameter;
   private static float snapMargin;
   public static float wallMargin;
   private static float topOffset;
   private Point[] ballPositions;
   private Point[] ballVelocities;
   /**
    * Per-ball code: 1 can be hit, 2 hit and moving while its timer runs, 3 still moving after the
    * timer ran out, 0 gone; drawBall receives this code.
    */
   private int[] ballStates;
   private int[] ballTimers;
   private static float rowSpacing;
   /**
    * Grows by snapMargin for each ball hit during one shot and is zeroed once no shots remain, so
    * later hits in the same shot reach farther.
    */
   private float accumulatedOffset;
   /**
    * Set while a shot is in play so that the shot is scored exactly once, after the shot list
    * empties.
    */
   private boolean attached;
   public static int currentRow;
   public static int ballsLeft;
   public static int completedRows;
   public static int shotCount;
   private Shot currentShot;
   private BoardState boardState;
   public MapData settings;

   public BallField(BoardState boardState, MapData settings) {
      this.ballPositions = new Point[10];
      this.ballVelocities = new Point[10];
      this.ballStates = new int[10];
      this.ballTimers = new int[10];
      this.attached = false;
      this.settings = settings;
      this.boardState = boardState;
      completedRows = 1;
      shotCount = 1;
      currentRow = 1;
      // resetBalls writes Game.scoreView.x, so scoreView must already exist; loadLevel creates it
      // before this constructor runs.
      this.resetBalls();
      this.boardState.reset(this);
   }

   public final void resetBalls() {
      for(int i = 0; i < 10; ++i) {
         this.ballPositions[i] = new Point();
         this.ballVelocities[i] = new Point();
         this.ballVelocities[i].y = 0.0F;
         this.ballVelocities[i].x = 0.0F;
         this.ballStates[i] = 1;
         this.ballTimers[i] = 80;
      }

      // With topOffset 60 and rowSpacing 12, the rows sit at y 100, 124, 148 and 172 and hold
      // four, three, two and one ball.
      this.ballPositions[3].y = this.ballPositions[2].y = this.ballPositions[1].y = this.ballPositions[0].y = topOffset + 40.0F;
      this.ballPositions[6].y = this.ballPositions[5].y = this.ballPositions[4].y = topOffset + 40.0F + 2.0F * rowSpacing;
      this.ballPositions[7].y = this.ballPositions[8].y = topOffset + 40.0F + 4.0F * rowSpacing;
      this.ballPositions[9].y = topOffset + 40.0F + 6.0F * rowSpacing;
      // Centred on x 240: the row of four is at 168, 216, 264 and 312, the three at 192, 240 and
      // 288, the two at 216 and 264, and the single ball at 240.
      this.ballPositions[0].x = 240.0F - 6.0F * rowSpacing;
      this.ballPositions[1].x = this.ballPositions[7].x = 240.0F - 2.0F * rowSpacing;
      this.ballPositions[3].x = 240.0F + 6.0F * rowSpacing;
      this.ballPositions[2].x = this.ballPositions[8].x = 240.0F + 2.0F * rowSpacing;
      this.ballPositions[4].x = 240.0F - 4.0F * rowSpacing;
      this.ballPositions[6].x = 240.0F + 4.0F * rowSpacing;
      this.ballPositions[9].x = 240.0F;
      this.ballPositions[5].x = 240.0F;
      ballsLeft = 10;
      Game.scoreView.x = 240.0F;
   }

   public final void update(int delta) {
      if (Game.getScoreView().shots.isEmpty()) {
         GameScreen.levelState = 0;
         this.accumulatedOffset = 0.0F;
         Shot.launcher.y = 700.0F;
         // Only the first update after the shots run out sees attached set, so advance scores each
         // shot once.
         if (this.attached) {
            this.boardState.advance(this);
            this.attached = false;
         }
      } else if (!Game.getScoreView().shots.isEmpty()) {
         this.attached = true;
         this.currentShot = (Shot)Game.getScoreView().shots.elementAt(0);

         for(int i = 0; i < 10; ++i) {
            if (this.ballStates[i] == 1) {
               Point launcher = Shot.launcher;
               Point ball = this.ballPositions[i];
               float distance = (float)Math.sqrt((ball.x - launcher.x) * (ball.x - launcher.x) + (ball.y - launcher.y) * (ball.y - launcher.y));
               // Reach starts at 23 + 12 = 35 and widens by 4.83 for each ball already hit by this
               // shot.
               float reach = ballRadius + rowSpacing;
               if (distance <= reach + this.accumulatedOffset) {
                  this.accumulatedOffset += snapMargin;
                  this.ballStates[i] = 2;
                  --ballsLeft;
                  // The direction runs from the shot centre, taken 20 below shot.y, to the ball; a
                  // positive y part is zeroed before normalizing.
                  this.ballVelocities[i].x = this.ballPositions[i].x - this.currentShot.x;
                  this.ballVelocities[i].y = this.ballPositions[i].y - (this.currentShot.y + 20.0F);
                  if (this.ballVelocities[i].y > 0.0F) {
                     this.ballVelocities[i].y = 0.0F;
                  }

                  this.ballVelocities[i].normalize();
               }
            }
         }
      }

      for(int i = 0; i < 10; ++i) {
         if (this.ballStates[i] == 2) {
            // The timer is checked before it is decremented, so state 3 begins on the update after
            // the count of 80 falls below zero.
            if (this.ballTimers[i] < 0) {
               this.ballStates[i] = 3;
            } else {
               this.ballTimers[i] -= delta;
            }
         }

         if (this.ballStates[i] > 1) {
            // Moves by direction × shot speed × delta / 600. currentShot is assigned before any
            // ball can leave state 1, so it is set whenever this runs.
            this.ballPositions[i].x += this.ballVelocities[i].x * this.currentShot.speed * delta / 600.0F;
            this.ballPositions[i].y += this.ballVelocities[i].y * this.currentShot.speed * delta / 600.0F;
            // A ball leaves play (state 0) once it is above y 72 or outside x 90 to 390.
            if (!(this.ballPositions[i].y < rowSpacing + topOffset)
               && !(this.ballPositions[i].x < wallMargin)
               && !(this.ballPositions[i].x > 480.0F - wallMargin)) {
               continue;
            }

            this.ballStates[i] = 0;
         }
      }

   }

   public final void draw() {
      for(int i = 0; i < 10; ++i) {
         Playfield.drawBall(this.ballStates[i], this.ballPositions[i].x, this.ballPositions[i].y);
      }

   }

   public final int getLevelResult() {
      return this.boardState.finished ? 1 : 0;
   }

   static {
      // ballRadius is already 23 here, because static initialisers run in textual order, so the
      // diameter is 46 and snapMargin is 4.83.
      ballDiameter = 2 * ballRadius;
      snapMargin = 0.21F * ballRadius;
      wallMargin = 90.0F;
      topOffset = 60.0F;
      rowSpacing = 12.0F;
      // The constructor later sets currentRow, completedRows and shotCount to 1.
      currentRow = 0;
      ballsLeft = 10;
      completedRows = 0;
   }
}
