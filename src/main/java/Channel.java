import java.awt.Point;
import java.rmi.RemoteException;

/**
 * Class that implements RemoteChannel
 */
public class Channel implements RemoteChannel {

	// point waiting to be received, null when the channel is empty
	volatile Point cPoint;

	/**
	 * Places a point on the channel, waiting until the previous one has been received
	 * @param nPoint 
	 */
	public synchronized void send(Point nPoint) throws InterruptedException, RemoteException {
		// Loop, not if: the slot holds one point, so a sender waits until receive has emptied it,
		// even if woken early.
		while(cPoint != null){
			wait();
		}
		cPoint = nPoint;
		notify();
	}

	/**
	 * Receives a point
	 */
	public synchronized Point receive() throws InterruptedException, RemoteException {
		while (cPoint == null) {
			wait();
		}

		Point temp = cPoint;
		cPoint = null;
		// Wakes a sender blocked on the full slot.
		notify();

		return temp;
	}

	/**
	 * Distributes channel to communicating clients
	 */
	public void sendChannel(RemoteChannel channel) throws RemoteException {
			NCNetwork.getInstance().setRemoteChannel(channel);
	}

	/**
	 * Sets an opponent as ready to start play
	 */
	public void setAsReady() throws RemoteException {
		NCNetwork.getInstance().getModel().setOpponentReady(true);
	}
}
