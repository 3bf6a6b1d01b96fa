/*
 * Builds the single game window with Swing: a menu bar, a game panel with score and turn labels, a
 * network panel with a host field and server and connect buttons, the board, and a dialog for
 * end-of-game messages. The constructor runs a fixed sequence of creating the components, adding
 * them, sizing them, laying them out and styling them, and only then shows the frame. NCController
 * gets the buttons and menu items through the getters to attach its listeners, and NCModel calls
 * back into updateTurnL and gameOver as moves are made. The game and network panels sit in the
 * same place, so showGameP and showNetworkP switch which one is visible.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

public class NCView {
	
	/*
	 * Nought and crosses main GUI class.
	 */
	
	public static final int FORM_WIDTH = 600;
	/**
	 * This is three cells of NCBoard.NC_PIECE_SIZE (3 × 150 = 450), so the board's preferred size
	 * fits exactly the grid it paints and the clicks NCController divides by 150.
	 */
	public static final int GAME_AREA_SIZE = 450;
	/**
	 * This is the margin left of, above and below the board, and 75 + 450 + 75 = 600 = FORM_WIDTH.
	 */
	public static final int NC_BOARD_OFFSET = 75;

	public static final int BUTTON_WIDTH_1 = 50;
	public static final int BUTTON_WIDTH_2 = 100;
	public static final int BUTTON_WIDTH_3 = 150;
	public static final int BUTTON_WIDTH_4 = 200;
	public static final int MENU_HEIGHT = 30;
	public static final int BUTTON_HEIGHT = 20;
	
	private JFrame frame;
	private JDialog gameOverD;
	
	private NCBoard ncBoard;	
	private JPanel networkP;
	private JPanel gameP;
	
	private JMenuBar menuBar;
	private JMenuItem networkMI;
	private JMenuItem gameMI;
	
	private JLabel ipL;
	private JLabel portL;
	private JLabel playerTurnL;
	private JLabel scoreL;
	private JLabel gameOverL;

	private JTextField ipT;
	private JTextField portT;
	private JButton mkServerB;
	private JButton connectB;
	private JButton newGameB;
	private JButton gameOverB;
	
	
	/**
	 * Created on the first call, which comes from the NCController constructor.
	 */
	private static NCView ncView;
	public static NCView getInstance() {
		if(ncView == null) {
			ncView = new NCView();
		}
		return ncView;
	}
	
	/**
	 * Prevent instantiation of NCView 
	 */
	private NCView() {
		// Every later step uses the components that initialise creates, so it must run first.
		initialise();
		addToParent();
		
		setSizes();
		
		layOut();
		setVisuals();
		
		// Both panels are added at the same spot, so one has to be hidden before the window is
		// shown.
		showGameP();
		
		frame.setVisible(true);
		// The frame takes its size from the content pane's EAST and SOUTH constraints set in
		// layOut.
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		
		// The model already started a game in its own constructor, but this call also fills the
		// turn and score labels, which are empty until then.
		newGame();
	}

	/**
	 * Creates the components
	 */
	private void initialise() {
		frame = new JFrame("Noughts & Crosses");
		// Because the frame owns the dialog, the dialog stays tied to the game window.
		gameOverD = new JDialog(frame);
		
		// NCBoard paints with its own 150-pixel cell size, so this size must stay consistent with
		// that.
		ncBoard = new NCBoard(GAME_AREA_SIZE, GAME_AREA_SIZE);

		networkP = new JPanel();
		gameP = new JPanel();
		
		menuBar = new JMenuBar();
		networkMI = new JMenuItem("Network");
		gameMI = new JMenuItem("Game");
		
		ipL = new JLabel("IP Address:");
		portL = new JLabel("Port Number:");
		playerTurnL = new JLabel();
		scoreL = new JLabel();
		gameOverL = new JLabel();

		ipT = new JTextField("127.0.0.1");
		portT = new JTextField("9000");
		
		connectB = new JButton("Connect");
		newGameB = new JButton("New Game");
		mkServerB = new JButton("Turn Server On");
		gameOverB = new JButton("Ok");
	}

	/**
	 * Add components to parents
	 */
	private void addToParent() {
		// These four go into the content pane, which layOut later puts under a single
		// SpringLayout.
		frame.add(menuBar);
		frame.add(gameP);
		frame.add(networkP);
		frame.add(ncBoard);		
	
		menuBar.add(gameMI);
		menuBar.add(networkMI);
		
		networkP.add(ipL);
		networkP.add(ipT);
		networkP.add(connectB);
		networkP.add(mkServerB);
		
		gameP.add(scoreL);
		gameP.add(playerTurnL);
		gameP.add(newGameB);
		
		gameOverD.add(gameOverL);
		gameOverD.add(gameOverB);
	}

	/**
	 * Set preferred sizes of components
	 */
	private void setSizes() {

		menuBar.setPreferredSize(new Dimension(FORM_WIDTH, MENU_HEIGHT));
		networkP.setPreferredSize(new Dimension(FORM_WIDTH, MENU_HEIGHT));
		gameP.setPreferredSize(new Dimension(FORM_WIDTH, MENU_HEIGHT));
		// GAME_AREA_SIZE matches the click maths in NCController.
		ncBoard.setPreferredSize(new Dimension(GAME_AREA_SIZE, GAME_AREA_SIZE));
		
		networkMI.setPreferredSize(new Dimension(BUTTON_WIDTH_2, BUTTON_HEIGHT));
		gameMI.setPreferredSize(new Dimension(BUTTON_WIDTH_2, BUTTON_HEIGHT));
		ipT.setPreferredSize(new Dimension(BUTTON_WIDTH_2, BUTTON_HEIGHT));
		mkServerB.setPreferredSize(new Dimension(BUTTON_WIDTH_3, BUTTON_HEIGHT));
		connectB.setPreferredSize(new Dimension(BUTTON_WIDTH_3, BUTTON_HEIGHT));
		scoreL.setPreferredSize(new Dimension(BUTTON_WIDTH_3, BUTTON_HEIGHT));
		playerTurnL.setPreferredSize(new Dimension(BUTTON_WIDTH_3, BUTTON_HEIGHT));
		newGameB.setPreferredSize(new Dimension(BUTTON_WIDTH_3, BUTTON_HEIGHT));
		gameOverL.setPreferredSize(new Dimension(BUTTON_WIDTH_4, BUTTON_HEIGHT));
		gameOverB.setPreferredSize(new Dimension(BUTTON_WIDTH_1, BUTTON_HEIGHT));
	}

	/**
	 * Set layout of components
	 */
	private void layOut() {
		SpringLayout spring = new SpringLayout();
		frame.setLayout(spring);
		
		spring.putConstraint(SpringLayout.WEST,  menuBar, 0, SpringLayout.WEST, frame.getContentPane());
		spring.putConstraint(SpringLayout.NORTH, menuBar, 0, SpringLayout.NORTH, frame.getContentPane());
		
		spring.putConstraint(SpringLayout.WEST,  networkP, 0, SpringLayout.WEST, frame.getContentPane());
		spring.putConstraint(SpringLayout.NORTH, networkP, 0, SpringLayout.SOUTH, menuBar);

		spring.putConstraint(SpringLayout.WEST,  gameP, 0, SpringLayout.WEST, frame.getContentPane());
		// This is the same anchor as networkP, and only the visible panel of the two shows.
		spring.putConstraint(SpringLayout.NORTH, gameP, 0, SpringLayout.SOUTH, menuBar);
		
		spring.putConstraint(SpringLayout.WEST,  ncBoard, NC_BOARD_OFFSET, SpringLayout.WEST, frame.getContentPane());
		// Both panels are 30 high, so the board's top is the same whichever panel is shown: 30 +
		// 30 + 75 = 135 pixels from the top.
		spring.putConstraint(SpringLayout.NORTH, ncBoard, NC_BOARD_OFFSET, SpringLayout.SOUTH, networkP);
		
		// The content pane's right edge follows the 600-wide menu bar, and its bottom edge is 75
		// below the board, giving a height of 135 + 450 + 75 = 660.
		spring.putConstraint(SpringLayout.EAST,  frame.getContentPane(), 0, SpringLayout.EAST, menuBar);
		spring.putConstraint(SpringLayout.SOUTH, frame.getContentPane(), NC_BOARD_OFFSET, SpringLayout.SOUTH, ncBoard);
		
		SpringLayout spring2 = new SpringLayout();
		gameOverD.setLayout(spring2);
		
		spring2.putConstraint(SpringLayout.WEST,  gameOverL, 10, SpringLayout.WEST, gameOverD.getContentPane());
		spring2.putConstraint(SpringLayout.NORTH, gameOverL, 10, SpringLayout.NORTH, gameOverD.getContentPane());
		
		// The dialog is 10 + 200 + 10 = 220 wide, and a 50-wide button at x 85 has its centre at
		// 110, which centres it.
		spring2.putConstraint(SpringLayout.WEST,  gameOverB, 85, SpringLayout.WEST, gameOverD.getContentPane());
		spring2.putConstraint(SpringLayout.NORTH, gameOverB, 10, SpringLayout.SOUTH, gameOverL);
		
		spring2.putConstraint(SpringLayout.EAST,  gameOverD.getContentPane(), 10, SpringLayout.EAST, gameOverL);
		spring2.putConstraint(SpringLayout.SOUTH, gameOverD.getContentPane(), 10, SpringLayout.SOUTH, gameOverB);
		
		menuBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		ipL.setHorizontalAlignment(SwingConstants.RIGHT);
		portL.setHorizontalAlignment(SwingConstants.RIGHT);
		playerTurnL.setHorizontalAlignment(SwingConstants.CENTER);
		gameOverL.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * Set colour of component backgrounds
	 */
	private void setVisuals() {
		gameMI.setBackground(NCBoard.LIGHT_GRAY);
		networkMI.setBackground(NCBoard.LIGHT_GRAY);
		// Without this the label would not paint the red or green background that updateTurnL
		// sets.
		playerTurnL.setOpaque(true);
	}

	/**
	 * Called to start new game
	 */
	public void newGame() {		
		// This closes any open game-over dialog before the model is reset through the board.
		gameOverD.setVisible(false);

		ncBoard.newGame();
		ncBoard.repaint();
		updateTurnL();
		updateScoreL();
	}
	
	
	/**
	 * Update player turn
	 */
	public void updateTurnL() {
		
		// The answer comes from the model comparing whoseTurn % 2 with whoIAm, so it changes after
		// every placed piece and after setWhoIAm.
		String label = ncBoard.getModel().isMyTurn()
								? "Please take your turn!"
								: "Please wait for you turn!";
								
		Color colour = ncBoard.getModel().isMyTurn()
								?  new Color(80, 250, 70)
								: new Color(250, 80, 70);

		playerTurnL.setText(label);
		playerTurnL.setBackground(colour);
	}
	
	/**
	 * Upadte score label
	 */
	public void updateScoreL() {
		scoreL.setText(ncBoard.getModel().getScore());
	}
		
	/**
	 * Get game menu item
	 * @return
	 */
	public JMenuItem getGameMI() {
		return gameMI;
	}
	
	/**
	 * Get network menu item
	 * @return
	 */
	public JMenuItem getNetworkMI() {
		return networkMI;
	}
	
	/**
	 * Get create server button
	 * @return
	 */
	public JButton getMKServerB() {
		return mkServerB;
	}
	
	/**
	 * Get connect to server button
	 * @return
	 */
	public JButton getConnectB() {
		return connectB;
	}
	
	/**
	 * Get new game button
	 * @return
	 */
	public JButton getNewGameB() {
		return newGameB;
	}
	
	/**
	 * Get game over button pressed once game is won
	 * @return
	 */
	public JButton getGameOverB() {
		return gameOverB;
	}
	
	/**
	 * Get NC board component
	 * @return
	 */
	public NCBoard getNCBoard() {
		return ncBoard;
	}
	
	/**
	 * Get ipT content - how to find server
	 * @return
	 */
	public String getHostString() {
		return ipT.getText();
	}
	
	/**
	 * Shows game panel and hides network panel
	 */
	public void showGameP() {
		gameP.setVisible(true);
		networkP.setVisible(false);
		
		// Only the opaque menu item paints its LIGHT_GRAY background, which marks the panel that
		// is currently shown.
		gameMI.setOpaque(true);
		networkMI.setOpaque(false);
	}
	
	/**
	 * Shows network panel and hides game panel
	 */
	public void showNetworkP() {
		gameP.setVisible(false);
		networkP.setVisible(true);
		
		gameMI.setOpaque(false);
		networkMI.setOpaque(true);
	}

	/**
	 * Called to set game over label
	 * @param title
	 * @param text
	 */
	public void gameOver(String title, String text) {
		// NCModel calls this on a win or a draw, and packing sizes the dialog to the new text.
		gameOverD.setTitle(title);
		gameOverL.setText(text);
		gameOverD.setVisible(true);
		gameOverD.pack();
	}

	/**
	 * NCModel calls this when a network game starts; it hides the network menu item and the New
	 * Game button, so a restart goes through the dialog's Ok button, which also signals readiness.
	 */
	public void gameStarted() {
		showGameP();

		networkMI.setVisible(false);
		newGameB.setVisible(false);
	}
}
