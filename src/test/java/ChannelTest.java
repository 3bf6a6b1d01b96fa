/*
 * Checks that Channel passes points between threads one at a time: receive blocks until a send, a
 * send blocks while the earlier point is unreceived, and points arrive in order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Point;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ChannelTest {

	@Test
	public void sendWaitsForReceiveAndPointsArriveInOrder() throws Exception {
		Channel channel = new Channel();
		ExecutorService executor = Executors.newFixedThreadPool(2);

		// receive waits for a point
		Future<Point> received = executor.submit(channel::receive);
		// The pause lets receive start blocking, so isDone being false shows that it waits.
		Thread.sleep(200);
		assertFalse(received.isDone());
		channel.send(new Point(0, 0));
		assertEquals(new Point(0, 0), received.get(5, TimeUnit.SECONDS));

		// send waits while the previous point has not been received
		channel.send(new Point(1, 1));
		Future<?> sent = executor.submit(() -> {
			channel.send(new Point(2, 2));
			return null;
		});
		Thread.sleep(200);
		assertFalse(sent.isDone());
		assertEquals(new Point(1, 1), channel.receive());
		// The timeout makes a send that never unblocks fail the test instead of hanging it.
		sent.get(5, TimeUnit.SECONDS);
		assertEquals(new Point(2, 2), channel.receive());

		executor.shutdownNow();
	}
}
