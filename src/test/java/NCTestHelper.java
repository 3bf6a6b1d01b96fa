import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.Timeout;

import static org.junit.Assert.assertTrue;

/**
 * Acts on the game as a player does, through the listeners on the view's own components.
 */
public class NCTestHelper {

	/**
	 * A broken job can leave a test waiting for good: on a lost move, or on a computer that looks
	 * for a free cell on a full board.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(20);

	protected static NCView view;
	protected static NCModel model;

	/**
	 * Starts the game as main does
	 */
	@BeforeClass
	public static void startGame() {
		NCController.getInstance();
		view = NCView.getInstance();
		model = NCModel.getInstance();
	}

	/**
	 * Dispatches a click to a component on the event dispatch thread
	 * @param component
	 * @param x
	 * @param y
	 */
	public static void click(Component component, int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> component.dispatchEvent(new MouseEvent(component,
				MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false)));
	}

	public static void click(Component component) throws Exception {
		click(component, 1, 1);
	}

	/**
	 * Clicks the centre of a cell of the board
	 * @param xIndex
	 * @param yIndex
	 */
	public static void clickCell(int xIndex, int yIndex) throws Exception {
		int half = NCBoard.NC_PIECE_SIZE / 2;
		click(view.getNCBoard(), xIndex * NCBoard.NC_PIECE_SIZE + half, yIndex * NCBoard.NC_PIECE_SIZE + half);
	}

	/**
	 * Places the moves on the board in turn, this player's first
	 * @param moves {x, y} of each move
	 */
	public static void play(int[]... moves) {
		for(int i = 0; i < moves.length; ++i) {
			model.setNCPiece(moves[i][0], moves[i][1], i % 2 == 0);
		}
	}

	/**
	 * Counts the cells that hold a piece
	 * @param piece
	 * @return
	 */
	public static int count(int piece) {
		int cells = 0;
		for(int i = 0; i < NCModel.NC_SIZE; ++i) {
			for(int j = 0; j < NCModel.NC_SIZE; ++j) {
				if(model.getNCPiece(i, j) == piece) {
					cells++;
				}
			}
		}
		return cells;
	}

	/**
	 * Text of the label in a container that starts with a prefix
	 * @param parent
	 * @param prefix
	 * @return
	 */
	public static String text(Container parent, String prefix) {
		for(Component component : parent.getComponents()) {
			if(component instanceof JLabel && ((JLabel) component).getText().startsWith(prefix)) {
				return ((JLabel) component).getText();
			}
		}
		return null;
	}

	/**
	 * The result dialog, which holds the Ok button
	 * @return
	 */
	public static JDialog dialog() {
		return (JDialog) SwingUtilities.getWindowAncestor(view.getGameOverB());
	}

	/**
	 * Waits up to five seconds for a condition that another thread makes true
	 * @param condition
	 */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while(!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/**
	 * The other copy of the game, played by the test: it records what the game sends it.
	 */
	public static class TestChannel implements RemoteChannel {
		final BlockingQueue<Point> points = new LinkedBlockingQueue<>();
		final AtomicInteger readyCalls = new AtomicInteger();
		volatile RemoteChannel channel;

		public void send(Point point) {
			points.add(point);
		}

		public Point receive() throws InterruptedException {
			return points.take();
		}

		public void sendChannel(RemoteChannel channel) {
			this.channel = channel;
		}

		public void setAsReady() {
			readyCalls.incrementAndGet();
		}
	}
}
