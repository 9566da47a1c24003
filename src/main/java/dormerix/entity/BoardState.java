/*
 * Scores each finished shot for the current row of the ten-ball rack, adds bonuses for clearing
 * the rack, and moves the row, shot and pass counters kept as statics on BallField. The BallField
 * constructor calls reset. BallField.update calls advance once per shot.
 */
package dormerix.entity;

public final class BoardState {
   private int pendingScore;
   private boolean[][] strikeBonus;
   private boolean[] spareBonus;
   boolean finished;

   public final void reset(BallField field) {
      System.out.println("Event_NewBoardGenerated");
      this.finished = false;
      // Limit from the map scaled by 1000, in the units that Game.step subtracts delta from.
      HighScores.timeLeft = field.settings.timeLimit * 1000;
      this.strikeBonus = new boolean[HighScores.rowCount][2];
      this.spareBonus = new boolean[HighScores.rowCount];

      for(int row = 0; row < HighScores.rowCount; ++row) {
         this.strikeBonus[row][0] = false;
         this.strikeBonus[row][1] = false;
         this.spareBonus[row] = false;
      }

   }

   public final void advance(BallField field) {
      int row = BallField.currentRow - 1;
      // balls knocked down by this shot only
      this.pendingScore = 10 - BallField.ballsLeft - this.pendingScore;
      // Example: the first shot leaves 3 balls, giving 10 − 3 − 0 = 7; the second leaves 1, giving
      // 10 − 1 − 7 = 2.
      int score = this.pendingScore;
      // Flag [1] is checked before [0], so the [1] that [0] sets below carries to a later scoring
      // of this same row index rather than counting twice now.
      if (this.strikeBonus[row][1]) {
         score += this.pendingScore;
         this.strikeBonus[row][1] = false;
      }

      if (this.strikeBonus[row][0]) {
         score += this.pendingScore;
         this.strikeBonus[row][1] = true;
         this.strikeBonus[row][0] = false;
      }

      if (this.spareBonus[row]) {
         score += this.pendingScore;
         this.spareBonus[row] = false;
      }

      // clearing all balls with the first shot doubles the next two shots, with the second shot the next one
      if (BallField.ballsLeft == 0) {
         if (BallField.shotCount == 1) {
            this.strikeBonus[row][0] = true;
         } else if (BallField.shotCount == 2) {
            this.spareBonus[row] = true;
         }
      }

      // row is 0-based while currentRow starts at 1.
      HighScores.rowScores[row] += score;
      // A row ends when it is cleared or after its second shot; otherwise the shot counter moves
      // to 2.
      if (BallField.ballsLeft <= 0 || BallField.shotCount >= 2) {
         // With rowCount 3, rows go 1, 2, 3, then wrap to 1 while completedRows rises; play
         // finishes once the last row ends with completedRows at 10 or more.
         if (BallField.currentRow < HighScores.rowCount || BallField.completedRows < 10) {
            if (BallField.currentRow < HighScores.rowCount) {
               BallField.currentRow++;
            } else {
               BallField.completedRows++;
               BallField.currentRow = 1;
            }

            BallField.shotCount = 1;
            field.resetBalls();
            // Cleared so that the next row's first shot subtracts nothing from its knocked-down
            // count.
            this.pendingScore = 0;
            return;
         }

         this.finished = true;
      } else {
         ++BallField.shotCount;
      }

   }
}
