/*
 * Plays the other side of a joining game: the test binds a TestChannel as "Channel" in an RMI
 * registry, and the game's Connect button joins it. The step order matters, since step1 must find
 * no registry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * This copy of the game joins the test, which hosts on 127.0.0.1, the address in the IP field.
 * The first step runs before the test hosts.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NCJoinTest extends NCTestHelper {

	@Test
	public void step1ConnectWithoutHostLeavesGame() throws Exception {
		click(view.getNetworkMI());
		click(view.getConnectB());

		// With no registry the connection fails, and the game stays local with the network menu
		// still offered.
		assertFalse(NCNetwork.getInstance().isNetworkGame());
		assertTrue(view.getNetworkMI().isVisible());
		assertTrue(view.getConnectB().getParent().isVisible());
		assertTrue(model.isMyTurn());
	}

	@Test
	public void step2ConnectJoinsHostAndWaitsForItsMove() throws Exception {
		TestChannel host = new TestChannel();
		LocateRegistry.createRegistry(Registry.REGISTRY_PORT).rebind("Channel", UnicastRemoteObject.exportObject(host, 0));

		click(view.getConnectB());
		assertNotNull(host.channel);
		assertEquals(1, host.readyCalls.get());
		assertFalse(view.getNetworkMI().isVisible());
		assertFalse(model.isMyTurn());

		host.channel.send(new Point(1, 1));
		// The host's point arrives on another thread, so the test polls until it lands, shown on
		// this board as PLAYER1.
		await(() -> model.getNCPiece(1, 1) == NCModel.PLAYER1);
		assertTrue(model.isMyTurn());
	}
}
