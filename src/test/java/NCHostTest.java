import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.TimeUnit;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * This copy of the game hosts; the test joins it over RMI on 127.0.0.1 and plays the other side.
 * The steps run in order on the one hosted game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NCHostTest extends NCTestHelper {

	private static final TestChannel opponent = new TestChannel();
	private static RemoteChannel host;

	@Test
	public void step1HostBindsChannelAndMovesFirstOnceJoined() throws Exception {
		click(view.getNetworkMI());
		click(view.getMKServerB());

		host = (RemoteChannel) LocateRegistry.getRegistry("127.0.0.1").lookup("Channel");
		host.sendChannel((RemoteChannel) UnicastRemoteObject.exportObject(opponent, 0));

		await(() -> !view.getNewGameB().isVisible());
		assertEquals(1, opponent.readyCalls.get());
		assertFalse(view.getNetworkMI().isVisible());
		assertTrue(view.getNewGameB().getParent().isVisible());
		assertTrue(model.isMyTurn());
	}

	@Test
	public void step2MovesCrossToTheOtherSide() throws Exception {
		// the opponent has not said it is ready
		clickCell(0, 0);
		assertEquals(NCModel.UNMARKED, model.getNCPiece(0, 0));

		host.setAsReady();
		clickCell(0, 0);
		assertEquals(NCModel.PLAYER1, model.getNCPiece(0, 0));
		assertEquals(new Point(0, 0), opponent.points.poll(5, TimeUnit.SECONDS));

		// out of turn
		clickCell(1, 0);
		assertEquals(NCModel.UNMARKED, model.getNCPiece(1, 0));
		assertTrue(opponent.points.isEmpty());

		host.send(new Point(0, 1));
		await(() -> model.getNCPiece(0, 1) == NCModel.PLAYER2);
		assertTrue(model.isMyTurn());
	}

	@Test
	public void step3ListenerDropsPointOffBoard() throws Exception {
		host.send(new Point(3, 0));
		host.send(new Point(1, 1));
		await(() -> model.getNCPiece(1, 1) == NCModel.PLAYER2);
	}

	@Test
	public void step4OkAfterGameTellsOpponentReady() throws Exception {
		host.send(new Point(0, 2));
		host.send(new Point(1, 2));
		host.send(new Point(2, 2));
		// the end of a game stops clicks until the opponent presses Ok
		await(() -> !model.isOpponentReady());
		assertTrue(dialog().isVisible());

		int readyCalls = opponent.readyCalls.get();
		click(view.getGameOverB());
		assertEquals(readyCalls + 1, opponent.readyCalls.get());
		assertEquals(NCModel.NC_CELLS, count(NCModel.UNMARKED));
	}
}
