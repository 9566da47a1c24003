/*
 * Checks BoardState.advance directly, without the emulator, on a BallField made from a blank
 * MapData. newGame resets the static row count, scores and ScoreView, which would otherwise carry
 * over between tests, and bowl simulates a shot by lowering ballsLeft, the pins still standing,
 * before advance counts it.
 */
package dormerix.entity;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * BoardState's rules: shots a frame, strike and spare bonuses, turns of the rows, the end.
 */
public class BoardStateTest {

    private BoardState board;
    private BallField field;

    private void newGame(int rows) {
        HighScores.rowCount = rows;
        HighScores.rowScores = new int[rows];
        Game.scoreView = new ScoreView();
        board = new BoardState();
        field = new BallField(board, new MapData());
    }

    // a shot that knocks down this many pins
    private void bowl(int pins) {
        BallField.ballsLeft -= pins;
        board.advance(field);
    }

    @Test
    public void anOpenFrameScoresItsPinsInTwoShots() {
        newGame(1);
        bowl(3);
        assertEquals(2, BallField.shotCount);
        bowl(4);
        assertEquals(7, HighScores.rowScores[0]);
        assertEquals(2, BallField.completedRows);
        assertEquals(1, BallField.shotCount);
        assertEquals(10, BallField.ballsLeft);
    }

    @Test
    public void aSpareDoublesTheNextShotOnly() {
        newGame(1);
        // The spare 6 + 4 makes 10, the next shot of 5 counts twice, and the 2 counts once: 22.
        bowl(6);
        bowl(4);
        bowl(5);
        bowl(2);
        assertEquals(10 + 10 + 2, HighScores.rowScores[0]);
    }

    @Test
    public void aStrikeEndsTheFrameAndDoublesTheNextTwoShots() {
        newGame(1);
        // Strike 10, then 3 and 4 doubled to 6 and 8, then 1 counted once: 25.
        bowl(10);
        assertEquals(2, BallField.completedRows);
        assertEquals(1, BallField.shotCount);
        bowl(3);
        bowl(4);
        bowl(1);
        assertEquals(10 + 6 + 8 + 1, HighScores.rowScores[0]);
    }

    @Test
    public void rowsTakeTurnsAndKeepTheirOwnBonuses() {
        newGame(2);
        // Row 1's strike passes the turn to row 2 within frame 1; row 2's 2 + 3 = 5 closes the
        // frame, and row 1's next 1 is doubled, giving 12.
        bowl(10);
        assertEquals(2, BallField.currentRow);
        assertEquals(1, BallField.completedRows);
        bowl(2);
        bowl(3);
        assertEquals(1, BallField.currentRow);
        assertEquals(2, BallField.completedRows);
        bowl(1);
        assertEquals(12, HighScores.rowScores[0]);
        assertEquals(5, HighScores.rowScores[1]);
    }

    @Test
    public void theGameEndsAfterTheLastRowsTenthFrame() {
        newGame(2);
        // Nineteen strikes give row 1 ten frames and row 2 nine; two zeros in row 2's tenth frame
        // then end the game.
        for (int frame = 0; frame < 19; frame++) {
            bowl(10);
        }
        assertEquals(0, field.getLevelResult());
        assertEquals(10, BallField.completedRows);
        assertEquals(2, BallField.currentRow);
        bowl(0);
        bowl(0);
        assertEquals(1, field.getLevelResult());
    }
}
