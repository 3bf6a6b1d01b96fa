/*
 * Remote calls that RMI peers make on each other: passing moves one at a time, handing over a
 * return channel, and signalling readiness.
 */
import java.awt.Point;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteChannel extends Remote {
	public void send(Point point) throws InterruptedException, RemoteException;
	public Point receive() throws InterruptedException, RemoteException;
	public void sendChannel(RemoteChannel channel) throws RemoteException;
	public void setAsReady() throws RemoteException;
}
