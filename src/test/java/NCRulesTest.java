import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The end of a game and the rules that find it. The game end runs first, while the score is
 * still 0 to 0.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NCRulesTest extends NCTestHelper {

	/**
	 * Nine moves, this player's first, that fill the board with no line:
	 * X O X / X O O / O X X
	 */
	private static final int[][] DRAW = {
		{0, 0}, {1, 0}, {2, 0}, {1, 1}, {0, 1}, {0, 2}, {1, 2}, {2, 1}, {2, 2} };

	@Test
	public void job3GameEndShowsResultAndCountsScore() throws Exception {
		play(new int[] {0, 0}, new int[] {0, 1}, new int[] {1, 0}, new int[] {1, 1});
		clickCell(2, 0);
		assertEquals("You Won", dialog().getTitle());
		assertEquals("You won the game", text(dialog().getContentPane(), ""));
		assertEquals("Score| Me: 1, Opponent: 0", model.getScore());

		click(view.getNewGameB());
		model.setNCPiece(2, 0, false);
		model.setNCPiece(2, 1, false);
		model.setNCPiece(2, 2, false);
		assertEquals("Game Over", dialog().getTitle());
		assertEquals("Score| Me: 1, Opponent: 1", model.getScore());

		click(view.getNewGameB());
		play(Arrays.copyOf(DRAW, 8));
		clickCell(2, 2);
		assertTrue(dialog().isVisible());
		assertEquals("It was a draw!", text(dialog().getContentPane(), ""));
		assertEquals("Score| Me: 1, Opponent: 1", model.getScore());
	}

	@Test
	public void winsAndDrawsAreFoundOnlyWhereTheyAre() {
		int[][][] lines = {
			{{0, 0}, {1, 0}, {2, 0}}, {{0, 1}, {1, 1}, {2, 1}}, {{0, 2}, {1, 2}, {2, 2}},
			{{0, 0}, {0, 1}, {0, 2}}, {{1, 0}, {1, 1}, {1, 2}}, {{2, 0}, {2, 1}, {2, 2}},
			{{0, 0}, {1, 1}, {2, 2}}, {{2, 0}, {1, 1}, {0, 2}} };
		for(int[][] line : lines) {
			model.newGame();
			for(int i = 0; i < line.length; ++i) {
				model.setNCPiece(line[i][0], line[i][1], true);
				assertEquals(Arrays.deepToString(line), i == line.length - 1, model.isGameWon());
			}
		}

		// X O X / O X O / O X X: the ninth move completes the diagonal
		model.newGame();
		play(new int[] {0, 0}, new int[] {1, 0}, new int[] {2, 0}, new int[] {0, 1}, new int[] {1, 1},
				new int[] {2, 1}, new int[] {1, 2}, new int[] {0, 2}, new int[] {2, 2});
		assertTrue(model.isGameWon());
		assertFalse(model.isGameOver());

		// no draw while a cell is free
		model.newGame();
		play(Arrays.copyOf(DRAW, 8));
		assertFalse(model.isGameOver());
		assertFalse(model.isGameWon());
	}
}
