import java.awt.Point;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Class that is responsible for the network interactions.
 */
public class NCNetwork {
	
	private Channel channel;
	private RemoteChannel opponent;
	
	private NCModel ncModel;
	private boolean isNetworkGame;
	
	private static NCNetwork ncNetwork;
	public static NCNetwork getInstance() {
		if(ncNetwork == null) {
			ncNetwork = new NCNetwork();
		}
		return ncNetwork;
	}
	
	/*
	 * Prevents instantiation of NCNetwork
	 */
	private NCNetwork() {
		ncModel = NCModel.getInstance();
		setNetworkGame(false);
	}
	
	public NCModel getModel() {
		return ncModel;
	}
	
	public void setNetworkGame(boolean mode) {
		isNetworkGame = mode;
	}
	
	public boolean isNetworkGame() {
		return isNetworkGame;
	}

	/**
	 * Set up server to start game
	 */
	public void setAsServer() {
    	try {
    		// REGISTRY_PORT (1099) is the port getRegistry() uses with no arguments; a second call
    		// in one process throws, and the exception is only printed.
    		LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
    		
    		channel = new Channel();
    		// The server's channel uses fixed port 9000, the client's port 0, meaning any free
    		// port.
    		RemoteChannel stub = (RemoteChannel)UnicastRemoteObject.exportObject(channel, 9000);
    		
            Registry registry = LocateRegistry.getRegistry();
            registry.rebind("Channel", stub);
        
            // Waits on its own thread so the click handler returns at once.
            new Thread(new Waiting()).start();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}

	/**
	 * Create a new channel to initiate a game with an available client
	 * @param host
	 */
	public void setAsClient(String host) {
		try {	        
			channel = new Channel();
			RemoteChannel stub = (RemoteChannel)UnicastRemoteObject.exportObject(channel, 0);
			
	        Registry registry = LocateRegistry.getRegistry(host);
	        // The client fetches the server's channel and hands over its own stub, which wakes
	        // waitForClient on the server.
	        opponent = (RemoteChannel) registry.lookup("Channel");

	        opponent.sendChannel(stub);
			
	        // The client is PLAYER2 and moves second.
	        ncModel.setWhoIAm(NCModel.PLAYER2);
	        
			startListening();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NotBoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tells the opponent that this player is ready to play
	 */
	public void ready() {
		try {
			opponent.setAsReady();
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Sends update to opponent updating them on my turn
	 * @param point
	 */
	public void updateOpponent(Point point) {
		try {
			// Blocks until the opponent's listener has taken the previous point.
			opponent.send(point);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Called remotely to set up channel
	 * @param channel
	 */
	public synchronized void setRemoteChannel(RemoteChannel channel) {
		// Reached remotely through Channel.sendChannel; notify wakes waitForClient.
		opponent = channel;
		notify();
	}
	
	/**
	 * Called on server to wait until a client connects
	 */
	private synchronized void waitForClient() {
		try {
			while(opponent == null) {
				wait();
			}
			ncModel.setWhoIAm(NCModel.PLAYER1);
			startListening();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Method listens for changes from opponent 
	 */
	
	class isReady implements Runnable {
		public void run() {			
			listenForClient();
		}
	}
	
	private void listenForClient() {
		try {
			while(isNetworkGame) {
				Point point = channel.receive();
				int xIndex = point.x;
				int yIndex = point.y;
				// Points off the board are dropped before setNCPiece indexes the array.
				if(xIndex < 0 || xIndex >= NCModel.NC_SIZE || yIndex < 0 || yIndex >= NCModel.NC_SIZE) {
					continue;
				}
				// Places the opponent's piece; an already marked cell leaves the board unchanged.
				ncModel.setNCPiece(xIndex, yIndex, false);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	private void startListening() {
		// Set before the listener starts, because its loop ends once this is false.
		setNetworkGame(true);
		
		ready();

		ncModel.gameStarted();

		new Thread(new Listening()).start();
	}
	
	class Waiting implements Runnable {		
		public void run() {			
			waitForClient();
		}
	}
	
	class Listening implements Runnable {
		public void run() {			
			listenForClient();
		}
	}
}
