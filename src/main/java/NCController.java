import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class NCController {
	
	/*
	 * NCController calls NCView and caters for interactions with GUI
	 * and user interactions
	 */
	
	private NCView ncView;
	private NCNetwork ncNetwork;
	
	private static NCController ncController;
	/**
	 * Created on first call without locking; main triggers the first call.
	 */
	public static NCController getInstance() {
		if(ncController == null) {
			ncController = new NCController();
		}
		return ncController;
	}
	
	/*
	 * Prevent instantiation of NCController
	 */
	private NCController() {
		ncView = NCView.getInstance();
		ncNetwork = NCNetwork.getInstance();
		
		ncView.getGameMI().addMouseListener(new GameMI());
		ncView.getNetworkMI().addMouseListener(new NetworkMI());
		ncView.getMKServerB().addMouseListener(new MKServerB());
		ncView.getConnectB().addMouseListener(new ConnectB());
		ncView.getNewGameB().addMouseListener(new NewGameB());
		ncView.getGameOverB().addMouseListener(new GameOverB());
		ncView.getNCBoard().addMouseListener(new NCBoardAction());
	}
	
	/**
	 * When game main menu item selected, show game panel
	 */
	private class GameMI extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			ncView.showGameP();
		}
	}
	
	/**
	 * When network main menu item selected, show network panel
	 */
	private class NetworkMI extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			ncView.showNetworkP();
		}
	}
	
	/**
	 * Button click to start new game
	 */
	private class NewGameB extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			ncView.newGame();
		}
	}
	
	/**
	 * Button to setup up server
	 */
	private class MKServerB extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			ncNetwork.setAsServer();			
		}
	}
	
	/**
	 * Button to connect as client
	 */
	private class ConnectB extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			ncNetwork.setAsClient(ncView.getHostString());
		}
	}
	
	/**
	 * Button to restart game
	 */
	private class GameOverB extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			// Resets the board, then lets the opponent click again by marking this side ready.
			ncView.newGame();
			if(ncNetwork.isNetworkGame()) {
				ncNetwork.ready();
			}
		}
	}
	
	/**
	 * Button to allow user to take a turn
	 */
	private class NCBoard extends MouseAdapter {		
		public void mouseClicked(MouseEvent e) {
			ncView.getNCBoard().ncBoardAction(e.getX(), e.getY());
			
			if(ncNetwork.isNetworkGame()) {
				ncNetwork.updateOpponent(new Point(2,2));
			} else {
				ncView.getNCBoard().computerMoves();
			}
		}
	}
	
	private class NCBoardAction extends MouseAdapter {		
		public void mouseClicked(MouseEvent e) {
			// In a network game clicks are ignored until the opponent has signalled ready; the
			// model clears that flag when a game ends.
			if(!ncNetwork.isNetworkGame() || NCModel.getInstance().isOpponentReady()) {
				// cell size in pixels; the inner class NCBoard hides the board's constant here
				int xIndex = e.getX() / 150;
				int yIndex = e.getY() / 150;
				
				// Indices are 0 to 2 only while the click lies inside the 450 px board.
				boolean turnTaken = ncView.getNCBoard().ncBoardAction(xIndex,  yIndex);
				
				if(turnTaken) {
					if(ncNetwork.isNetworkGame()) {
						// Only a move that actually marked a cell is sent to the opponent.
						ncNetwork.updateOpponent(new Point(xIndex, yIndex));
					}
					
					// On a finished or full board computerMoves could find no unmarked cell and
					// would keep looking.
					if(!NCModel.getInstance().isGameOver() && !NCModel.getInstance().isGameWon() && !ncNetwork.isNetworkGame()) {
						ncView.getNCBoard().computerMoves();
					}
				}
			}
		}
	}
}
