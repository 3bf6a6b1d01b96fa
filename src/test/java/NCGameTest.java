import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One player against the computer. The tests share the game's singletons, so they run in the
 * order of the jobs: the start is seen first, and the score holds one win when New Game is tested.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NCGameTest extends NCTestHelper {

	private final Container gameP = view.getNewGameB().getParent();

	@Test
	public void job1StartShowsGamePanelAndEmptyBoardWithPlayerToMove() {
		assertTrue(gameP.isVisible());
		assertFalse(view.getConnectB().getParent().isVisible());
		assertEquals(NCModel.NC_CELLS, count(NCModel.UNMARKED));
		assertTrue(model.isMyTurn());
		assertEquals("Please take your turn!", text(gameP, "Please"));
	}

	@Test
	public void job2ClickPlacesPieceAndComputerAnswersOnFreeCell() throws Exception {
		clickCell(1, 1);
		assertEquals(NCModel.PLAYER1, model.getNCPiece(1, 1));
		assertEquals(1, count(NCModel.PLAYER1));
		assertEquals(1, count(NCModel.PLAYER2));

		// a marked cell takes no piece, and the computer does not answer
		clickCell(1, 1);
		assertEquals(1, count(NCModel.PLAYER1));
		assertEquals(1, count(NCModel.PLAYER2));
	}

	@Test
	public void job4NewGameClearsBoardAndShowsScore() throws Exception {
		click(view.getNewGameB());
		play(new int[] {0, 0}, new int[] {0, 1}, new int[] {1, 0}, new int[] {1, 1});
		clickCell(2, 0);

		click(view.getNewGameB());
		assertEquals(NCModel.NC_CELLS, count(NCModel.UNMARKED));
		assertEquals("Score| Me: 1, Opponent: 0", text(gameP, "Score"));
	}

	@Test
	public void job5OkOnResultStartsNewGame() throws Exception {
		// the computer wins, and a click on a free cell before Ok takes no piece and no win
		play(new int[] {0, 0}, new int[] {1, 0}, new int[] {0, 1}, new int[] {1, 1}, new int[] {2, 2}, new int[] {1, 2});
		assertTrue(dialog().isVisible());
		clickCell(2, 0);
		assertEquals(NCModel.UNMARKED, model.getNCPiece(2, 0));
		assertEquals("Score| Me: 1, Opponent: 1", model.getScore());

		click(view.getGameOverB());
		assertFalse(dialog().isVisible());
		assertEquals(NCModel.NC_CELLS, count(NCModel.UNMARKED));
		assertTrue(model.isMyTurn());
	}

	@Test
	public void job6MenuItemsSwitchPanels() throws Exception {
		Container networkP = view.getConnectB().getParent();

		click(view.getNetworkMI());
		assertTrue(networkP.isVisible());
		assertFalse(gameP.isVisible());

		click(view.getGameMI());
		assertTrue(gameP.isVisible());
		assertFalse(networkP.isVisible());
	}
}
